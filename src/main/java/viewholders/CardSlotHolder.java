/*
 * Holds an OwnMessageBinding whose root, cast to ConstraintLayout, is the item view; a root of
 * another type makes construction throw.
 */
package viewholders;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.OwnMessageBinding;

public final class CardSlotHolder extends RecyclerView.ViewHolder {
   public final OwnMessageBinding cardSlot;

   public CardSlotHolder(OwnMessageBinding cardSlot) {
      super((ConstraintLayout)cardSlot.root);
      this.cardSlot = cardSlot;
   }
}
