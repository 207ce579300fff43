/*
 * Click handler for a participant chip on the post info screen. It passes the user's object id,
 * username and the stored avatar url to ProfileActivity.launchWithTransition, with the chip as the
 * view to animate from.
 */
package app.solvero.callbacks;

import android.view.View;

import com.parse.ParseUser;

import app.solvero.PostInfoActivity;
import app.solvero.ProfileActivity;

/**
 * Opens the profile of a user chip on the post info screen, with the chip as the shared element
 * and the avatar url passed along.
 */
public final class ParticipantClickListener implements View.OnClickListener {
    public final PostInfoActivity activity;
    public final ParseUser user;
    public final String avatarUrl;
    public final View chip;

    public ParticipantClickListener(PostInfoActivity activity, ParseUser user, String avatarUrl, View chip) {
        this.activity = activity;
        this.user = user;
        this.avatarUrl = avatarUrl;
        this.chip = chip;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view argument is ignored and the chip fixed at construction is used instead,
        // so each chip needs its own listener.
        ProfileActivity.launchWithTransition(activity, user.getObjectId(), user.getUsername(), avatarUrl, chip);
    }
}
