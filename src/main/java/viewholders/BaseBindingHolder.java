package viewholders;

import androidx.recyclerview.widget.RecyclerView;

import app.solvero.views.PressedCardView;

import com.google.android.gms.internal.ads.o3_2;

public abstract class BaseBindingHolder extends RecyclerView.ViewHolder {
   public final o3_2 binding;

   public BaseBindingHolder(o3_2 binding) {
      // binding.a must be a PressedCardView, or this cast throws ClassCastException.
      super((PressedCardView)binding.a);
      this.binding = binding;
   }
}
