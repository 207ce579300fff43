package viewholders;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import gallery.ImageGridBinding;

public final class CardSlotHolder extends RecyclerView.ViewHolder {
   public final ImageGridBinding cardSlot;

   public CardSlotHolder(ImageGridBinding cardSlot) {
      // Needs a ConstraintLayout root; RelativeSlotHolder casts the same binding type to
      // RelativeLayout.
      super((ConstraintLayout)cardSlot.root);
      this.cardSlot = cardSlot;
   }
}
