/*
 * Finds the login screen's nine child views below one root and keeps them as final fields,
 * wrapping the provider bar in its own nested binding. inflate builds the layout detached and
 * hands it to bind. bind looks the IDs up one after another and returns a binding only when all of
 * them exist; otherwise it throws a NullPointerException naming the first missing ID. A returned
 * binding therefore holds no null view, though optionsStub is the stub itself, not its content.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import app.solvero.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import viewutil.ViewFinder;

/**
 * View binding of activity_login: the log-in form, the sign-up and forgot-password buttons and the
 * ViewStub of the sign-up options (layout_login_options).
 */
public final class LoginBinding {
    public final ScrollView root;
    public final TextInputEditText emailInput;
    public final TextInputEditText passwordInput;
    public final ProgressBar progressBar;
    public final MaterialButton primaryButton;
    /**
     * Declared as Button, so a MaterialButton in the layout also passes the cast, but
     * MaterialButton-only methods need a further cast.
     */
    public final Button tertiaryButton;
    /**
     * Nested binding of the provider bar, built by ProviderBarBinding.bind from the view found
     * under login_provider_bar.
     */
    public final ProviderBarBinding providerBar;
    public final Button secondaryButton;
    /**
     * Once the stub is inflated, it removes itself from the hierarchy and its layout takes its
     * place, so this field then points to a detached view. The inflated views must be taken from
     * the result of ViewStub.inflate.
     */
    public final ViewStub optionsStub;
    public final TextView footerText;

    public LoginBinding(ScrollView root, TextInputEditText emailInput, TextInputEditText passwordInput, ProgressBar progressBar, MaterialButton primaryButton, Button tertiaryButton, ProviderBarBinding providerBar, Button secondaryButton, ViewStub optionsStub, TextView footerText) {
        this.root = root;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.progressBar = progressBar;
        this.primaryButton = primaryButton;
        this.tertiaryButton = tertiaryButton;
        this.providerBar = providerBar;
        this.secondaryButton = secondaryButton;
        this.optionsStub = optionsStub;
        this.footerText = footerText;
    }

    public static LoginBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_login, null, false));
    }

    public static LoginBinding bind(View root) {
        // missingId always holds the id being looked up, so the exception names the first view
        // that is absent.
        int missingId = R.id.login_email_input;
        TextInputEditText emailInput = (TextInputEditText) ViewFinder.findChildViewById(R.id.login_email_input, root);
        if (emailInput != null) {
            missingId = R.id.login_password_input;
            TextInputEditText passwordInput = (TextInputEditText) ViewFinder.findChildViewById(R.id.login_password_input, root);
            if (passwordInput != null) {
                missingId = R.id.login_progress;
                ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(R.id.login_progress, root);
                if (progressBar != null) {
                    missingId = R.id.login_button;
                    MaterialButton primaryButton = (MaterialButton) ViewFinder.findChildViewById(R.id.login_button, root);
                    if (primaryButton != null) {
                        missingId = R.id.login_forgot_button;
                        Button tertiaryButton = (Button) ViewFinder.findChildViewById(R.id.login_forgot_button, root);
                        if (tertiaryButton != null) {
                            missingId = R.id.login_provider_bar;
                            // Kept as a plain View with no cast, because only
                            // ProviderBarBinding.bind interprets it.
                            View providerBar = ViewFinder.findChildViewById(R.id.login_provider_bar, root);
                            if (providerBar != null) {
                                missingId = R.id.login_sign_up_button;
                                Button secondaryButton = (Button) ViewFinder.findChildViewById(R.id.login_sign_up_button, root);
                                if (secondaryButton != null) {
                                    missingId = R.id.login_options_stub;
                                    ViewStub optionsStub = (ViewStub) ViewFinder.findChildViewById(R.id.login_options_stub, root);
                                    if (optionsStub != null) {
                                        missingId = R.id.login_footer_text;
                                        TextView footerText = (TextView) ViewFinder.findChildViewById(R.id.login_footer_text, root);
                                        if (footerText != null) {
                                            // ProviderBarBinding.bind runs last, inside the
                                            // constructor arguments, so it is never invoked when
                                            // any lookup in this method failed.
                                            return new LoginBinding((ScrollView) root, emailInput, passwordInput, progressBar, primaryButton, tertiaryButton, ProviderBarBinding.bind(providerBar), secondaryButton, optionsStub, footerText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if everything is present except the footer text, all earlier views were
        // found and the message names login_footer_text. getResourceName throws
        // Resources.NotFoundException if missingId has no resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
