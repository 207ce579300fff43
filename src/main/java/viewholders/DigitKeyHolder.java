package viewholders;

import binding.KeypadBinding;

import digits.DigitKeyBinding;

public final class DigitKeyHolder extends KeypadHolder {
   public final DigitKeyBinding digitKey;

   /**
    * The super call sets up the digit-only tickers before digitKey is assigned.
    */
   public DigitKeyHolder(DigitKeyBinding digitKey, KeypadBinding keypad) {
      super(keypad);
      this.digitKey = digitKey;
   }
}
