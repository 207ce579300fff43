/*
 * Holds the email verification screen's code input and its layout, the resend and verify buttons,
 * and the message text. The constructor sets each once and does no lookup or check.
 */
package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of activity_verify_email: the code field and its layout, the resend and verify
 * buttons and the instruction text. VerifyEmailActivity looks the views up itself; main_image and
 * the toolbar are only checked for presence.
 */
public final class VerifyEmailBinding {
    public final ConstraintLayout root;
    public final TextInputEditText codeInput;
    public final TextInputLayout codeLayout;
    public final MaterialButton resendButton;
    public final TextView messageText;
    public final MaterialButton verifyButton;

    /**
     * Stores each argument unchanged. resendButton and verifyButton share a type, so passing them
     * in the wrong order compiles but swaps their roles.
     */
    public VerifyEmailBinding(ConstraintLayout root, TextInputEditText codeInput, TextInputLayout codeLayout, MaterialButton resendButton, TextView messageText, MaterialButton verifyButton) {
        this.root = root;
        this.codeInput = codeInput;
        this.codeLayout = codeLayout;
        this.resendButton = resendButton;
        this.messageText = messageText;
        this.verifyButton = verifyButton;
    }
}
