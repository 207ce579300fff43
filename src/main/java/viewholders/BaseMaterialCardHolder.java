/*
 * Base for holders built on a DeletedPostCardBinding: its root, cast to MaterialCardView, is the
 * item view, and the binding stays reachable by subclasses.
 */
package viewholders;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.binding.DeletedPostCardBinding;

public abstract class BaseMaterialCardHolder extends RecyclerView.ViewHolder {
   public final DeletedPostCardBinding materialCard;

   public BaseMaterialCardHolder(DeletedPostCardBinding materialCard) {
      super((MaterialCardView)materialCard.root);
      this.materialCard = materialCard;
   }
}
