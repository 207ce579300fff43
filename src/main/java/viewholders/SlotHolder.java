/*
 * ReportCardBinding holder that also keeps a BlockedItemsStore passed in by the caller.
 */
package viewholders;

import app.binding.ReportCardBinding;

import app.solvero.db.BlockedItemsStore;

public final class SlotHolder extends BaseBindingHolder {
   public final BlockedItemsStore slot;

   public SlotHolder(BlockedItemsStore slot, ReportCardBinding binding) {
      super(binding);
      this.slot = slot;
   }
}
