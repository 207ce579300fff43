package viewholders;

import androidx.recyclerview.widget.RecyclerView;

import binding.KeypadBinding;

public abstract class KeypadHolder extends RecyclerView.ViewHolder {
   public final KeypadBinding keypad;

   public KeypadHolder(KeypadBinding keypad) {
      super(keypad.root);
      this.keypad = keypad;
      // Both tickers are limited to decimal digits, so every keypad subclass inherits this.
      String[] characterLists = new String[]{"0123456789"};
      keypad.primaryTicker.setCharacterLists(characterLists);
      keypad.secondaryTicker.setCharacterLists("0123456789");
   }

   /**
    * Holders are recycled, so the counter stays gone until something shows it again.
    */
   public final void hideCounter() {
      // 8 == View.GONE
      this.keypad.counter.setVisibility(8);
   }
}
