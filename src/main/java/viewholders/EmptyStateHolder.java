package viewholders;

import com.google.android.gms.internal.ads.o3_2;

public final class EmptyStateHolder extends BaseBindingHolder {
   /**
    * No extra fields; the item view comes from the inherited binding.
    */
   public EmptyStateHolder(o3_2 binding) {
      super(binding);
   }
}
