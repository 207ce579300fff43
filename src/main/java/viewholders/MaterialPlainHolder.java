/*
 * Adds nothing to BaseMaterialCardHolder; the card binding alone backs it.
 */
package viewholders;

import app.binding.DeletedPostCardBinding;

public final class MaterialPlainHolder extends BaseMaterialCardHolder {
   public MaterialPlainHolder(DeletedPostCardBinding materialCard) {
      super(materialCard);
   }
}
