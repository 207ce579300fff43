package viewholders;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CardBinding;
import app.solvero.views.PressedCardView;

public final class PressedCardFrameHolder extends RecyclerView.ViewHolder {
   public final CardBinding pressedCardFrame;

   public PressedCardFrameHolder(CardBinding pressedCardFrame) {
      // The layout's root, which this CardBinding shape keeps in leftCard; it must be a
      // PressedCardView or the cast throws.
      super((PressedCardView)pressedCardFrame.leftCard);
      this.pressedCardFrame = pressedCardFrame;
   }
}
