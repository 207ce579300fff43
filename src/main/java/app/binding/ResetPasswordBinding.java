/*
 * Holds the password reset screen's inputs, their layouts and the two buttons, each assigned once
 * by the constructor. Nothing is looked up or checked here.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of activity_reset_password: the email, code and password inputs with their
 * layouts, the send (code) button and the reset button. ResetPasswordActivity looks the views up
 * itself; main_image and the toolbar are only checked for presence.
 */
public final class ResetPasswordBinding {
    public final ConstraintLayout root;
    public final TextInputEditText codeInput;
    public final TextInputEditText emailInput;
    public final TextInputLayout codeLayout;
    public final TextInputLayout emailLayout;
    public final TextInputLayout passwordLayout;
    public final TextInputEditText passwordInput;
    public final MaterialButton resetButton;
    public final MaterialButton sendButton;

    /**
     * Stores each argument unchanged. The three TextInputEditTexts and three TextInputLayouts are
     * passed by position in a different order from the form (code before email, password last), so
     * an argument swapped by mistake still compiles.
     */
    public ResetPasswordBinding(ConstraintLayout root, TextInputEditText codeInput, TextInputEditText emailInput, TextInputLayout codeLayout, TextInputLayout emailLayout, TextInputLayout passwordLayout, TextInputEditText passwordInput, MaterialButton resetButton, MaterialButton sendButton) {
        this.root = root;
        this.codeInput = codeInput;
        this.emailInput = emailInput;
        this.codeLayout = codeLayout;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.passwordInput = passwordInput;
        this.resetButton = resetButton;
        this.sendButton = sendButton;
    }
}
