/*
 * Finishes a cloud function call that follows an image upload. On success it stores the file URL
 * in one of four activity fields, chosen by the banner and secondary flags, and reloads both
 * images. On failure it shows the server message in a snackbar. Activity work happens only while
 * the activity is neither finishing nor destroyed. The current user is refetched in every case,
 * and UserFetchCallback receives the banner flag.
 */
package app.solvero.callbacks;

import app.solvero.EditProfileActivity;
import app.solvero.R;

import com.parse.FunctionCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseUser;

import ui.EmojiLoadCallback;

import java.util.HashMap;
import java.util.Objects;

public final class ImageUploadCallback implements FunctionCallback {
    public final EditProfileActivity activity;
    public final ParseFile file;
    public final boolean isBanner;
    public final boolean isSecondary;

    public ImageUploadCallback(EditProfileActivity editProfileActivity, ParseFile parseFile, boolean isBanner, boolean isSecondary) {
        this.activity = editProfileActivity;
        this.file = parseFile;
        this.isBanner = isBanner;
        this.isSecondary = isSecondary;
    }

    @Override
    public final void done(Object obj, ParseException parseException) {
        HashMap result = (HashMap) obj;
        int initialFlag = EditProfileActivity.INITIAL_FLAG;
        EditProfileActivity editProfileActivity = this.activity;
        boolean banner = this.isBanner;
        // Skipping UI work on a finishing or destroyed activity avoids touching views that are
        // gone; the refetch at the end still runs.
        if (!editProfileActivity.isFinishing() && !editProfileActivity.isDestroyed()) {
            editProfileActivity.setSaving(false);
            if (parseException != null) {
                parseException.printStackTrace();
                parseException.getMessage();
                EmojiLoadCallback.showSnackbar(editProfileActivity.viewBinding.root, editProfileActivity.getString(R.string.error_uploading_check_formatting, parseException.getMessage()), null);
            } else {
                Objects.toString(result);
                this.file.getName();
                boolean secondary = this.isSecondary;
                // loadImages takes the banner URL first and the other image second. Each branch
                // passes the new URL in its own slot and the stored value of the matching field in
                // the other. For example, banner with secondary stores originalLocation and passes
                // originalRegion as the second image.
                if (banner) {
                    String url = this.file.getUrl();
                    if (secondary) {
                        editProfileActivity.originalLocation = url;
                    } else {
                        editProfileActivity.originalAboutText = url;
                    }
                    editProfileActivity.loadImages(url, secondary ? editProfileActivity.originalRegion : editProfileActivity.originalTagline);
                } else {
                    String url2 = this.file.getUrl();
                    if (secondary) {
                        editProfileActivity.originalRegion = url2;
                    } else {
                        editProfileActivity.originalTagline = url2;
                    }
                    editProfileActivity.loadImages(secondary ? editProfileActivity.originalLocation : editProfileActivity.originalAboutText, url2);
                }
            }
        }
        // Runs even when the call failed or the activity is gone.
        ParseUser.getCurrentUser().fetchInBackground(new UserFetchCallback(banner));
    }
}
