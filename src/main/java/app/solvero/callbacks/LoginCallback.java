/*
 * Handles the end of a Parse login for three hosts, with the mode naming the activity that owner
 * is. Mode 0 is LauncherActivity, which moves on after a success and only logs a failure. Mode 1
 * is LoginActivity: on success it stores the user and restarts at LauncherActivity, and on failure
 * it leaves the loading state and shows the server error. Any other mode is MainActivity switching
 * saved accounts, which shows a notification either way and clears its busy flag.
 */
package app.solvero.callbacks;

import android.content.Intent;

import app.solvero.LauncherActivity;
import app.solvero.LoginActivity;
import app.solvero.MainActivity;
import app.solvero.R;

import com.google.android.material.button.MaterialButton;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import ads2.ParseHelper;
import base.HostActivity;
import notifications.NotificationHelper;
import store.ChatPushStore;
import ui.EmojiLoadCallback;

public final class LoginCallback implements LogInCallback {
    public final int mode;
    public final HostActivity owner;

    public LoginCallback(HostActivity owner, int mode)  {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void done(ParseUser user, ParseException e) {
        HostActivity k = owner;
        switch (mode) {
            case 0 -> {
                int defaultValue = LauncherActivity.DEFAULT_VALUE;
                LauncherActivity a = (LauncherActivity)k;
                // A failure is only printed here; the launcher does not move forward.
                if (e != null) {
                    a.getClass();
                    e.printStackTrace();
                } else {
                    a.showLogoAndContinue();
                }
            }
            case 1 -> {
                LoginActivity a = (LoginActivity)k;
                if (e != null) {
                    int defaultValue = LoginActivity.DEFAULT_VALUE;
                    a.getClass();
                    e.printStackTrace();
                    // Setting loading back to false takes the form out of its loading state. The
                    // error snackbar is anchored to the primary button.
                    a.viewModel.loading.setValue(false);
                    e.getMessage();

                    EmojiLoadCallback.showSnackbar((MaterialButton) a.formBinding.primaryButton, a.getString(R.string.dialog_login_alert_failed_server, e.getMessage()), null);
                } else {
                    a.settings.addUser(user, false);
                    // A new login sets all three content flags to true before the app restarts.
                    a.settings.setContentFlags(true, true, true);

                    Intent intent = new Intent(a, LauncherActivity.class);
                    a.startActivity(intent);
                    // finishAffinity closes this activity and those below it in the task, so
                    // LauncherActivity starts alone. Passing 0, 0 turns off the transition
                    // animation.
                    a.finishAffinity();
                    a.overridePendingTransition(0, 0);
                }
            }
            // After switching to another saved account from the drawer header
            default -> {
                int defaultValue = MainActivity.DEFAULT_TAB;
                MainActivity a = (MainActivity)k;
                a.getClass();
                if (e != null) {
                    e.printStackTrace();
                    e.getMessage();
                    NotificationHelper.from(a).show(a.getString(R.string.account_switch_failed, e.getMessage()), false);
                } else {
                    user.getUsername();
                    NotificationHelper.from(a).show(a.getString(R.string.account_switched, ParseHelper.getDisplayName(user, false), user.getUsername()), false);
                    // The current task is finished before LauncherActivity starts, so the app
                    // comes back up under the account just switched to.
                    a.finishAffinity();

                    Intent intent = new Intent(a, LauncherActivity.class);
                    a.startActivity(intent);
                }
                // busy is cleared after both success and failure, so another account switch can be
                // attempted afterwards.
                a.busy.set(false);
            }
        }
    }
}
