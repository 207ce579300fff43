package viewholders;

import comments.CommentThreadBinding;

public final class MaterialPlainHolder extends BaseMaterialCardHolder {
   /**
    * No extra fields; the item view is the card's MaterialCardView root.
    */
   public MaterialPlainHolder(CommentThreadBinding materialCard) {
      super(materialCard);
   }
}
