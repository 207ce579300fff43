/*
 * Adds nothing to BaseBindingHolder; only the ReportCardBinding is held.
 */
package viewholders;

import app.binding.ReportCardBinding;

public final class EmptyStateHolder extends BaseBindingHolder {
   public EmptyStateHolder(ReportCardBinding binding) {
      super(binding);
   }
}
