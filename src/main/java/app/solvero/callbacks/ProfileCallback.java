/*
 * Handles the replies of cloud calls made from the profile screen; the constructor's code tells
 * which request a reply belongs to. Most codes are moderation actions: on failure they show the
 * error through ErrorLogger with a prefix naming the action, and on success they show a notice.
 * Ban and unban also reload the profile. Code 3 is the profile load itself. On failure it resets
 * the loading flag and switches the screen to an error state, and on success it hands the result
 * map to a BackgroundTask on a new thread.
 */
package app.solvero.callbacks;

import android.view.View;

import app.solvero.ProfileActivity;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import java.util.Map;

import base.ErrorLogger;
import util.ActivityUtils;
import notifications.NotificationHelper;

public final class ProfileCallback implements FunctionCallback {

    /**
     * Maps codes to requests: 0 is verify email, 1 is mark for deletion, 2 is add moderator, 3 is
     * profile load, 4 is ban, 5 is unban, 6 is remove moderator, 7 is purge gallery and 8 is purge
     * comments. Any other value means purge messages.
     */
    public final int action;

    public final ProfileActivity activity;

    public ProfileCallback(ProfileActivity profileActivity, int i) {
        this.action = i;
        this.activity = profileActivity;
    }

    @Override // com.parse.FunctionCallback
    public final void done(Object obj, ParseException parseException) {
        final ProfileActivity profileActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = ProfileActivity.REQUEST_CODE;
                profileActivity.getClass();
                if (parseException != null) {
                    // Each moderation branch prints the stack trace, then passes the exception, a
                    // message prefix and the activity's NotificationHelper to
                    // ErrorLogger.showError.
                    parseException.printStackTrace();
                    NotificationHelper helper = NotificationHelper.from(profileActivity);
                    ErrorLogger.showError(parseException, new StringBuilder("Failed to verify: "), helper, true);
                    return;
                }
                NotificationHelper.from(profileActivity).show("Successfully set email verified", true);
                return;
            case 1:
                int i2 = ProfileActivity.REQUEST_CODE;
                profileActivity.getClass();
                if (parseException != null) {
                    parseException.printStackTrace();
                    NotificationHelper helper2 = NotificationHelper.from(profileActivity);
                    ErrorLogger.showError(parseException, new StringBuilder("Failed to delete: "), helper2, true);
                    return;
                }
                NotificationHelper.from(profileActivity).show("Successfully set as pending deletion", true);
                return;
            case 2:
                int i3 = ProfileActivity.REQUEST_CODE;
                profileActivity.getClass();
                if (parseException != null) {
                    parseException.printStackTrace();
                    NotificationHelper helper3 = NotificationHelper.from(profileActivity);
                    ErrorLogger.showError(parseException, new StringBuilder("Failed to add as mod: "), helper3, true);
                    return;
                }
                NotificationHelper.from(profileActivity).show("Successfully promoted to moderator status", true);
                return;
            case 3:
                if (parseException != null) {
                    // The loading flag is cleared before the liveness check, so a later load can
                    // start even when the view updates below are skipped.
                    profileActivity.loadingInProgress.set(false);
                    parseException.printStackTrace();
                    // The error text is formatted into a string resource with the exception's
                    // message. It is shown whether or not the activity is still alive.
                    NotificationHelper.from(profileActivity).show(profileActivity.getString(2131952348, parseException.getMessage()), true);
                    if (ActivityUtils.isAlive(profileActivity)) {
                        profileActivity.binding.refreshLayout.setRefreshing(false);
                        profileActivity.binding.saveButton.setVisibility(View.VISIBLE);
                        // On failure, the save button is shown and set to reload the profile
                        // through ProfileClickListener code 2, and the primary and secondary
                        // buttons are hidden.
                        profileActivity.binding.saveButton.setOnClickListener(new ProfileClickListener(profileActivity, 2));
                        profileActivity.binding.primaryButton.setVisibility(View.GONE);
                        profileActivity.binding.secondaryButton.setVisibility(View.GONE);
                        // The retry button appears only when the server's message is non-null and
                        // starts with this prefix. It is wired to ProfileClickListener code 3.
                        if (parseException.getMessage() != null && parseException.getMessage().startsWith("You can't view this user")) {
                            profileActivity.binding.retryButton.setVisibility(View.VISIBLE);
                            profileActivity.binding.retryButton.setOnClickListener(new ProfileClickListener(profileActivity, 3));
                        }
                    }
                    return;
                }
                int i4 = ProfileActivity.REQUEST_CODE;
                profileActivity.getClass();
                Map map = (Map) obj;
                // On success, the refresh indicator is stopped and the result map goes to
                // BackgroundTask code 3 on a new thread. A finishing or destroyed activity gets
                // neither.
                if (!profileActivity.isFinishing() && !profileActivity.isDestroyed()) {
                    profileActivity.binding.refreshLayout.setRefreshing(false);
                    new Thread(new BackgroundTask(profileActivity, 3, map)).start();
                }
                return;
            case 4:
                int i5 = ProfileActivity.REQUEST_CODE;
                profileActivity.getClass();
                if (parseException != null) {
                    parseException.printStackTrace();
                    NotificationHelper helper5 = NotificationHelper.from(profileActivity);
                    ErrorLogger.showError(parseException, new StringBuilder("Failed to ban: "), helper5, true);
                    return;
                }
                NotificationHelper.from(profileActivity).show("Successfully banned user", true);
                // A successful ban triggers a background reload of the profile, as does a
                // successful unban in the next branch.
                profileActivity.loadProfileInBackground();
                return;
            case 5:
                int i6 = ProfileActivity.REQUEST_CODE;
                profileActivity.getClass();
                if (parseException != null) {
                    parseException.printStackTrace();
                    NotificationHelper helper6 = NotificationHelper.from(profileActivity);
                    ErrorLogger.showError(parseException, new StringBuilder("Failed to unban: "), helper6, true);
                    return;
                }
                NotificationHelper.from(profileActivity).show("Successfully unbanned user", true);
                profileActivity.loadProfileInBackground();
                return;
            case 6:
                int i7 = ProfileActivity.REQUEST_CODE;
                profileActivity.getClass();
                if (parseException != null) {
                    parseException.printStackTrace();
                    NotificationHelper helper7 = NotificationHelper.from(profileActivity);
                    ErrorLogger.showError(parseException, new StringBuilder("Failed to remove as mod: "), helper7, true);
                    return;
                }
                NotificationHelper.from(profileActivity).show("Successfully removed moderator status", true);
                return;
            case 7:
                int i8 = ProfileActivity.REQUEST_CODE;
                profileActivity.getClass();
                if (parseException != null) {
                    parseException.printStackTrace();
                    NotificationHelper helper8 = NotificationHelper.from(profileActivity);
                    ErrorLogger.showError(parseException, new StringBuilder("Failed to purge gallery: "), helper8, true);
                    return;
                }
                NotificationHelper.from(profileActivity).show("Successfully purged gallery", true);
                return;
            case 8:
                int i9 = ProfileActivity.REQUEST_CODE;
                profileActivity.getClass();
                if (parseException != null) {
                    parseException.printStackTrace();
                    NotificationHelper helper9 = NotificationHelper.from(profileActivity);
                    ErrorLogger.showError(parseException, new StringBuilder("Failed to purge comments: "), helper9, true);
                    return;
                }
                NotificationHelper.from(profileActivity).show("Successfully purged comments", true);
                return;
            default:
                int i10 = ProfileActivity.REQUEST_CODE;
                profileActivity.getClass();
                if (parseException != null) {
                    parseException.printStackTrace();
                    NotificationHelper helper10 = NotificationHelper.from(profileActivity);
                    ErrorLogger.showError(parseException, new StringBuilder("Failed to purge messages: "), helper10, true);
                    return;
                }
                NotificationHelper.from(profileActivity).show("Successfully purged messages", true);
                return;
        }
    }
}
