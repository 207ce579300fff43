/*
 * Holds a SystemMessageBinding whose root, cast to PressedConstraintLayout, is the item view; a
 * root of another type makes construction throw.
 */
package viewholders;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SystemMessageBinding;
import app.solvero.views.PressedConstraintLayout;

public final class ConstraintHolder extends RecyclerView.ViewHolder {
   public final SystemMessageBinding constraint;

   public ConstraintHolder(SystemMessageBinding constraint) {
      super((PressedConstraintLayout)constraint.root);
      this.constraint = constraint;
   }
}
