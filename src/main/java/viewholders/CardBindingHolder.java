/*
 * Holds a ModLogCardBinding whose root, cast to PressedCardView, is the item view; a root of
 * another type makes construction throw.
 */
package viewholders;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ModLogCardBinding;

import app.solvero.views.PressedCardView;

public final class CardBindingHolder extends RecyclerView.ViewHolder {
   public final ModLogCardBinding cardBinding;

   public CardBindingHolder(ModLogCardBinding cardBinding) {
      super((PressedCardView)cardBinding.root);
      this.cardBinding = cardBinding;
   }
}
