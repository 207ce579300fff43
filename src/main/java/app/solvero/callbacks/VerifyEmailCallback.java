/*
 * Handles the replies of the two email verification cloud calls, type 0 for checking the code and
 * any other type for resending it. Each reply is shown as a snackbar or dialog while the activity
 * is alive, or as a notification otherwise.
 */
package app.solvero.callbacks;

import android.os.Handler;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.solvero.R;
import app.solvero.VerifyEmailActivity;
import app.comics.ComicActionListener;

import com.google.android.material.button.MaterialButton;
import com.parse.FunctionCallback;
import com.parse.ParseException;

import util.ActivityUtils;
import dialogs.DialogHelper;
import notifications.NotificationHelper;
import ui.EmojiLoadCallback;

public final class VerifyEmailCallback implements FunctionCallback<Object> {
    public final int type;
    public final VerifyEmailActivity activity;
    
    public VerifyEmailCallback(VerifyEmailActivity activity, int position) {
        this.type = position;
        this.activity = activity;
    }
    
    @Override
    public void done(Object param, ParseException error) {
        switch(type) {
            case 0: {
                int response = VerifyEmailActivity.DEFAULT_STATE;
                if (error != null) {
                    error.printStackTrace();
                    error.getMessage();
                    if (ActivityUtils.isAlive(activity)) {
                        // While alive, setFormEnabled(false) runs two seconds later through
                        // DeferredActionRunnable type 0, after the snackbar appears; a dead
                        // activity gets it at once.
                        new Handler().postDelayed(new DeferredActionRunnable(activity, 0), 2_000);
                        EmojiLoadCallback.showSnackbar((ConstraintLayout) activity.binding.root, activity.getString(R.string.verify_error, error.getMessage()), null);
                    } else {
                        activity.setFormEnabled(false);
                        NotificationHelper.from(activity).show(activity.getString(R.string.verify_error, error.getMessage()), true);
                    }
                } else {
                    if (ActivityUtils.isAlive(activity)) {
                        // On success the dialog's action is ComicActionListener type 7; without a
                        // live activity the screen is finished right after the notification.
                        DialogHelper.showMessage(activity, activity.getString(R.string.email_verified), new ComicActionListener(activity, 7));
                    } else {
                        NotificationHelper.from(activity).show(activity.getString(R.string.email_verified), true);
                        activity.finish();
                    }
                }
                break;
            }
            default:
                // The resend flag and button are restored before the outcome is checked, so a
                // failed and a successful resend both allow another try.
                activity.resendInProgress.set(false);
                ((MaterialButton) activity.binding.resendButton).setEnabled(true);
                if (error != null) {
                    error.printStackTrace();
                    error.getMessage();
                    // Errors use verify_error filled with the exception message, and success shows
                    // sent_info_message with no dialog action.
                    if (ActivityUtils.isAlive(activity)) EmojiLoadCallback.showSnackbar((ConstraintLayout) activity.binding.root, activity.getString(R.string.verify_error, error.getMessage()), null);
                    else NotificationHelper.from(activity).show(activity.getString(R.string.verify_error, error.getMessage()), true);
                } else {
                    if (ActivityUtils.isAlive(activity)) {
                        DialogHelper.showMessage(activity, activity.getString(R.string.sent_info_message), null);
                    } else {
                        NotificationHelper.from(activity).show(activity.getString(R.string.sent_info_message), true);
                    }
                }
                break;
        }
    }
}
