/*
 * Material card holder that also keeps a KeyedLockCache; the DeletedPostCardBinding root remains
 * the item view.
 */
package viewholders;

import app.binding.DeletedPostCardBinding;

import app.binding.KeyedLockCache;

public final class MaterialPinHolder extends BaseMaterialCardHolder {
   public final KeyedLockCache materialPin;

   public MaterialPinHolder(KeyedLockCache materialPin, DeletedPostCardBinding materialCard) {
      super(materialCard);
      this.materialPin = materialPin;
   }
}
