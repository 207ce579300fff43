/*
 * Finishes a Parse log-out for either the main or the profile screen, chosen by the action code.
 * On success, both remove every stored account whose userId matches the one given and save the
 * shortened list. Code 0 then hands off to MainActivity.logOut. Other codes also wipe the u2
 * shared preferences, start a CleanupTask on a background thread, show a logged-out toast and
 * close the activity stack. On error, both only print the stack trace and keep the accounts.
 */
package app.solvero.callbacks;

import android.widget.Toast;

import app.solvero.MainActivity;
import app.solvero.ProfileActivity;
import app.solvero.R;

import ads2.RequestPair;

import app.chat.CleanupTask;

import com.parse.LogOutCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import base.HostActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class LogOutHandler implements LogOutCallback {
    public final HostActivity host;
    public final String userId;
    public final int action;

    public LogOutHandler(HostActivity host, String userId, int action) {
        this.action = action;
        this.host = host;
        this.userId = userId;
    }

    @Override
    public void done(ParseException e) {
        String userId = this.userId;
        HostActivity host = this.host;
        switch (action) {
            case 0:
                MainActivity activity = (MainActivity) host;
                if (e != null) {
                    e.printStackTrace();
                    // The string is discarded, and the main screen is left as it is after a failed
                    // log-out.
                    Objects.toString(ParseUser.getCurrentUser());
                } else {
                    // Forget the logged-out account
                    ArrayList<RequestPair> list = activity.preferences.getAccounts();
                    // Iterator.remove drops matches during the walk without a
                    // ConcurrentModificationException. Several entries with the same userId are
                    // all removed.
                    Iterator<RequestPair> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().userId.equals(userId)) {
                            iterator.remove();
                        }
                    }
                    // The list is written back even when nothing matched.
                    activity.preferences.setAccounts(list);
                    MainActivity.logOut(activity.preferences, activity);
                }
                break;
            default:
                ProfileActivity activity2 = (ProfileActivity) host;
                if (e != null) {
                    e.printStackTrace();
                } else {
                    ArrayList<RequestPair> list2 = activity2.prefs.getAccounts();
                    Iterator<RequestPair> iterator2 = list2.iterator();
                    while (iterator2.hasNext()) {
                        if (iterator2.next().userId.equals(userId)) {
                            iterator2.remove();
                        }
                    }
                    activity2.prefs.setAccounts(list2);
                    // Mode 0 is MODE_PRIVATE, and apply writes the cleared preferences
                    // asynchronously.
                    activity2.getApplicationContext().getSharedPreferences("u2", 0).edit().clear().apply();
                    new Thread(new CleanupTask(activity2, 1)).start();
                    Toast.makeText(activity2, activity2.getString(R.string.logged_out), 0).show();
                    // Closes this activity and those below it in the task that share its affinity.
                    activity2.finishAffinity();
                }
                break;
        }
    }
}
