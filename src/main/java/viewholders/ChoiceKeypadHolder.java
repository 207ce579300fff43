package viewholders;

import chat.DirectChatBinding;

import binding.KeypadBinding;

public final class ChoiceKeypadHolder extends KeypadHolder {
   public final DirectChatBinding choice;

   /**
    * Gets the digit-only ticker setup from KeypadHolder; choice is stored afterwards.
    */
   public ChoiceKeypadHolder(DirectChatBinding choice, KeypadBinding keypad) {
      super(keypad);
      this.choice = choice;
   }
}
