/*
 * Holds a FursonaEditBinding whose root, cast to RelativeLayout, is the item view; a root of
 * another type makes the constructor throw.
 */
package viewholders;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.FursonaEditBinding;

public final class RelativeCardHolder extends RecyclerView.ViewHolder {
   public final FursonaEditBinding relativeCard;

   public RelativeCardHolder(FursonaEditBinding relativeCard) {
      super((RelativeLayout)relativeCard.root);
      this.relativeCard = relativeCard;
   }
}
