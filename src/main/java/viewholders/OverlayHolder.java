/*
 * Holds a BlockedUserRowBinding whose root, cast to RelativeLayout, is the item view; another root
 * type makes construction throw.
 */
package viewholders;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.BlockedUserRowBinding;

public final class OverlayHolder extends RecyclerView.ViewHolder {
   public final BlockedUserRowBinding overlay;

   public OverlayHolder(BlockedUserRowBinding overlay) {
      super((RelativeLayout)overlay.root);
      this.overlay = overlay;
   }
}
