package viewholders;

import binding.KeypadBinding;

import keypad.BackspaceKeyBinding;

public final class BackspaceKeyHolder extends KeypadHolder {
   public final BackspaceKeyBinding key;

   /**
    * The super call sets up the digit-only tickers before key is stored.
    */
   public BackspaceKeyHolder(BackspaceKeyBinding key, KeypadBinding keypad) {
      super(keypad);
      this.key = key;
   }
}
