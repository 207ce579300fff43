/*
 * ReportCardBinding holder that also keeps a PostVideoBinding; the report card's root is the item
 * view.
 */
package viewholders;

import app.binding.ReportCardBinding;

import app.binding.PostVideoBinding;

public final class ChipHolder extends BaseBindingHolder {
   public final PostVideoBinding chip;

   public ChipHolder(PostVideoBinding chip, ReportCardBinding binding) {
      super(binding);
      this.chip = chip;
   }
}
