package viewholders;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TagRowBinding;

import app.solvero.views.PressedConstraintLayout;

public final class ConstraintChoiceHolder extends RecyclerView.ViewHolder {
   public final TagRowBinding constraintChoice;

   public ConstraintChoiceHolder(TagRowBinding constraintChoice) {
      // The chat root must be a PressedConstraintLayout here; other holders store
      // TagRowBinding only as an extra field.
      super((PressedConstraintLayout)constraintChoice.root);
      this.constraintChoice = constraintChoice;
   }
}
