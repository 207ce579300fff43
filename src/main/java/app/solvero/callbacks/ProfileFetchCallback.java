/*
 * Handles the result of refetching the user shown on the profile screen. Once the activity is no
 * longer alive, nothing happens. On failure, a notification containing the label is shown and the
 * stack trace is printed. On success, the profile model is filled from the fetched user and
 * setupViews rebuilds the screen.
 */
package app.solvero.callbacks;

import app.solvero.ProfileActivity;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import notifications.NotificationHelper;
import util.ActivityUtils;

/**
 * Handles the result of fetching a single {@link ParseUser} for the profile screen.
 */
public final class ProfileFetchCallback implements GetCallback<ParseUser> {

    public final ProfileActivity activity;
    /**
     * Used only as the argument of the failure message's string resource.
     */
    public final String label;

    public ProfileFetchCallback(ProfileActivity activity, String label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public final void done(ParseUser o, ParseException e) {
        if (ActivityUtils.isAlive(activity)) {
            if (e != null) {
                NotificationHelper.from(activity).show(activity.getString(2131952245, label), false);
                e.printStackTrace();
            } else {
                // populate must run before setupViews, because the views read activity.profile.
                activity.profile.populate(o);
                activity.setupViews();
            }
        }
    }
}
