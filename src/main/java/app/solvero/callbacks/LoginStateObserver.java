/*
 * Reacts to LiveData changes for LoginActivity, with kind choosing which part of the form the
 * value drives. Kinds 0 and 1 copy a String into the email or password field. Kind 2 switches
 * between the regular controls and the options stub, and any other kind enables or disables the
 * form while a request runs. Kinds 2 and up unbox the value as a Boolean, and the consent controls
 * are touched only when consentBinding exists.
 */
package app.solvero.callbacks;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.solvero.LoginActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;

import app.binding.ProviderBarBinding;

public final class LoginStateObserver implements androidx.lifecycle.Observer {

    /**
     * Set at construction, so each instance runs only one of the four branches.
     */
    public final int kind;
    public final LoginActivity activity;

    public LoginStateObserver(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {

        LoginActivity thiz = activity;

        switch (kind) {
            // The value is cast to String and written as the email text; kind 1 does the same for
            // the password.
            case 0:

                ((TextInputEditText)thiz.formBinding.emailInput).setText((String) value);
                break;
            case 1:

                ((TextInputEditText)thiz.formBinding.passwordInput).setText((String) value);
                break;
            // Both branches set the same five views, so a repeated value leaves the layout
            // unchanged: true hides the provider bar root and the three regular controls, and
            // false restores them.
            case 2:
                // The value is unboxed, so a null value throws a NullPointerException before any
                // view changes.
                boolean animate = (Boolean) value;

                int defaultValue = LoginActivity.DEFAULT_VALUE;
                thiz.getClass();
                // Swap the regular form controls for the options stub
                if(animate) {
                    ((LinearLayout)((ProviderBarBinding)thiz.formBinding.providerBar).root).setVisibility(View.GONE);
                    ((Button)thiz.formBinding.secondaryButton).setVisibility(View.GONE);
                    ((MaterialButton)thiz.formBinding.primaryButton).setVisibility(View.GONE);
                    ((TextView)thiz.formBinding.footerText).setVisibility(View.GONE);
                    ((ViewStub)thiz.formBinding.optionsStub).setVisibility(View.VISIBLE);
                }
                else {
                    ((ViewStub)thiz.formBinding.optionsStub).setVisibility(View.GONE);
                    ((TextView)thiz.formBinding.footerText).setVisibility(View.VISIBLE);
                    ((MaterialButton)thiz.formBinding.primaryButton).setVisibility(View.VISIBLE);
                    ((Button)thiz.formBinding.secondaryButton).setVisibility(View.VISIBLE);
                    ((LinearLayout)((ProviderBarBinding)thiz.formBinding.providerBar).root).setVisibility(View.VISIBLE);
                }

                break;
            // Any kind other than 0, 1 or 2 lands here.
            default:
                animate = (Boolean) value;

                defaultValue = LoginActivity.DEFAULT_VALUE;
                // true shows the progress bar and disables both fields, the three buttons and the
                // options stub; false reverses each step but makes the bar INVISIBLE rather than
                // GONE, so it keeps its layout space.
                thiz.getClass();
                // Show progress and lock all inputs while a request runs
                if(animate) {
                    ((ProgressBar)thiz.formBinding.progressBar).setVisibility(View.VISIBLE);
                    ((TextInputEditText)thiz.formBinding.emailInput).setEnabled(false);
                    ((TextInputEditText)thiz.formBinding.passwordInput).setEnabled(false);
                    ((MaterialButton)thiz.formBinding.primaryButton).setEnabled(false);
                    ((ViewStub)thiz.formBinding.optionsStub).setEnabled(false);
                    ((Button)thiz.formBinding.tertiaryButton).setEnabled(false);
                    ((Button)thiz.formBinding.secondaryButton).setEnabled(false);
                    // consentBinding is null-checked because it may be absent, and when it is
                    // present its two checkboxes and confirm button follow the same enabled state.
                    if (thiz.consentBinding != null) {
                        ((MaterialCheckBox)thiz.consentBinding.termsCheckBox).setEnabled(false);
                        ((MaterialCheckBox)thiz.consentBinding.privacyCheckBox).setEnabled(false);
                        ((Button)thiz.consentBinding.confirmButton).setEnabled(false);
                    }
                }
                else {
                    ((ProgressBar)thiz.formBinding.progressBar).setVisibility(View.INVISIBLE);
                    ((TextInputEditText)thiz.formBinding.emailInput).setEnabled(true);
                    ((TextInputEditText)thiz.formBinding.passwordInput).setEnabled(true);
                    ((MaterialButton)thiz.formBinding.primaryButton).setEnabled(true);
                    ((ViewStub)thiz.formBinding.optionsStub).setEnabled(true);
                    ((Button)thiz.formBinding.tertiaryButton).setEnabled(true);
                    ((Button)thiz.formBinding.secondaryButton).setEnabled(true);
                    // Mirrors the disable branch for the consent controls when that binding
                    // exists.
                    if (thiz.consentBinding != null) {
                        ((MaterialCheckBox)thiz.consentBinding.termsCheckBox).setEnabled(true);
                        ((MaterialCheckBox)thiz.consentBinding.privacyCheckBox).setEnabled(true);
                        ((Button)thiz.consentBinding.confirmButton).setEnabled(true);
                    }
                }
        }
    }
}
