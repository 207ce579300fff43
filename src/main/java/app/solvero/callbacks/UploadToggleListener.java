/*
 * Mirrors four switches on the upload screen into FilterManager and shows or hides a related text
 * view for each. Mode 0 sets hasCredit and also shows or removes signUpButton. Mode 1 sets flagL,
 * mode 2 sets flagX and any other value sets flagDc.
 */
package app.solvero.callbacks;

import android.widget.CompoundButton;

import app.solvero.R;
import app.solvero.UploadActivity;

import viewmodel.FilterManager;

public final class UploadToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final UploadActivity activity;
    public final int mode;

    public UploadToggleListener(UploadActivity uploadActivity, int mode) {
        this.mode = mode;
        this.activity = uploadActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        UploadActivity uploadActivity = this.activity;
        switch (this.mode) {
            case 0:
                // Visibility 0 is VISIBLE and 4 is INVISIBLE, so the text keeps its space when
                // hidden; the button uses 8, GONE, and gives up its space.
                uploadActivity.binding.titleText.setVisibility(isChecked ? 0 : 4);
                uploadActivity.binding.signUpButton.setVisibility(!isChecked ? 8 : 0);
                FilterManager filterManager = uploadActivity.viewModel;
                filterManager.hasCredit = isChecked;
                // Turning the title off also clears creditId and resets the button label.
                if (!isChecked) {
                    // Only the unchecked case clears creditId; checking the switch again leaves it
                    // null until something else sets it.
                    filterManager.creditId = null;
                    uploadActivity.binding.signUpButton.setText(uploadActivity.getString(R.string.move_category_title));
                    return;
                }
                return;
            case 1:
                uploadActivity.binding.hintText.setVisibility(isChecked ? 0 : 4);
                uploadActivity.viewModel.flagL = isChecked;
                return;
            case 2:
                uploadActivity.binding.errorText.setVisibility(isChecked ? 0 : 4);
                uploadActivity.viewModel.flagX = isChecked;
                return;
            default:
                uploadActivity.binding.subtitleText.setVisibility(isChecked ? 0 : 4);
                uploadActivity.viewModel.flagDc = isChecked;
                return;
        }
    }
}
