/*
 * Builds its item view from the KeyedLockCache's cache field, cast to PressedCardView, and keeps
 * the whole object for later access.
 */
package viewholders;

import app.binding.KeyedLockCache;
import app.solvero.views.PressedCardView;

public final class PressedCardKeyHolder extends BaseViewHolder {
   public final KeyedLockCache pressedCardKey;

   public PressedCardKeyHolder(KeyedLockCache pressedCardKey) {
      super((PressedCardView)pressedCardKey.cache);
      this.pressedCardKey = pressedCardKey;
   }
}
