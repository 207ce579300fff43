package viewholders;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import gallery.ImageGridBinding;

public final class RelativeSlotHolder extends RecyclerView.ViewHolder {
   public final ImageGridBinding relativeSlot;

   public RelativeSlotHolder(ImageGridBinding relativeSlot) {
      // The root must be a RelativeLayout; CardSlotHolder covers the ConstraintLayout case.
      super((RelativeLayout)relativeSlot.root);
      this.relativeSlot = relativeSlot;
   }
}
