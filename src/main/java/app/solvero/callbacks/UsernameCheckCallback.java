/*
 * Finishes a cloud function call about the username. Both outcomes clear the saving state first.
 * On failure a snackbar shows the taken message, the server message or a fallback. On success the
 * Boolean under "b" decides between an unavailable snackbar and accepting the change. Acceptance
 * saves the birthday and level for the current user, sets content flags unless a photo upload is
 * pending, refreshes config and finishes with result code 3.
 */
package app.solvero.callbacks;

import android.content.Intent;

import app.solvero.EditProfileActivity;
import app.solvero.LauncherActivity;
import app.solvero.R;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import notifications.NotificationHelper;
import ui.EmojiLoadCallback;

import java.util.Map;

public final class UsernameCheckCallback implements FunctionCallback {
    public final EditProfileActivity activity;
    public final int level;

    public UsernameCheckCallback(EditProfileActivity editProfileActivity, int level) {
        this.activity = editProfileActivity;
        this.level = level;
    }

    @Override
    public final void done(Object obj, ParseException parseException) {
        int initialFlag = EditProfileActivity.INITIAL_FLAG;
        EditProfileActivity editProfileActivity = this.activity;
        if (parseException != null) {
            editProfileActivity.setSaving(false);
            parseException.printStackTrace();
            String message = parseException.getMessage();
            // A message ending with the already-exists text maps to the taken message, a null
            // message gets the couldn't-validate fallback, and any other message is shown as it
            // came.
            if (message == null || !message.endsWith("already exists for this username.")) {
                if (message == null) {
                    message = editProfileActivity.getString(R.string.couldnt_validate_username_message);
                }
                EmojiLoadCallback.showSnackbar(editProfileActivity.viewBinding.usernameLayout, message, null);
            } else {
                EmojiLoadCallback.showSnackbar(editProfileActivity.viewBinding.usernameLayout, editProfileActivity.getString(R.string.username_taken_message), null);
            }
        } else {
            editProfileActivity.setSaving(false);
            // The value is unboxed, so the result map must hold a Boolean under "b".
            if ((Boolean) ((Map) obj).get("b")) {
                NotificationHelper.from(editProfileActivity).show(editProfileActivity.getString(R.string.username_success), true);
                // Birthday, level and flags are stored only when the edited profile belongs to the
                // current user.
                if (ads2.ParseHelper.isCurrentUser(editProfileActivity.profileUserId)) {
                    editProfileActivity.profileHelper.saveBdValue(editProfileActivity.birthdayMillis);
                    editProfileActivity.profileHelper.saveScValue(this.level);
                    if (!editProfileActivity.pendingPhotoUpload) {
                        // level sets the flags: 0 gives true, false, false; 1 gives true, true,
                        // false; 2 or more gives all three true.
                        editProfileActivity.profileHelper.setContentFlags(true, this.level >= 1, this.level >= 2);
                    }
                }
                LauncherActivity.fetchConfig(editProfileActivity, null);
                // Result code 3 with an empty intent is returned to the caller before the activity
                // finishes.
                editProfileActivity.setResult(3, new Intent());
                editProfileActivity.finish();
                return;
            }
            EmojiLoadCallback.showSnackbar(editProfileActivity.viewBinding.usernameLayout, editProfileActivity.getString(R.string.username_unavailable_message), null);
        }
    }
}
