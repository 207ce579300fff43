package viewholders;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CardBinding;
import app.solvero.views.PressedConstraintLayout;

public final class PressedConstraintSlotHolder extends RecyclerView.ViewHolder {
   public final CardBinding pressedConstraintSlot;

   public PressedConstraintSlotHolder(CardBinding pressedConstraintSlot) {
      // The layout's root, which this CardBinding shape keeps in captionText; it must be a
      // PressedConstraintLayout.
      super((PressedConstraintLayout)pressedConstraintSlot.captionText);
      this.pressedConstraintSlot = pressedConstraintSlot;
   }
}
