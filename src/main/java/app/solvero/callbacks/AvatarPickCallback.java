/*
 * Serves two roles for the profile editor. As an item listener it stores the chosen birth month
 * (mode 1) or birth year (any other mode). As a result callback it takes a cropped image and reads
 * its bytes through the activity's content resolver. It rejects data whose Base64 text lacks an
 * accepted leading character, then marks the activity as saving, shows a processing notification
 * and saves the file in the background. ProfileImageSaveCallback receives the result along with
 * the banner and secondary flags captured before the read.
 */
package app.solvero.callbacks;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Base64;

import app.solvero.EditProfileActivity;
import app.solvero.R;

import com.parse.ParseFile;

import files.FileUtils;
import com.canhub.cropper.CropImageView;
import notifications.NotificationHelper;
import listeners.ItemListener;
import app.solvero.callbacks.ChatHostCallbacks;
import ui.EmojiLoadCallback;

import java.io.IOException;

public final class AvatarPickCallback implements ChatHostCallbacks, ItemListener {
    public final EditProfileActivity activity;
    /**
     * Read only by onItemSelected; onActivityResult ignores it.
     */
    public final int mode;

    public AvatarPickCallback(EditProfileActivity editProfileActivity, int mode) {
        this.mode = mode;
        this.activity = editProfileActivity;
    }

    @Override
    public void onItemSelected(int index) {
        EditProfileActivity editProfileActivity = this.activity;
        switch (this.mode) {
            case 1:
                int monthFlag = EditProfileActivity.INITIAL_FLAG;
                editProfileActivity.setBirthMonth(index);
                return;
            default:
                int yearFlag = EditProfileActivity.INITIAL_FLAG;
                editProfileActivity.setBirthYear(index);
                return;
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        CropImageView.CropResult pickResult = (CropImageView.CropResult) obj;
        int initialFlag = EditProfileActivity.INITIAL_FLAG;
        EditProfileActivity editProfileActivity = this.activity;
        editProfileActivity.getClass();
        Uri uri = pickResult.getUriContent();
        // A result with no content URI returns at once, with no message and no saving state.
        if (uri != null) {
            uri.toString();
            boolean useJpeg = true;
            // Both flags are captured before the read and the upload, then travel with the save
            // callback, so they describe the request that started this pick.
            boolean isBanner = editProfileActivity.pendingRequestCode == 33;
            boolean isSecondary = editProfileActivity.adMode;
            byte[] bytes = null;
            try {
                ContentResolver contentResolver = editProfileActivity.getContentResolver();
                bytes = FileUtils.readBytes(contentResolver, uri);
            } catch (IOException e) {
                e.printStackTrace();
                // A read failure shows the no-files message and returns before setSaving, so no
                // saving state is left on.
                EmojiLoadCallback.showSnackbar(editProfileActivity.viewBinding.root, editProfileActivity.getString(R.string.no_files_selected_message), null);
                return;
            }
            // Flag 2 is Base64.NO_WRAP, so the text has no line breaks, and its first character
            // depends only on the first byte of the file.
            String encoded = new String(Base64.encode(bytes, 2));
            // JPEG data encodes to a leading "/", PNG to "i", GIF to "R"
            boolean isJpeg = encoded.startsWith("/") || encoded.startsWith("i");
            boolean startsWith = encoded.startsWith("R");
            if (!isJpeg && !startsWith) {
                EmojiLoadCallback.showSnackbar(editProfileActivity.viewBinding.root, editProfileActivity.getString(R.string.image_restricted_message), null);
                return;
            }
            editProfileActivity.setSaving(true);
            NotificationHelper.from(editProfileActivity).show(editProfileActivity.getString(R.string.processing_image_use_app_message), false);
            // Only data starting with "R" reaches here with isJpeg false, so those bytes get the
            // ".gif" name and every other accepted file gets ".jpg".
            if (!isJpeg) {
                useJpeg = false;
            }
            ParseFile parseFile = new ParseFile(ads2.ParseHelper.buildScopedId(useJpeg ? ".jpg" : ".gif"), bytes);
            parseFile.saveInBackground(new ProfileImageSaveCallback(editProfileActivity, parseFile, isBanner, isSecondary));
        }
    }
}
