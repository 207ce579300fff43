package viewholders;

import chat.DirectChatBinding;

import comments.CommentThreadBinding;

public final class MaterialChoiceHolder extends BaseMaterialCardHolder {
   public final DirectChatBinding materialChoice;
   public final CommentThreadBinding materialCard2;

   /**
    * materialCard2 is the same object as the inherited materialCard field, so both fields always
    * match.
    */
   public MaterialChoiceHolder(DirectChatBinding materialChoice, CommentThreadBinding materialCard2) {
      super(materialCard2);
      this.materialChoice = materialChoice;
      this.materialCard2 = materialCard2;
   }
}
