/*
 * Material card holder that also keeps a RecyclerItemBinding; the DeletedPostCardBinding root
 * remains the item view.
 */
package viewholders;

import app.binding.DeletedPostCardBinding;

import app.binding.RecyclerItemBinding;

public final class MaterialCounterHolder extends BaseMaterialCardHolder {
   public final RecyclerItemBinding materialCounter;

   public MaterialCounterHolder(RecyclerItemBinding materialCounter, DeletedPostCardBinding materialCard) {
      super(materialCard);
      this.materialCounter = materialCounter;
   }
}
