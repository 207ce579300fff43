package viewholders;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import comments.CommentThreadBinding;

public final class CardContentHolder extends RecyclerView.ViewHolder {
   public final CommentThreadBinding cardContent;

   public CardContentHolder(CommentThreadBinding cardContent) {
      // The thread root must be a ConstraintLayout here; other root types throw
      // ClassCastException.
      super((ConstraintLayout)cardContent.root);
      this.cardContent = cardContent;
   }
}
