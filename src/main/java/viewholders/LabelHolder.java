/*
 * ReportCardBinding holder that also keeps a SettingsStore passed in by the caller.
 */
package viewholders;

import app.binding.ReportCardBinding;

import settings.SettingsStore;

public final class LabelHolder extends BaseBindingHolder {
   public final SettingsStore label;

   public LabelHolder(SettingsStore label, ReportCardBinding binding) {
      super(binding);
      this.label = label;
   }
}
