/*
 * Holds a RowItemBinding and uses its root as the item view with no cast, so any View type is
 * accepted.
 */
package viewholders;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.RowItemBinding;

public final class ToggleHolder extends RecyclerView.ViewHolder {
   public final RowItemBinding toggle;

   public ToggleHolder(RowItemBinding toggle) {
      super(toggle.root);
      this.toggle = toggle;
   }
}
