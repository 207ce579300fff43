/*
 * Completion handler for a server function call that toggles a hide or filter setting for one
 * Category on HideContentActivity. Both outcomes first check that the activity is still alive,
 * then swap the progress bar back for the switch. A failure shows a snackbar with the label and
 * the error message. A success sets the switch to the requested state and starts a
 * BlockedContentUpdater on a new thread to store the change locally.
 */
package app.solvero.callbacks;

import android.view.View;
import android.widget.ProgressBar;

import app.solvero.HideContentActivity;
import app.solvero.R;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.parse.FunctionCallback;
import com.parse.ParseException;

import app.solvero.data.Category;
import ui.EmojiLoadCallback;
import util.ActivityUtils;

public final class HideContentCallback implements FunctionCallback {
    public final HideContentActivity activity;
    public final ProgressBar progressBar;
    public final String label;
    public final MaterialSwitch toggle;
    /**
     * enabled is the requested switch state. hide selects the blocked-content store (updater mode
     * 0) instead of the sensitive-filter store (mode 1).
     */
    public final boolean enabled, hide;
    public final Category listener;

    public HideContentCallback(HideContentActivity activity, ProgressBar progressBar, String label, MaterialSwitch toggle, boolean enabled, boolean hide, Category listener) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.label = label;
        this.toggle = toggle;
        this.enabled = enabled;
        this.hide = hide;
        this.listener = listener;
    }

    @Override
    public final void done(Object response, ParseException e) {
        int defaultValue = HideContentActivity.DEFAULT_VALUE;
        HideContentActivity k = activity;
        k.getClass();
        ProgressBar pb = this.progressBar;
        MaterialSwitch ms = this.toggle;

        // The failure path neither calls setChecked nor writes anything locally; it only reports
        // the error and restores the switch's visibility.
        if (e != null) {
            e.printStackTrace();
            boolean shouldCallback = ActivityUtils.isAlive(k);
            if (shouldCallback) {
                EmojiLoadCallback.showSnackbar(pb, k.getString(R.string.hidecontent_toogle_failed, label, e.getMessage()), null);
                pb.setVisibility(View.GONE);
                ms.setVisibility(View.VISIBLE);
            }
        } else {
            boolean shouldCallback = ActivityUtils.isAlive(k);
            if (shouldCallback) {
                pb.setVisibility(View.GONE);
                ms.setVisibility(View.VISIBLE);
                ms.setChecked(enabled);

                // The local write runs on its own thread and starts only after the server call has
                // succeeded.
                if (hide) {
                    new Thread(new BlockedContentUpdater(k, enabled, listener, 0)).start();
                } else {
                    new Thread(new BlockedContentUpdater(k, enabled, listener, 1)).start();
                }
            }
        }
    }
}
