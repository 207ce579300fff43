package viewholders;

import com.google.android.gms.internal.ads.o3_2;

/**
 * Adds no fields; all state lives in the inherited binding.
 */
public final class PlaceholderHolder extends BaseBindingHolder {
   public PlaceholderHolder(o3_2 binding) {
      super(binding);
   }
}
