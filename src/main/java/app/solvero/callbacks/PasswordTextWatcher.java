/*
 * Enables the send or reset button on the password reset screen as text changes. All the logic is
 * in afterTextChanged, which switches on mode. Mode 0 checks email-like input against sendButton.
 * Mode 1 and the default mode check password length against resetButton, each also reading the
 * other field's text. The before and on-change hooks only read the mode.
 */
package app.solvero.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import app.solvero.ResetPasswordActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class PasswordTextWatcher implements TextWatcher {
    public final ResetPasswordActivity activity;
    public final int mode;

    public PasswordTextWatcher(ResetPasswordActivity resetPasswordActivity, int mode) {
        this.mode = mode;
        this.activity = resetPasswordActivity;
    }

    private final void beforeEmailChanged(int start, int count, int after, CharSequence charSequence) {
    }

    private final void beforePasswordChanged(int start, int count, int after, CharSequence charSequence) {
    }

    private final void onEmailChanged(int start, int before, int count, CharSequence charSequence) {
    }

    private final void onPasswordChanged(int start, int before, int count, CharSequence charSequence) {
    }

    private final void beforePasswordConfirmChanged(int start, int count, int after, CharSequence charSequence) {
    }

    private final void onPasswordConfirmChanged(int start, int before, int count, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
                String trim = editable.toString().trim();
                ((MaterialButton) this.activity.binding.sendButton).setEnabled(trim.contains("@") && trim.contains(".") && trim.length() >= 6);
                return;
            case 1:
                // Both password fields need 8 or more characters, untrimmed, so spaces count. Mode
                // 1 pairs the edited field with passwordInput, and the default mode pairs it with
                // codeInput.
                ResetPasswordActivity resetPasswordActivity = this.activity;
                ((MaterialButton) resetPasswordActivity.binding.resetButton).setEnabled(editable.toString().length() >= 8 && ((TextInputEditText) resetPasswordActivity.binding.passwordInput).getText().length() >= 8);
                return;
            default:
                // An empty codeInput, or one under 8 characters, keeps the button disabled
                // whatever the edited field holds.
                ResetPasswordActivity resetPasswordActivity2 = this.activity;
                ((MaterialButton) resetPasswordActivity2.binding.resetButton).setEnabled(editable.toString().length() >= 8 && ((TextInputEditText) resetPasswordActivity2.binding.codeInput).getText().length() >= 8);
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        int currentMode = this.mode;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int currentMode = this.mode;
    }
}
