/*
 * Receives the outcome of the unfollow started from the retry button. A result hides the button
 * and reloads the profile, whatever the followed flag says. An error re-enables the button and
 * shows the message through NotificationHelper.
 */
package app.solvero.callbacks;

import android.view.View;

import app.solvero.ProfileActivity;
import app.solvero.R;
import notifications.NotificationHelper;
import profile.ProfileView;

/**
 * Reply of the unfollow started by the retry button of a profile that can't be viewed: on success
 * the profile is loaded again, on failure the button is enabled again.
 */
public final class UnfollowRetryView implements ProfileView {
    public final ProfileActivity activity;

    public UnfollowRetryView(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFollowResult(boolean followed) {
        activity.binding.retryButton.setVisibility(View.GONE);
        activity.loadProfileInBackground();
    }

    @Override
    public final void onFollowError(Exception error) {
        error.printStackTrace();
        // Re-enabled so the user can try again; the button stays visible.
        activity.binding.retryButton.setEnabled(true);
        NotificationHelper.from(activity).show(activity.getString(R.string.error_with_message, error.getMessage()), true);
    }
}
