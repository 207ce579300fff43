/*
 * Static snackbar helpers. The two-argument form delegates to the anchored one with no anchor. The
 * boolean form chooses the long or short duration and sets no anchor.
 */
package ui;

import android.view.View;

import app.dispatch2.ClickHandler;
import app.solvero.R;

import com.google.android.material.snackbar.Snackbar;

/** Snackbar helper. */
public final class EmojiLoadCallback {
    /** Shows the text over the view's screen, above the anchor when one is given. */
    public static void showSnackbar(View view, String text, View anchor) {
        Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG);
        // A null anchor leaves the snackbar at its default position.
        snackbar.setAnchorView(anchor);
        snackbar.show();
    }

    public static void showSnackbar(View view, String text) {
        showSnackbar(view, text, (View) null);
    }

    public static void showSnackbar(View view, String text, boolean longDuration) {
        Snackbar.make(view, text, longDuration ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT).show();
    }

    /** Tells a logged-out user to log in, with an action that opens the login screen. */
    public static void promptLogin(View view) {
        // The action runs a ClickHandler built from the view's context with 4, and the snackbar
        // uses the long duration.
        Snackbar.make(view, R.string.login_required, Snackbar.LENGTH_LONG)
                .setAction(R.string.login, new ClickHandler(view.getContext(), 4))
                .show();
    }
}
