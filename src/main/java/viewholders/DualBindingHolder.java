package viewholders;

import com.google.android.gms.internal.ads.o3_2;

import settings.SettingsStore;

public final class DualBindingHolder extends BaseBindingHolder {
   public final SettingsStore header;
   public final o3_2 binding3;

   /**
    * binding3 is the same object passed to super, so it equals binding.
    */
   public DualBindingHolder(SettingsStore header, o3_2 binding3) {
      super(binding3);
      this.header = header;
      this.binding3 = binding3;
   }
}
