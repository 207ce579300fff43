package viewholders;

import com.google.android.gms.internal.ads.o3_2;

import settings.SettingsStore;

public final class LabelHolder extends BaseBindingHolder {
   public final SettingsStore label;

   /**
    * Keeps the label store beside the inherited binding; no null checks.
    */
   public LabelHolder(SettingsStore label, o3_2 binding) {
      super(binding);
      this.label = label;
   }
}
