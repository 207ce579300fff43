package viewholders;

import androidx.recyclerview.widget.RecyclerView;

import chat.DirectChatBinding;

import app.solvero.views.PressedConstraintLayout;

public final class ConstraintChoiceHolder extends RecyclerView.ViewHolder {
   public final DirectChatBinding constraintChoice;

   public ConstraintChoiceHolder(DirectChatBinding constraintChoice) {
      // The chat root must be a PressedConstraintLayout here; other holders store
      // DirectChatBinding only as an extra field.
      super((PressedConstraintLayout)constraintChoice.root);
      this.constraintChoice = constraintChoice;
   }
}
