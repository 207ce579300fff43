package viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.PostRowBinding;

public abstract class KeypadHolder extends RecyclerView.ViewHolder {
   public final PostRowBinding keypad;

   public KeypadHolder(PostRowBinding keypad) {
      super(keypad.root);
      this.keypad = keypad;
      // Both tickers are limited to decimal digits, so every keypad subclass inherits this.
      String[] characterLists = new String[]{"0123456789"};
      keypad.likeCountText.setCharacterLists(characterLists);
      keypad.commentCountText.setCharacterLists("0123456789");
   }

   /**
    * Holders are recycled, so the progress view stays gone until something shows it again.
    */
   public final void hideCounter() {
      // 8 == View.GONE
      this.keypad.progressView.setVisibility(View.GONE);
   }
}
