/*
 * Keeps a SettingsStore plus the ReportCardBinding, stored again as binding3, which is the same
 * object as the inherited binding field.
 */
package viewholders;

import app.binding.ReportCardBinding;

import settings.SettingsStore;

public final class DualBindingHolder extends BaseBindingHolder {
   public final SettingsStore header;
   public final ReportCardBinding binding3;

   public DualBindingHolder(SettingsStore header, ReportCardBinding binding3) {
      super(binding3);
      this.header = header;
      this.binding3 = binding3;
   }
}
