package viewholders;

import com.google.android.gms.internal.ads.o3_2;

import chat.DirectChatBinding;

public final class ChipHolder extends BaseBindingHolder {
   public final DirectChatBinding chip;

   /**
    * Keeps the chip binding beside the inherited one; no null checks.
    */
   public ChipHolder(DirectChatBinding chip, o3_2 binding) {
      super(binding);
      this.chip = chip;
   }
}
