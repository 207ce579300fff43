/*
 * Finishes a cloud function call that resets one profile image to its default. On success it shows
 * a saved message and nulls the stored URL field picked by isAvatar and the activity's adMode. It
 * then loads the default drawable into the matching image view, and refetches the user when that
 * user is the profile being edited. On failure it only reports the error through ErrorLogger and
 * returns.
 */
package app.solvero.callbacks;

import app.solvero.EditProfileActivity;
import app.solvero.R;

import com.parse.FunctionCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import base.ErrorLogger;
import notifications.NotificationHelper;

public final class ProfileSaveCallback implements FunctionCallback {
    public final EditProfileActivity activity;
    public final boolean isAvatar;
    public final ParseUser user;

    public ProfileSaveCallback(EditProfileActivity editProfileActivity, boolean isAvatar, ParseUser parseUser) {
        this.activity = editProfileActivity;
        this.isAvatar = isAvatar;
        this.user = parseUser;
    }

    @Override
    public final void done(Object obj, ParseException parseException) {
        int initialFlag = EditProfileActivity.INITIAL_FLAG;
        EditProfileActivity editProfileActivity = this.activity;
        editProfileActivity.getClass();
        if (parseException != null) {
            parseException.printStackTrace();
            NotificationHelper notificationHelper = NotificationHelper.from(editProfileActivity);
            ErrorLogger.showError(parseException, new StringBuilder("Error: "), notificationHelper, false);
            return;
        }
        NotificationHelper.from(editProfileActivity).show(editProfileActivity.getString(this.isAvatar ? R.string.user_info_saved : R.string.user_cover_photo), false);
        // isAvatar and adMode pick one of four fields. Avatar uses originalRegion or
        // originalTagline, the other image uses originalLocation or originalAboutText; these are
        // the same pairs ImageUploadCallback fills for its non-banner and banner cases.
        if (this.isAvatar) {
            boolean secondary = editProfileActivity.adMode;
            if (secondary) {
                editProfileActivity.originalRegion = null;
            } else {
                editProfileActivity.originalTagline = null;
            }
        } else {
            if (editProfileActivity.adMode) {
                editProfileActivity.originalLocation = null;
            } else {
                editProfileActivity.originalAboutText = null;
            }
        }
        // Glide is started only while the activity is alive; the field resets above happen either
        // way.
        if (!editProfileActivity.isFinishing() && !editProfileActivity.isDestroyed()) {
            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(editProfileActivity).load(this.isAvatar ? R.drawable.default_icon : R.drawable.about).centerCrop()).into(this.isAvatar ? editProfileActivity.viewBinding.avatarImage : editProfileActivity.viewBinding.photoImage);
        }
        ParseUser parseUser = this.user;
        // The refetch is skipped when user is null or when a different profile is open.
        if (parseUser != null && editProfileActivity.profileUserId.equals(parseUser.getObjectId())) {
            this.user.fetchInBackground();
        }
    }
}
