/*
 * Abstract RecyclerView holder that passes a ready-made view straight to the superclass.
 */
package viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
   public BaseViewHolder(View view) {
      super(view);
   }
}
