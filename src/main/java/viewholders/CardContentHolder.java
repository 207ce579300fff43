/*
 * Holds an OtherMessageBinding whose root, cast to ConstraintLayout, is the item view; a root of
 * another type makes the constructor throw.
 */
package viewholders;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.OtherMessageBinding;

public final class CardContentHolder extends RecyclerView.ViewHolder {
   public final OtherMessageBinding cardContent;

   public CardContentHolder(OtherMessageBinding cardContent) {
      super((ConstraintLayout)cardContent.root);
      this.cardContent = cardContent;
   }
}
