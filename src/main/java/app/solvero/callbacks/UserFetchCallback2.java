/*
 * Handles the result of fetching a Parse object in one of two ways chosen by the type fixed at
 * construction. Type 0 completes a launcher sign-in: it saves the account and profile flags before
 * fetching remote config, or on failure drops the stored account and either logs out or shows the
 * error. Any other type fills a name TextView and avatar ImageView on MainActivity, given as
 * firstArg and secondArg.
 */
package app.solvero.callbacks;

import android.content.Intent;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import app.solvero.LauncherActivity;
import app.solvero.MainActivity;
import app.solvero.R;
import app.dispatch4.ActionRunnable;

import ads2.ParseHelper;
import ads2.RequestPair;
import store.ChatPushStore;
import util.ActivityUtils;
import notifications.NotificationHelper;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import base.HostActivity;

public final class UserFetchCallback2 implements GetCallback<ParseObject> {
    public final int type;
    public final HostActivity activity;
    public final Object firstArg;
    public final Object secondArg;
    
    public UserFetchCallback2(HostActivity activity, Object firstArg, Object secondArg, int position) {
        this.type = position;
        this.activity = activity;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }
    
    @Override
    public void done(ParseObject object, ParseException parseException) {
        switch(type) {
            case 0: {
                LauncherActivity activity = (LauncherActivity) this.activity;
                // On failure every stored account whose userId equals firstArg is removed and the
                // trimmed list written back, even when the activity is no longer alive.
                if (parseException != null) {
                    ChatPushStore store = activity.settings;
                    ArrayList<RequestPair> requests = store.getAccounts();
                    for (Iterator<RequestPair> i = requests.iterator(); i.hasNext(); ) {
                        RequestPair pair = i.next();
                        if (pair.userId.equals((String) firstArg)) i.remove();
                    }
                    store.setAccounts(requests);
                    parseException.printStackTrace();
                    if (ActivityUtils.isAlive(activity)) {
                        // A message starting with either session text, or code 209, counts as an
                        // expired session: the user is logged out, this activity and those below
                        // it with the same affinity finish, and LauncherActivity starts fresh.
                        if (parseException.getMessage() != null && (parseException.getMessage().startsWith("Invalid session token") || parseException.getMessage().startsWith("Session token is expired")) || parseException.getCode() == 209) {
                            NotificationHelper.from(activity).show(activity.getString(R.string.logout_message), true);
                            ParseUser.logOut();
                            activity.finishAffinity();
                            activity.startActivity(new Intent(activity, LauncherActivity.class));
                        } else {
                            // Any other error shows the action buttons and the message, then posts
                            // ActionRunnable type 22 after two seconds on a Handler.
                            activity.showActionButtons();
                            activity.binding.errorText.setText(activity.getString(R.string.login_error, parseException.getMessage()));
                            new Handler().postDelayed(new ActionRunnable(activity, 22), 2000L);
                        }
                    }
                    parseException.getMessage();
                    parseException.getCode();
                } else {
                    // secondArg must be the ParseUser that signed in; it is added before the
                    // profile fields are saved.
                    activity.settings.addUser((ParseUser) secondArg, true);
                    Date profile = object.getDate("p");
                    ChatPushStore store = activity.settings;
                    // An absent "p" date is stored as 0 under "s6", otherwise its epoch
                    // milliseconds; fetchRemoteConfig runs only after "s6" and "s3" are written.
                    long time = profile == null ? 0L : profile.getTime();
                    store.getEditor().putLong("s6", time).apply();
                    store = activity.settings;
                    boolean verified = object.getBoolean("emailVerified");
                    store.getPreferences().edit().putBoolean("s3", verified).apply();
                    activity.fetchRemoteConfig();
                }
                break;
            }
            default: {
                ParseUser user = (ParseUser) object;
                int defaultValue = MainActivity.DEFAULT_TAB;
                MainActivity hostActivity = (MainActivity) this.activity;
                // Nothing is set on error or once the activity is gone; the avatar falls back to
                // R.drawable.avatar if Glide cannot load the URL.
                if (parseException == null && ActivityUtils.isAlive(hostActivity)) {
                    String name = ParseHelper.getDisplayName(user, false);
                    ((TextView) this.firstArg).setText(name);
                    ImageView imageView = (ImageView) secondArg;
                    ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(hostActivity)
                            .load(ParseHelper.getSessionForUser(user, false).getFullUrl()).centerCrop()).error(R.drawable.avatar)).into(imageView);
                }
                break;
            }
        }
    }
}
