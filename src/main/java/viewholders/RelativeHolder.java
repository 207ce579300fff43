/*
 * Holds a PostReplyHeaderBinding whose root, cast to RelativeLayout, is the item view; a root of
 * another type makes construction throw.
 */
package viewholders;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.PostReplyHeaderBinding;

public final class RelativeHolder extends RecyclerView.ViewHolder {
   public final PostReplyHeaderBinding relative;

   public RelativeHolder(PostReplyHeaderBinding relative) {
      super((RelativeLayout)relative.root);
      this.relative = relative;
   }
}
