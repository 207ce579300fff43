package viewholders;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CardBinding;
import app.solvero.views.PressedCardView;

public final class PressedCardLabelHolder extends RecyclerView.ViewHolder {
   public final CardBinding pressedCardLabel;

   public PressedCardLabelHolder(CardBinding pressedCardLabel) {
      // The layout's root, which this CardBinding shape keeps in leftCard; it must be a
      // PressedCardView or the cast throws.
      super((PressedCardView)pressedCardLabel.leftCard);
      this.pressedCardLabel = pressedCardLabel;
   }
}
