/*
 * Text watcher for UploadActivity fields that reacts only after each edit, picking the field by
 * mode. Modes 0 and 1 switch off the helper text of their input layouts once text is present. Any
 * other mode shows the email field's end icon only while the field is non-empty.
 */
package app.solvero.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import app.solvero.UploadActivity;

import com.google.android.material.textfield.TextInputLayout;

public final class FieldTextWatcher implements TextWatcher {
    public final int mode;
    public final UploadActivity uploadActivity;

    public FieldTextWatcher(UploadActivity a, int mode) {
        this.mode = mode;
        uploadActivity = a;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}
    @Override
    public final void afterTextChanged(Editable s) {
        switch (mode) {
            case 0 -> {
                // Inside the check the length is positive, so this passes false; clearing the
                // field does not turn the helper text back on.
                if (s.length() > 0) ((TextInputLayout) uploadActivity.binding.presenter.root).setHelperTextEnabled(s.length() == 0);
            }
            case 1 -> {
                if (s.length() > 0) ((TextInputLayout) uploadActivity.binding.stateView.root).setHelperTextEnabled(false);
            }
            // Typing "a" shows the icon; deleting it hides the icon again.
            default -> uploadActivity.binding.emailLayout.setEndIconVisible(!s.toString().isEmpty());
        }
    }
}
