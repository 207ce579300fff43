/*
 * Routes clicks on the profile editor by mode. Mode 0 reveals the options section and hides the
 * switch-mode button. Modes 1 and 2 open the photo source dialog, with false and true
 * respectively. Mode 3 shows a welcome message, and any other value starts birthday editing
 * through a month list.
 */
package app.solvero.callbacks;

import android.view.View;

import alerts.AlertBuilder;
import app.comics.ComicActionListener;
import app.solvero.EditProfileActivity;
import app.solvero.R;
import dialogs.DialogHelper;
import ui.EmojiLoadCallback;

public final class EditProfileClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;
    public final int mode;

    public EditProfileClickListener(EditProfileActivity editProfileActivity, int mode) {
        this.mode = mode;
        this.activity = editProfileActivity;
    }

    @Override
    public final void onClick(View view) {
        EditProfileActivity editProfileActivity = this.activity;
        switch (this.mode) {
            case 0:
                editProfileActivity.viewBinding.optionsSection.setVisibility(View.VISIBLE);
                editProfileActivity.viewBinding.switchModeButton.setVisibility(View.GONE);
                return;
            case 1:
                int coverFlag = EditProfileActivity.INITIAL_FLAG;
                editProfileActivity.showPhotoSourceDialog(false);
                return;
            case 2:
                int avatarFlag = EditProfileActivity.INITIAL_FLAG;
                editProfileActivity.showPhotoSourceDialog(true);
                return;
            case 3:
                int welcomeFlag = EditProfileActivity.INITIAL_FLAG;
                DialogHelper.showMessage(editProfileActivity, editProfileActivity.getString(R.string.welcome_to_efur_message), null);
                return;
            default:
                // The month list opens when the birthday is not locked, or when profileHelper
                // still reports it editable. A locked birthday that is not editable gets the
                // can't-change snackbar instead.
                if (!editProfileActivity.birthdayLocked || editProfileActivity.profileHelper.isBirthdayEditable()) {
                    // Mode 1 sends the picked item index to setBirthMonth; the listener is wrapped
                    // in ComicActionListener for the alert's item list.
                    AvatarPickCallback callback = new AvatarPickCallback(editProfileActivity, 1);
                    AlertBuilder builder = new AlertBuilder(editProfileActivity).setTitle(editProfileActivity.getString(R.string.profile_birth_month));
                    builder.setItems(R.array.months_array, new ComicActionListener(callback, 4));
                    builder.show();
                    return;
                }
                EmojiLoadCallback.showSnackbar(editProfileActivity.viewBinding.root, editProfileActivity.getString(R.string.birthday_cant_change_message), null);
                return;
        }
    }
}
