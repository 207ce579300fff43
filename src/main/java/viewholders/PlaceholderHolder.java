/*
 * Adds nothing to BaseBindingHolder; only the ReportCardBinding is held.
 */
package viewholders;

import app.binding.ReportCardBinding;

public final class PlaceholderHolder extends BaseBindingHolder {
   public PlaceholderHolder(ReportCardBinding binding) {
      super(binding);
   }
}
