/*
 * Uses the CardBinding's leftCard, cast to PressedCardView, as the item view through
 * BaseViewHolder, and keeps the whole binding.
 */
package viewholders;

import app.binding.CardBinding;
import app.solvero.views.PressedCardView;

public final class PressedCardSlotHolder extends BaseViewHolder {
   public final CardBinding pressedCardSlot;

   public PressedCardSlotHolder(CardBinding pressedCardSlot) {
      super((PressedCardView)pressedCardSlot.leftCard);
      this.pressedCardSlot = pressedCardSlot;
   }
}
