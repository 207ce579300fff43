/*
 * Material card holder that also keeps a PostVideoBinding; materialCard2 is the same object as the
 * inherited materialCard field, stored a second time.
 */
package viewholders;

import app.binding.PostVideoBinding;

import app.binding.DeletedPostCardBinding;

public final class MaterialChoiceHolder extends BaseMaterialCardHolder {
   public final PostVideoBinding materialChoice;
   public final DeletedPostCardBinding materialCard2;

   public MaterialChoiceHolder(PostVideoBinding materialChoice, DeletedPostCardBinding materialCard2) {
      super(materialCard2);
      this.materialChoice = materialChoice;
      this.materialCard2 = materialCard2;
   }
}
