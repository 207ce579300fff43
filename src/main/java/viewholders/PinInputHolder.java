/*
 * KeypadHolder variant that also keeps a KeyedLockCache; the PostRowBinding still supplies the
 * item view.
 */
package viewholders;

import app.binding.KeyedLockCache;
import app.binding.PostRowBinding;

public final class PinInputHolder extends KeypadHolder {
   public final KeyedLockCache pinInput;

   public PinInputHolder(KeyedLockCache pinInput, PostRowBinding keypad) {
      super(keypad);
      this.pinInput = pinInput;
   }
}
