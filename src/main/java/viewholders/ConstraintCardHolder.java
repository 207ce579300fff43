/*
 * Holds a ProfileContactBinding whose root, cast to PressedConstraintLayout, is the item view; a
 * root of another type makes the cast throw.
 */
package viewholders;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ProfileContactBinding;

import app.solvero.views.PressedConstraintLayout;

public final class ConstraintCardHolder extends RecyclerView.ViewHolder {
   public final ProfileContactBinding constraintCard;

   public ConstraintCardHolder(ProfileContactBinding constraintCard) {
      super((PressedConstraintLayout)constraintCard.root);
      this.constraintCard = constraintCard;
   }
}
