/*
 * KeypadHolder variant that also keeps a RecyclerItemBinding; the PostRowBinding keypad row still
 * supplies the item view.
 */
package viewholders;

import app.binding.PostRowBinding;
import app.binding.RecyclerItemBinding;

public final class CounterKeyHolder extends KeypadHolder {
   public final RecyclerItemBinding counterKey;

   public CounterKeyHolder(RecyclerItemBinding counterKey, PostRowBinding keypad) {
      super(keypad);
      this.counterKey = counterKey;
   }
}
