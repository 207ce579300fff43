/*
 * Extends KeypadHolder, whose constructor supplies the row view and digit lists, and also keeps a
 * PostGifBinding.
 */
package viewholders;

import app.binding.PostRowBinding;

import app.binding.PostGifBinding;

public final class BackspaceKeyHolder extends KeypadHolder {
   public final PostGifBinding key;

   public BackspaceKeyHolder(PostGifBinding key, PostRowBinding keypad) {
      super(keypad);
      this.key = key;
   }
}
