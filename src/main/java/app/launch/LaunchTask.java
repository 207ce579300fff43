/*
 * Relays the outcome of the launcher's content-list fetch back to the launcher. Success moves on
 * through ActionRunnable on the UI thread. Failure logs the error, updates the launcher's error
 * screen and schedules a retry, and it does so only while the activity is still alive.
 */
package app.launch;

import android.os.Handler;
import android.os.Looper;

import app.dispatch4.ActionRunnable;
import app.solvero.LauncherActivity;
import app.solvero.R;

import com.parse.ParseException;

import listeners.LoadCallback;
import util.ActivityUtils;

/**
 * The launcher's callback for the config and content-list fetch. Once the lists are stored,
 * action 23 runs fetchConfig on the UI thread. A failure shows the error and the action buttons,
 * and the launch is tried again 2 s later (action 22).
 */
public final class LaunchTask implements LoadCallback {
    public final LauncherActivity activity;

    public LaunchTask(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoaded() {
        // runOnUiThread is used because this callback may be delivered on another thread, and the
        // next step touches the activity.
        activity.runOnUiThread(new ActionRunnable(this, 23));
    }

    @Override
    public final void onError(ParseException e) {
        e.printStackTrace();
        // A finished or destroyed launcher gets no view updates and no retry. This keeps a dead
        // screen from being revived 2 s later.
        if (ActivityUtils.isAlive(activity)) {
            activity.showActionButtons();
            // The exception message is put into the formatted string resource. A null message is
            // passed on as it is.
            activity.binding.errorText.setText(activity.getString(R.string.launcher_config_error, e.getMessage()));
            // Posting through a main-looper Handler keeps the retry on the UI thread, whichever
            // thread delivered the error. 2000L is in milliseconds.
            new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(activity, 22), 2000L);
        }
    }
}
