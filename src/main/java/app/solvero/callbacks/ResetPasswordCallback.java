/*
 * Each branch first clears its in-progress flag, so the flag is reset on every outcome. It then
 * reports the result according to ActivityUtils.isAlive: a live activity gets a snackbar or a
 * dialog, while one that is not alive gets a NotificationHelper message. Mode 0 clears
 * sendInProgress and the other mode clears resetInProgress.
 */
package app.solvero.callbacks;

import android.os.Handler;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.comics.ComicActionListener;
import app.dispatch4.ActionRunnable;
import app.solvero.R;
import app.solvero.ResetPasswordActivity;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import dialogs.DialogHelper;
import notifications.NotificationHelper;
import ui.EmojiLoadCallback;
import util.ActivityUtils;

/**
 * Parse function result for the reset screen. Mode 0 handles the reset itself, and any other
 * mode handles the request for a code.
 */
public final class ResetPasswordCallback implements FunctionCallback {
    public final ResetPasswordActivity activity;
    public final int mode;

    public ResetPasswordCallback(ResetPasswordActivity resetPasswordActivity, int mode) {
        this.mode = mode;
        this.activity = resetPasswordActivity;
    }

    @Override
    public final void done(Object obj, ParseException parseException) {
        switch (this.mode) {
            case 0:
                ResetPasswordActivity resetPasswordActivity = this.activity;
                // Cleared before the exception check, so both success and failure reset it.
                resetPasswordActivity.sendInProgress.set(false);
                if (parseException != null) {
                    parseException.printStackTrace();
                    parseException.getMessage();
                    if (ActivityUtils.isAlive(resetPasswordActivity)) {
                        // ActionRunnable with code 27 runs 2000 ms later on the looper of the
                        // thread that calls done, while the snackbar appears at once.
                        new Handler().postDelayed(new ActionRunnable(resetPasswordActivity, 27), 2000);
                        EmojiLoadCallback.showSnackbar((ConstraintLayout) resetPasswordActivity.binding.root, resetPasswordActivity.getString(R.string.reset_error_message, parseException.getMessage()), null);
                        return;
                    }
                    // When the activity is not alive, the form is disabled and the error goes to a
                    // notification instead of a snackbar.
                    resetPasswordActivity.setFormEnabled(false);
                    NotificationHelper.from(resetPasswordActivity).show(resetPasswordActivity.getString(R.string.reset_error_message, parseException.getMessage()), true);
                    return;
                } else if (ActivityUtils.isAlive(resetPasswordActivity)) {
                    // The dialog's ComicActionListener with code 6 handles its dismissal; unlike
                    // the path below, the activity is not finished here.
                    DialogHelper.showMessage(resetPasswordActivity, resetPasswordActivity.getString(R.string.reset_success_message), new ComicActionListener(resetPasswordActivity, 6));
                    return;
                } else {
                    NotificationHelper.from(resetPasswordActivity).show(resetPasswordActivity.getString(R.string.reset_success_message), true);
                    // With no live UI to show a dialog on, the notification carries the message
                    // and the activity is finished directly.
                    resetPasswordActivity.finish();
                    return;
                }
            default:
                ResetPasswordActivity resetPasswordActivity2 = this.activity;
                resetPasswordActivity2.resetInProgress.set(false);
                // Unlike mode 0, this branch disables the form on every outcome, before the
                // exception is checked.
                resetPasswordActivity2.setFormEnabled(false);
                if (parseException != null) {
                    parseException.printStackTrace();
                    parseException.getMessage();
                    if (ActivityUtils.isAlive(resetPasswordActivity2)) {
                        EmojiLoadCallback.showSnackbar((ConstraintLayout) resetPasswordActivity2.binding.root, resetPasswordActivity2.getString(R.string.reset_error_message, parseException.getMessage()), null);
                        return;
                    }
                    NotificationHelper.from(resetPasswordActivity2).show(resetPasswordActivity2.getString(R.string.reset_error_message, parseException.getMessage()), true);
                    return;
                } else if (ActivityUtils.isAlive(resetPasswordActivity2)) {
                    // Shows the short success message with no dismissal action; the activity stays
                    // open.
                    DialogHelper.showMessage(resetPasswordActivity2, resetPasswordActivity2.getString(R.string.reset_success_message_short), null);
                    return;
                } else {
                    NotificationHelper.from(resetPasswordActivity2).show(resetPasswordActivity2.getString(R.string.reset_success_message_short), true);
                    return;
                }
        }
    }
}
