package viewholders;

import androidx.recyclerview.widget.RecyclerView;

import app.solvero.views.PressedCardView;

import login.LoginOptionsBinding;

public final class PressedCardCodeHolder extends RecyclerView.ViewHolder {
   public final LoginOptionsBinding pressedCardCode;

   public PressedCardCodeHolder(LoginOptionsBinding pressedCardCode) {
      // The login options root must be a PressedCardView, or construction throws
      // ClassCastException.
      super((PressedCardView)pressedCardCode.root);
      this.pressedCardCode = pressedCardCode;
   }
}
