/*
 * Material card holder that also keeps a PostImageBinding; the DeletedPostCardBinding root remains
 * the item view.
 */
package viewholders;

import app.binding.DeletedPostCardBinding;

import app.binding.PostImageBinding;

public final class MaterialCardKeyHolder extends BaseMaterialCardHolder {
   public final PostImageBinding materialKey;

   public MaterialCardKeyHolder(PostImageBinding materialKey, DeletedPostCardBinding materialCard) {
      super(materialCard);
      this.materialKey = materialKey;
   }
}
