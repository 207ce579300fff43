package viewholders;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CardBinding;
import app.solvero.views.PressedConstraintLayout;

public final class PressedLayoutHolder extends RecyclerView.ViewHolder {
   public final CardBinding pressedLayout;

   public PressedLayoutHolder(CardBinding pressedLayout) {
      // Uses root, while other CardBinding holders use container as the item view.
      super((PressedConstraintLayout)pressedLayout.root);
      this.pressedLayout = pressedLayout;
   }
}
