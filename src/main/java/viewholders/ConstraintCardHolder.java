package viewholders;

import androidx.recyclerview.widget.RecyclerView;

import fursona.FursonaCardBinding;

import app.solvero.views.PressedConstraintLayout;

public final class ConstraintCardHolder extends RecyclerView.ViewHolder {
   public final FursonaCardBinding constraintCard;

   public ConstraintCardHolder(FursonaCardBinding constraintCard) {
      // The card root must be a PressedConstraintLayout, or construction throws
      // ClassCastException.
      super((PressedConstraintLayout)constraintCard.root);
      this.constraintCard = constraintCard;
   }
}
