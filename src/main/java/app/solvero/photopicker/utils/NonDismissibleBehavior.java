/*
 * Bottom-bar behavior that rejects every swipe-to-dismiss, so users cannot swipe away a snackbar
 * using it.
 */
package app.solvero.photopicker.utils;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar.Behavior;

public final class NonDismissibleBehavior extends Behavior {
   @Override
   public final boolean canSwipeDismissView(View child) {
      return false;
   }
}
