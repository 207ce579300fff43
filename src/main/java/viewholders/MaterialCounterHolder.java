package viewholders;

import comments.CommentThreadBinding;

import app.binding.RecyclerItemBinding;

public final class MaterialCounterHolder extends BaseMaterialCardHolder {
   public final RecyclerItemBinding materialCounter;

   /**
    * The item view is the card's MaterialCardView root; materialCounter is stored afterwards.
    */
   public MaterialCounterHolder(RecyclerItemBinding materialCounter, CommentThreadBinding materialCard) {
      super(materialCard);
      this.materialCounter = materialCounter;
   }
}
