package viewholders;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import rows.RelativeRowBinding;

public final class RelativeHolder extends RecyclerView.ViewHolder {
   public final RelativeRowBinding relative;

   public RelativeHolder(RelativeRowBinding relative) {
      // The row root must be a RelativeLayout, or construction throws ClassCastException.
      super((RelativeLayout)relative.root);
      this.relative = relative;
   }
}
