/*
 * KeypadHolder variant that also keeps a PostImageBinding; the PostRowBinding still supplies the
 * item view.
 */
package viewholders;

import app.binding.PostRowBinding;

import app.binding.PostImageBinding;

public final class DigitKeyHolder extends KeypadHolder {
   public final PostImageBinding digitKey;

   public DigitKeyHolder(PostImageBinding digitKey, PostRowBinding keypad) {
      super(keypad);
      this.digitKey = digitKey;
   }
}
