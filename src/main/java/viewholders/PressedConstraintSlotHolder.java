package viewholders;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CardBinding;
import app.solvero.views.PressedConstraintLayout;

public final class PressedConstraintSlotHolder extends RecyclerView.ViewHolder {
   public final CardBinding pressedConstraintSlot;

   public PressedConstraintSlotHolder(CardBinding pressedConstraintSlot) {
      // Uses root, which must be a PressedConstraintLayout, unlike the container-based PressedCard
      // holders.
      super((PressedConstraintLayout)pressedConstraintSlot.root);
      this.pressedConstraintSlot = pressedConstraintSlot;
   }
}
