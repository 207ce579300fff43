/*
 * Updates a different screen per actionIndex when a switch or check box changes state. Index 0
 * shows or hides an explanatory text. Index 2 records the choice on DeleteAccountActivity and
 * toggles its confirmation layout. The default switches EditProfileActivity between two field
 * modes: it saves the text typed in the mode being left, relabels the fields and reloads images
 * for the mode being entered.
 */
package app.admin;

import android.view.KeyEvent;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.solvero.DeleteAccountActivity;
import app.solvero.EditProfileActivity;
import app.solvero.R;

/**
 * Checked-change handler. view is cast to a different type for each actionIndex. The library
 * case R8 merged in here (1) is kept in ToggleListenerLibrary, outside the build.
 */
public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final KeyEvent.Callback view;
    public final int actionIndex;

    public ToggleListener(KeyEvent.Callback callback, int actionIndex) {
        this.actionIndex = actionIndex;
        this.view = callback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        KeyEvent.Callback callback = this.view;
        switch (this.actionIndex) {
            case 0:
                TextView textView = (TextView) callback;
                textView.setText("- User won't know that they got shadow banned.\n- Their account will still be fully functional.\n- They can't interact with other users (e.g. they can send messages but the recipient will not see them or get notified).\n- Only mods see the ban status in their profile");
                // 0 and 8 are View.VISIBLE and View.GONE, so the text takes up space only while
                // checked.
                textView.setVisibility(checked ? 0 : 8);
                return;
            case 2:
                int i = DeleteAccountActivity.STATE_IDLE;
                DeleteAccountActivity deleteAccountActivity = (DeleteAccountActivity) callback;
                // The checked state is stored on the activity in addition to toggling the layout.
                deleteAccountActivity.confirmed = checked;
                ((LinearLayout) deleteAccountActivity.binding.confirmationLayout).setVisibility(checked ? 0 : 8);
                return;
            default:
                EditProfileActivity editProfileActivity = (EditProfileActivity) callback;
                boolean z = editProfileActivity.adMode;
                // Work is done only when the new state differs from adMode, so a repeated callback
                // with the same value changes nothing.
                if (z != checked) {
                    editProfileActivity.viewBinding.displayNameLayout.setHint(editProfileActivity.getString(checked ? R.string.text_region_effect : R.string.text_region));
                    editProfileActivity.viewBinding.displayNameLayout.setHelperText(editProfileActivity.getString(checked ? R.string.text_region_effect_desc : R.string.text_region_desc));
                    editProfileActivity.viewBinding.bioLayout.setHint(editProfileActivity.getString(checked ? R.string.text_tagline_effect : R.string.text_tagline));
                    editProfileActivity.viewBinding.bioLayout.setHelperText(editProfileActivity.getString(checked ? R.string.text_tagline_effect_desc : R.string.text_tagline_desc));
                    // Username editing is disabled while adMode is on.
                    editProfileActivity.viewBinding.usernameLayout.setEnabled(!checked);
                    editProfileActivity.adMode = checked;
                    String strValueOf = editProfileActivity.viewBinding.displayNameInput.getText().toString();
                    String strValueOf2 = editProfileActivity.viewBinding.bioInput.getText().toString();
                    // z still holds the mode being left, so the on-screen text is saved to that
                    // mode: leaving adMode fills adName and adBio, and leaving the other mode
                    // fills plainName and plainBio.
                    if (z) {
                        editProfileActivity.adName = strValueOf;
                        editProfileActivity.adBio = strValueOf2;
                    } else {
                        editProfileActivity.plainName = strValueOf;
                        editProfileActivity.plainBio = strValueOf2;
                    }
                    // adMode was already updated above, so this loads images for the mode just
                    // entered.
                    if (editProfileActivity.adMode) {
                        editProfileActivity.loadImages(editProfileActivity.originalLocation, editProfileActivity.originalRegion);
                    } else {
                        editProfileActivity.loadImages(editProfileActivity.originalAboutText, editProfileActivity.originalTagline);
                    }
                    editProfileActivity.updateNameFields();
                    return;
                }
                return;
        }
    }
}
