package viewholders;

import comments.CommentThreadBinding;

import app.binding.KeyedLockCache;

public final class MaterialPinHolder extends BaseMaterialCardHolder {
   public final KeyedLockCache materialPin;

   /**
    * The item view is the card's MaterialCardView root; materialPin is stored afterwards.
    */
   public MaterialPinHolder(KeyedLockCache materialPin, CommentThreadBinding materialCard) {
      super(materialCard);
      this.materialPin = materialPin;
   }
}
