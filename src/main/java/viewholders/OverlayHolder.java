package viewholders;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CardBinding;

public final class OverlayHolder extends RecyclerView.ViewHolder {
   public final CardBinding overlay;

   public OverlayHolder(CardBinding overlay) {
      // The item view is container, not root, and must be a RelativeLayout.
      super((RelativeLayout)overlay.container);
      this.overlay = overlay;
   }
}
