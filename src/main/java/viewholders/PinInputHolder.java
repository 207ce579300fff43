package viewholders;

import app.binding.KeyedLockCache;
import binding.KeypadBinding;

public final class PinInputHolder extends KeypadHolder {
   public final KeyedLockCache pinInput;

   /**
    * Gets the digit-only ticker setup from KeypadHolder; pinInput is stored afterwards.
    */
   public PinInputHolder(KeyedLockCache pinInput, KeypadBinding keypad) {
      super(keypad);
      this.pinInput = pinInput;
   }
}
