/*
 * Concrete BaseViewHolder that wraps any given view with no binding.
 */
package viewholders;

import android.view.View;

public final class ViewOnlyHolder extends BaseViewHolder {
   public ViewOnlyHolder(View view) {
      super(view);
   }
}
