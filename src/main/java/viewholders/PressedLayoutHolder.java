package viewholders;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CardBinding;
import app.solvero.views.PressedConstraintLayout;

public final class PressedLayoutHolder extends RecyclerView.ViewHolder {
   public final CardBinding pressedLayout;

   public PressedLayoutHolder(CardBinding pressedLayout) {
      // The layout's root, which this CardBinding shape keeps in captionText.
      super((PressedConstraintLayout)pressedLayout.captionText);
      this.pressedLayout = pressedLayout;
   }
}
