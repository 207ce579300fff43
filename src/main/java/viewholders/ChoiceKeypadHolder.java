/*
 * KeypadHolder variant that also keeps a PostVideoBinding; the PostRowBinding still supplies the
 * item view.
 */
package viewholders;

import app.binding.PostVideoBinding;

import app.binding.PostRowBinding;

public final class ChoiceKeypadHolder extends KeypadHolder {
   public final PostVideoBinding choice;

   public ChoiceKeypadHolder(PostVideoBinding choice, PostRowBinding keypad) {
      super(keypad);
      this.choice = choice;
   }
}
