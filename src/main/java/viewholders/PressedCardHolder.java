/*
 * Holds a CommentCardBinding whose root, cast to PressedCardView, is the item view; a root of
 * another type makes construction throw.
 */
package viewholders;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CommentCardBinding;
import app.solvero.views.PressedCardView;

public final class PressedCardHolder extends RecyclerView.ViewHolder {
   public final CommentCardBinding pressedCard;

   public PressedCardHolder(CommentCardBinding pressedCard) {
      super((PressedCardView)pressedCard.root);
      this.pressedCard = pressedCard;
   }
}
