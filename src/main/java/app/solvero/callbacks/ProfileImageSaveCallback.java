/*
 * Handles the end of saving a picked profile image file. On failure it clears the activity's
 * saving state and shows the error message in a snackbar over the root view. On success it calls
 * the cloud function setProfileImage for the edited user with the two flags and the saved file,
 * and ImageUploadCallback gets the same four values to handle the reply.
 */
package app.solvero.callbacks;

import java.util.HashMap;

import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.SaveCallback;

import ads2.ParseHelper;
import app.solvero.EditProfileActivity;
import app.solvero.R;
import ui.EmojiLoadCallback;

/**
 * Save reply for a picked profile image (avatar or banner): once the file is stored it is set on
 * the edited profile through setProfileImage, with the same parameters deleteProfileImage takes
 * plus the file, and ImageUploadCallback shows the result.
 */
public final class ProfileImageSaveCallback implements SaveCallback {
    public final EditProfileActivity activity;
    public final ParseFile file;
    public final boolean isBanner;
    public final boolean isSecondary;

    public ProfileImageSaveCallback(EditProfileActivity activity, ParseFile file, boolean isBanner, boolean isSecondary) {
        this.activity = activity;
        this.file = file;
        this.isBanner = isBanner;
        this.isSecondary = isSecondary;
    }

    @Override
    public final void done(ParseException e) {
        // The saving state is cleared here only on failure; on success this method leaves it set
        // while the cloud call is still pending.
        if (e != null) {
            e.printStackTrace();
            activity.setSaving(false);
            EmojiLoadCallback.showSnackbar(activity.viewBinding.root, activity.getString(R.string.error_uploading_check_formatting, e.getMessage()), null);
            return;
        }
        // Request keys: u is the edited user's id, i the banner flag, a the secondary flag and f
        // the saved file.
        HashMap params = ParseHelper.newRequestParams();
        params.put("u", activity.profileUserId);
        params.put("i", isBanner);
        params.put("a", isSecondary);
        params.put("f", file);
        ParseCloud.callFunctionInBackground("setProfileImage", params, new ImageUploadCallback(activity, file, isBanner, isSecondary));
    }
}
