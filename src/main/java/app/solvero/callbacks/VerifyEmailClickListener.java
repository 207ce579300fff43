/*
 * Starts the two email verification cloud calls from button clicks: type 0 sends the entered code
 * to "verifyEmail", any other type asks "requestVerifyEmailCode" to resend it. Each path is
 * guarded by its own flag on the activity, and the replies go to VerifyEmailCallback with the
 * matching type.
 */
package app.solvero.callbacks;

import android.view.View;

import app.solvero.VerifyEmailActivity;

import ads2.ParseHelper;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.parse.FunctionCallback;
import com.parse.ParseCloud;

import java.util.HashMap;

public final class VerifyEmailClickListener implements View.OnClickListener {
    public final int type;
    public final VerifyEmailActivity activity;
    
    public VerifyEmailClickListener(VerifyEmailActivity activity, int position) {
        this.type = position;
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                if (activity.sendInProgress.compareAndSet(false, true)) {
                    activity.setFormEnabled(true);
                    int code = 0;
                    
                    String input = ((TextInputEditText) activity.binding.codeInput).getText().toString();
                    try {
                        // The code is sent as an int, so input "0123" becomes 123, and input that
                        // is not a number, such as "" or "12a", ends the click with
                        // setFormEnabled(false) and no call.
                        code = Integer.parseInt(input);
                    } catch (final NumberFormatException e) {
                        e.printStackTrace();
                        activity.setFormEnabled(false);
                        return;
                    }
                    
                    HashMap<String, Object> params = ParseHelper.newRequestParams();
                    params.put("c", code);
                    
                    FunctionCallback<Object> callback = new VerifyEmailCallback(activity, 0);
                    ParseCloud.callFunctionInBackground("verifyEmail", params, callback);
                }
                return;
            }
            default: {
                if (activity.resendInProgress.compareAndSet(false, true)) {
                    ((MaterialButton) activity.binding.resendButton).setEnabled(false);
                    ParseCloud.callFunctionInBackground("requestVerifyEmailCode", ParseHelper.newRequestParams(), new VerifyEmailCallback(activity, 1));
                }
                return;
            }
        }
    }
}
