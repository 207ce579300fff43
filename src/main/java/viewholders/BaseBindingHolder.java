/*
 * Base for holders built on a ReportCardBinding, whose root must be a PressedCardView or the
 * constructor's cast throws; subclasses add their own extra objects.
 */
package viewholders;

import androidx.recyclerview.widget.RecyclerView;

import app.solvero.views.PressedCardView;

import app.binding.ReportCardBinding;

public abstract class BaseBindingHolder extends RecyclerView.ViewHolder {
   public final ReportCardBinding binding;

   public BaseBindingHolder(ReportCardBinding binding) {
      // The card is the item view.
      super((PressedCardView)binding.root);
      this.binding = binding;
   }
}
