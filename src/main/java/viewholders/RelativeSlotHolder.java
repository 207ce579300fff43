/*
 * Holds a ComicRowBinding whose root, cast to RelativeLayout, is the item view; a root of another
 * type makes construction throw.
 */
package viewholders;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ComicRowBinding;

public final class RelativeSlotHolder extends RecyclerView.ViewHolder {
   public final ComicRowBinding relativeSlot;

   public RelativeSlotHolder(ComicRowBinding relativeSlot) {
      super((RelativeLayout)relativeSlot.root);
      this.relativeSlot = relativeSlot;
   }
}
