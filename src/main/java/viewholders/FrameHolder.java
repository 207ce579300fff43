/*
 * Holds a PostFooterBinding whose root, cast to FrameLayout, is the item view; a root of another
 * type makes construction throw.
 */
package viewholders;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.PostFooterBinding;

public final class FrameHolder extends RecyclerView.ViewHolder {
   public final PostFooterBinding frame;

   public FrameHolder(PostFooterBinding frame) {
      super((FrameLayout)frame.root);
      this.frame = frame;
   }
}
