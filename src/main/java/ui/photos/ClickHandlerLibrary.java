/*
 * A click listener holding a target, a row position and an action number. The switch has only a
 * default branch, so every action casts the target to ChoiceAdapter and applies the tapped row to
 * that adapter's dialog.
 */
package ui.photos;

import android.view.View;

import choices.ChoiceAdapter;
import choices.ChoiceDialog;

/**
 * The library part of ClickHandler, moved here unchanged: media3 PlayerControlView's playback
 * speed list (PlaybackSpeedAdapter's item click: a new speed is set, then the settings popup
 * closes). R8 merged it into the app's click handler; the served library holds the real code, so
 * this file stays left out of the build.
 */
final class ClickHandlerLibrary implements View.OnClickListener {
   public final int action;
   public final Object target;
   public final int position;

   /**
    * The constructor takes target, position and action in that order, which differs from the field
    * order.
    */
   ClickHandlerLibrary(Object target, int position, int action) {
      this.action = action;
      this.target = target;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      int position = this.position;
      Object target = this.target;
      switch(this.action) {
      // Every action other than 0 to 3 lands here, so target must be a ChoiceAdapter.
      default:
         ChoiceAdapter choices = (ChoiceAdapter)target;
         // Example: with selectedIndex 1, tapping row 2 calls select with values[2] and then
         // dismisses, while tapping row 1 only dismisses. position must be within values.
         int selected = choices.selectedIndex;
         ChoiceDialog dialog = choices.dialog;
         // Tapping the option that is already selected skips the select call, but the popup still
         // closes.
         if (position != selected) {
            ChoiceDialog.select(dialog, choices.values[position]);
         }

         dialog.popup.dismiss();
      }
   }
}
