package viewholders;

import com.google.android.gms.internal.ads.o3_2;

import app.solvero.db.BlockedItemsStore;

public final class SlotHolder extends BaseBindingHolder {
   public final BlockedItemsStore slot;

   /**
    * Keeps the slot beside the inherited binding; neither is null-checked here.
    */
   public SlotHolder(BlockedItemsStore slot, o3_2 binding) {
      super(binding);
      this.slot = slot;
   }
}
