package viewholders;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.g4;

public final class FrameHolder extends RecyclerView.ViewHolder {
   public final g4 frame;

   public FrameHolder(g4 frame) {
      // frame.c must be a FrameLayout, or this cast throws ClassCastException.
      super((FrameLayout)frame.c);
      this.frame = frame;
   }
}
