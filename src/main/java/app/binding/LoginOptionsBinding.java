/*
 * Plain holder for the sign-up consent widgets: it looks nothing up, and other code assigns each
 * field after inflation.
 */
package app.binding;

import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * View binding of layout_login_options, the sign-up consent part of the login screen. The layout sits
 * behind a ViewStub, so LoginViewStubListener fills the fields once the stub inflates.
 */
public final class LoginOptionsBinding {
    /**
     * No constructor sets these, so each field is null until it is assigned.
     */
    public TextView birthLabel;
    public Button confirmButton;
    public MaterialButton monthButton;
    public MaterialButton yearButton;
    public MaterialCheckBox privacyCheckBox;
    public MaterialCheckBox termsCheckBox;
    public TextView legalInfoText;
}
