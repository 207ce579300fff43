/*
 * Drives the log-in screen: onCreate either closes at once or builds the form, hooks the options
 * stub and observes four view-model values, each through a LoginStateObserver tagged 0 to 3.
 * onButtonClicked routes every click by view id and reads the email and password afresh each time.
 * The birth fields are shared by onButtonClicked and updateBirthDateView, and both read
 * consentBinding, so both need the options stub to have inflated first.
 */
package app.solvero;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.binding.LoginBinding;
import app.binding.LoginOptionsBinding;
import app.solvero.callbacks.LoginCallback;
import app.solvero.callbacks.LoginStateObserver;
import app.solvero.callbacks.LoginViewStubListener;
import app.solvero.callbacks.SignUpClickListener;

import ads2.ParseHelper;

import com.parse.ParseUser;

import base.HostActivity;
import dialogs.DialogHelper;
import store.ChatPushStore;
import ui.EmojiLoadCallback;
import viewmodel.LoginViewModel;

import java.util.Calendar;

/**
 * Log-in and sign-up screen. Log in with the email field's text and the password (LoginCallback
 * 1). Sign up opens the options (layout_login_options behind a ViewStub): birth month and year,
 * terms and privacy; confirming asks once more, then SignUpClickListener signs up. Success
 * restarts LauncherActivity. Extra "a" (add an account) keeps the screen open for a logged-in
 * user, whom it otherwise closes.
 */
public class LoginActivity extends HostActivity {
    /** Read by the callbacks before they cast their target. */
    public static final int DEFAULT_VALUE = 0;
    public LoginBinding formBinding;
    /** Null until the options stub inflates. */
    public LoginOptionsBinding consentBinding;
    public LoginViewModel viewModel;
    public ChatPushStore settings;
    /** Below 1900 and below 0 mean not chosen yet; birthMonth indexes month_array. */
    public int birthYear = 0;
    public int birthMonth = -1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before the logged-in test and its early return, so it happens even when the
        // screen closes at once.
        LauncherActivity.initParse(this, false);
        // Returning right after finish skips every later assignment, so formBinding, viewModel and
        // settings stay null on that path.
        if (!getIntent().getBooleanExtra("a", false) && !ParseHelper.isLoggedOut()) {
            finish();
            return;
        }
        settings = new ChatPushStore(this, 6);
        formBinding = LoginBinding.inflate(getLayoutInflater());
        setContentView(formBinding.root);
        // The listener is set before anything can inflate the stub, so the inflation that fills
        // consentBinding is not missed.
        formBinding.optionsStub.setOnInflateListener(new LoginViewStubListener(this));
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        viewModel.email.observe(this, new LoginStateObserver(this, 0));
        viewModel.password.observe(this, new LoginStateObserver(this, 1));
        viewModel.showOptions.observe(this, new LoginStateObserver(this, 2));
        viewModel.loading.observe(this, new LoginStateObserver(this, 3));
    }

    /** Shows the chosen birth month and year once both are set. */
    public final void updateBirthDateView() {
        // For example, year 1995 with month 2 shows the third month_array entry and 1995, while
        // year 0 or month -1 keeps the placeholder label.
        if (birthYear >= 1900 && birthMonth >= 0) {
            consentBinding.birthLabel.setText(getString(R.string.birth_date_selected, getResources().getTextArray(R.array.month_array)[birthMonth], birthYear));
        } else {
            consentBinding.birthLabel.setText(getString(R.string.birth_date_label));
        }
    }

    /** Click target of the form's buttons (onClick in the layouts) and of LoginClickListener 1. */
    public void onButtonClicked(View view) {
        int id = view.getId();
        // These are read on every click, so the forgot-password branch passes whatever email is
        // typed now; only the email is trimmed, and the password is kept as typed.
        String email = String.valueOf(formBinding.emailInput.getText()).trim();
        String password = String.valueOf(formBinding.passwordInput.getText());
        if (id == R.id.login_button) {
            viewModel.email.setValue(email);
            viewModel.password.setValue(password);
            // The view model gets the email and password before loading turns true, and all three
            // are set before the background login starts.
            viewModel.loading.setValue(true);
            ParseUser.logInInBackground(email, password, new LoginCallback(this, 1));
        } else if (id == R.id.login_sign_up_button) {
            viewModel.showOptions.setValue(true);
        } else if (id == R.id.login_forgot_button) {
            startActivity(new Intent(this, ResetPasswordActivity.class).putExtra("e", email));
        } else if (id == R.id.continue_button) {
            // For example, year 2000 and month 5 with only the terms box checked still fail here
            // and show the snackbar, and nothing is stored in the view model.
            if (birthYear < 1900 || birthMonth < 0 || !consentBinding.termsCheckBox.isChecked() || !consentBinding.privacyCheckBox.isChecked()) {
                EmojiLoadCallback.showSnackbar(view, getString(R.string.sign_up_incomplete), null);
                return;
            }
            viewModel.email.setValue(email);
            viewModel.password.setValue(password);
            // The birth date goes to setAge as "bd": the first day of the chosen month.
            Calendar calendar = Calendar.getInstance();
            // clear resets every field, including time of day and milliseconds, so the millis
            // depend only on year, month and the default time zone.
            calendar.clear();
            // birthMonth is zero-based like Calendar months, so index 0 gives January 1 of
            // birthYear.
            calendar.set(birthYear, birthMonth, 1);
            // The listener keeps the email, password and millis taken now, and sign-up happens
            // only through it, after the dialog.
            DialogHelper.showConfirmDialog(this, getString(R.string.sign_up), getString(R.string.sign_up_confirm, email), getString(R.string.sign_up), getString(android.R.string.cancel),
                    new SignUpClickListener(this, email, password, calendar.getTimeInMillis()), null);
        } else if (id == R.id.info_button) {
            DialogHelper.showMessage(this, getString(R.string.birth_date_info), null);
        } else if (id == R.id.scroll_to_top_text) {
            // pageType is a static field set just before the start, so WebViewActivity sees the
            // value of the last click: 1 here and 2 for legal info.
            WebViewActivity.pageType = 1;
            startActivity(new Intent(this, WebViewActivity.class));
        } else if (id == R.id.legal_info_text) {
            WebViewActivity.pageType = 2;
            startActivity(new Intent(this, WebViewActivity.class));
        }
    }
}
