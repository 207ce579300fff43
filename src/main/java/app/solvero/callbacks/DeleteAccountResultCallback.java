/*
 * Reports the result of a Parse cloud function started for a delete action. When the activity is
 * still alive the message appears in a dialog; otherwise it goes to a notification. The follow-up
 * callback runs only on success with a live activity. Whatever the outcome, an ActionRunnable is
 * posted three seconds later with the busy flag, the button and its saved label, which the click
 * listener claimed before the call.
 */
package app.solvero.callbacks;

import android.os.Handler;
import android.widget.Button;

import app.solvero.DeleteAccountActivity;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import dialogs.DialogHelper;
import navigation.NavigationCallback;
import notifications.NotificationHelper;
import util.ActivityUtils;

/**
 * Delete action result callback.
 */
public final class DeleteAccountResultCallback implements FunctionCallback<Object> {

    public final DeleteAccountActivity activity;
    /**
     * The error string resource is formatted with the exception's message as its one argument; the
     * success string takes no arguments.
     */
    public final int errorMessageId;
    public final int successMessageId;
    /**
     * Optional follow-up, null for actions that need no refresh afterwards.
     */
    public final NavigationCallback callback;
    /**
     * The same flag the click listener set with compareAndSet; it is handed on to the delayed
     * ActionRunnable.
     */
    public final AtomicBoolean busy;
    public final Button button;
    /**
     * Label captured before the call, handed to the delayed runnable along with the button.
     */
    public final CharSequence buttonText;

    public DeleteAccountResultCallback(DeleteAccountActivity activity, int errorMessageId, int successMessageId, NavigationCallback callback, AtomicBoolean busy, Button button, CharSequence buttonText) {
        this.activity = activity;
        this.errorMessageId = errorMessageId;
        this.successMessageId = successMessageId;
        this.callback = callback;
        this.busy = busy;
        this.button = button;
        this.buttonText = buttonText;
    }

    @Override
    public final void done(Object o, ParseException e) {
        Objects.toString(o);
        if (e != null) {
            e.printStackTrace();
            String msg = activity.getString(errorMessageId, e.getMessage());
            // If the screen has finished, a dialog cannot be shown, so the error still reaches the
            // user as a notification.
            if (ActivityUtils.isAlive(activity)) {
                DialogHelper.showMessage(activity, msg, null);
            } else {
                NotificationHelper.from(activity).show(msg, false);
            }
        } else {
            String msg = activity.getString(successMessageId);
            if (ActivityUtils.isAlive(activity)) {
                DialogHelper.showMessage(activity, msg, null);
                // Called only while the activity is alive, so the refetch and the button redraw
                // are requested only for a live screen.
                if (callback != null) {
                    callback.onComplete();
                }
            } else {
                NotificationHelper.from(activity).show(msg, false);
            }
        }
        // Re-enables the button after a short pause
        new Handler().postDelayed(new ActionRunnable(busy, button, buttonText, 1), 3000);
    }
}
