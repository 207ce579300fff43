package viewholders;

import app.binding.ReportCardBinding;

import chat.DirectChatBinding;

public final class ChipHolder extends BaseBindingHolder {
   public final DirectChatBinding chip;

   /**
    * Keeps the chip binding beside the inherited one; no null checks.
    */
   public ChipHolder(DirectChatBinding chip, ReportCardBinding binding) {
      super(binding);
      this.chip = chip;
   }
}
