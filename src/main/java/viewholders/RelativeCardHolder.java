package viewholders;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import fursona.FursonaItemBinding;

public final class RelativeCardHolder extends RecyclerView.ViewHolder {
   public final FursonaItemBinding relativeCard;

   public RelativeCardHolder(FursonaItemBinding relativeCard) {
      // The item root must be a RelativeLayout, or construction throws ClassCastException here.
      super((RelativeLayout)relativeCard.root);
      this.relativeCard = relativeCard;
   }
}
