package viewholders;

import comments.CommentThreadBinding;

import digits.DigitKeyBinding;

public final class MaterialCardKeyHolder extends BaseMaterialCardHolder {
   public final DigitKeyBinding materialKey;

   /**
    * The item view is the card's MaterialCardView root, cast in the base class.
    */
   public MaterialCardKeyHolder(DigitKeyBinding materialKey, CommentThreadBinding materialCard) {
      super(materialCard);
      this.materialKey = materialKey;
   }
}
