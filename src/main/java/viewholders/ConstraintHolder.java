package viewholders;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.PanelBinding;
import app.solvero.views.PressedConstraintLayout;

public final class ConstraintHolder extends RecyclerView.ViewHolder {
   public final PanelBinding constraint;

   public ConstraintHolder(PanelBinding constraint) {
      // primaryView must be a PressedConstraintLayout, or the cast throws ClassCastException
      // during construction.
      super((PressedConstraintLayout)constraint.actionButton);
      this.constraint = constraint;
   }
}
