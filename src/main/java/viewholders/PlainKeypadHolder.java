/*
 * Concrete KeypadHolder with no extra binding beyond the keypad row.
 */
package viewholders;

import app.binding.PostRowBinding;

public final class PlainKeypadHolder extends KeypadHolder {
   public PlainKeypadHolder(PostRowBinding keypad) {
      super(keypad);
   }
}
