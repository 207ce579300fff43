/*
 * Holds a CommentRowBinding whose root, cast to PressedCardView, is the item view; a root of any
 * other type makes the constructor's cast throw.
 */
package viewholders;

import androidx.recyclerview.widget.RecyclerView;

import app.solvero.views.PressedCardView;

import app.binding.CommentRowBinding;

public final class PressedCardCodeHolder extends RecyclerView.ViewHolder {
   public final CommentRowBinding pressedCardCode;

   public PressedCardCodeHolder(CommentRowBinding pressedCardCode) {
      super((PressedCardView)pressedCardCode.root);
      this.pressedCardCode = pressedCardCode;
   }
}
