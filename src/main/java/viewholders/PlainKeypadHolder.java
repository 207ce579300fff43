package viewholders;

import binding.KeypadBinding;

public final class PlainKeypadHolder extends KeypadHolder {
   /**
    * No extra fields; it only gets KeypadHolder's digit-only ticker setup.
    */
   public PlainKeypadHolder(KeypadBinding keypad) {
      super(keypad);
   }
}
