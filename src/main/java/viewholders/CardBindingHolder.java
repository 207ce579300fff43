package viewholders;

import androidx.recyclerview.widget.RecyclerView;

import comments.CommentThreadBinding;

import app.solvero.views.PressedCardView;

public final class CardBindingHolder extends RecyclerView.ViewHolder {
   public final CommentThreadBinding cardBinding;

   public CardBindingHolder(CommentThreadBinding cardBinding) {
      // Same binding type as BaseMaterialCardHolder, but here the root must be a PressedCardView.
      super((PressedCardView)cardBinding.root);
      this.cardBinding = cardBinding;
   }
}
