/*
 * Handles the two buttons of the password-reset screen. Kind 0 parses the entered code as an int
 * and sends email, password and code to the "resetPassword" cloud function. Any other kind sends
 * only the email to "requestResetPasswordCode". Each request is limited to one at a time by its
 * own flag on the activity, and the result goes to ResetPasswordCallback kind 0 or 1.
 */
package app.solvero.callbacks;

import android.view.View;

import app.solvero.ResetPasswordActivity;

import ads2.ParseHelper;

import com.google.android.material.textfield.TextInputEditText;
import com.parse.ParseCloud;

import java.util.HashMap;

public final class ResetPasswordClickListener implements View.OnClickListener {
    public final int kind;
    public final ResetPasswordActivity activity;

    public ResetPasswordClickListener(ResetPasswordActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                ResetPasswordActivity activity = this.activity;
                // While sendInProgress is set, further taps do nothing; this listener clears it
                // only when the code does not parse.
                if (activity.sendInProgress.compareAndSet(false, true)) {
                    // Called with true as the request starts; the parse-failure path below undoes
                    // it with false before returning.
                    activity.setFormEnabled(true);
                    // The email is trimmed but the password is sent exactly as typed, so spaces in
                    // it are kept.
                    String email = activity.binding.emailInput.getText().toString().trim();
                    String password = activity.binding.passwordInput.getText().toString();
                    String code = activity.binding.codeInput.getText().toString();
                    int parseInt;
                    try {
                        // Empty, non-numeric or out-of-range input such as "99999999999" throws;
                        // leading zeros are lost, so "0123" is sent as 123.
                        parseInt = Integer.parseInt(code);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        activity.setFormEnabled(false);
                        activity.sendInProgress.set(false);
                        return;
                    }
                    HashMap params = ParseHelper.newRequestParams();
                    params.put("e", email);
                    params.put("p", password);
                    // The code is sent as a boxed Integer, not as the typed string.
                    params.put("c", parseInt);
                    ParseCloud.callFunctionInBackground("resetPassword", params, new ResetPasswordCallback(activity, 0));
                }
                return;
            }

            default: {
                ResetPasswordActivity activity = this.activity;
                // A separate flag from sendInProgress, so a code request and a reset can be in
                // flight together; this listener never clears it.
                if (activity.resetInProgress.compareAndSet(false, true)) {
                    activity.setFormEnabled(true);
                    String email = activity.binding.emailInput.getText().toString().trim();
                    HashMap params = ParseHelper.newRequestParams();
                    params.put("e", email);
                    ParseCloud.callFunctionInBackground("requestResetPasswordCode", params, new ResetPasswordCallback(activity, 1));
                }
                return;
            }
        }
    }
}
