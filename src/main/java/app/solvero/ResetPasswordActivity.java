/*
 * Hosts a password-reset form with an email field, a code field, a new-password field, a send-code
 * button and a reset button. onCreate initialises Parse, inflates the layout, checks that each
 * required child view exists, and wraps them in a ResetPasswordBinding. It then attaches a
 * PasswordTextWatcher to each input and a ResetPasswordClickListener to each button, telling them
 * apart by a mode number. Those callbacks receive the activity itself, so they can reach the
 * public binding, the two AtomicBoolean flags and setFormEnabled.
 */
package app.solvero;

import viewutil.ViewFinder;

import app.binding.ResetPasswordBinding;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.solvero.callbacks.PasswordTextWatcher;
import app.solvero.callbacks.ResetPasswordClickListener;

import androidx.appcompat.app.ActionBar;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.parse.ParseUser;

import base.HostActivity;

import java.util.concurrent.atomic.AtomicBoolean;

public class ResetPasswordActivity extends HostActivity {
    /**
     * Mode value passed to the watcher on the email input and to the reset button's click listener;
     * the other inputs get 1 and 2, the send button 1.
     */
    public static final int DEFAULT_STATE = 0;
    /**
     * Separate in-progress flags for the send-code and reset requests. Both start false, and
     * nothing in this class reads or changes them.
     */
    public final AtomicBoolean sendInProgress = new AtomicBoolean(false), resetInProgress = new AtomicBoolean(false);
    public ResetPasswordBinding binding;

    // Passing true disables the buttons and inputs while a request is running.
    public final void setFormEnabled(boolean enabled) {
        // The argument is flipped, so from here on the value is what each control is set to:
        // setFormEnabled(true) calls setEnabled(false) on both buttons and all three layouts.
        enabled = !enabled;
        ((MaterialButton) binding.sendButton).setEnabled(enabled);
        ((MaterialButton) binding.resetButton).setEnabled(enabled);
        ((TextInputLayout) binding.codeLayout).setEnabled(enabled);
        ((TextInputLayout) binding.emailLayout).setEnabled(enabled);
        ((TextInputLayout) binding.passwordLayout).setEnabled(enabled);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Parse is set up before ParseUser.getCurrentUser is called further down in onCreate.
        LauncherActivity.initParse(this, false);

        // Inflated without a parent; the root is later cast to ConstraintLayout, so the layout's
        // top element must be one.
        View root = getLayoutInflater().inflate(2131558448, null, false);
        TextInputEditText codeEditText = (TextInputEditText) ViewFinder.findChildViewById(2131362201, root);
        // Each lookup that finds nothing throws at once with the resource name, so a layout that
        // does not match the binding fails at startup instead of on first use.
        if (codeEditText == null) {
            throw missingView(root, 2131362201);
        }
        TextInputEditText emailEditText = (TextInputEditText) ViewFinder.findChildViewById(2131362314, root);
        if (emailEditText == null) {
            throw missingView(root, 2131362314);
        }
        // The image and the toolbar are only checked for presence and are not kept in the binding.
        if ((ImageView) ViewFinder.findChildViewById(2131362492, root) == null) {
            throw missingView(root, 2131362492);
        }
        TextInputLayout codeInputLayout = (TextInputLayout) ViewFinder.findChildViewById(2131362523, root);
        if (codeInputLayout == null) {
            throw missingView(root, 2131362523);
        }
        TextInputLayout emailInputLayout = (TextInputLayout) ViewFinder.findChildViewById(2131362524, root);
        if (emailInputLayout == null) {
            throw missingView(root, 2131362524);
        }
        TextInputLayout passwordInputLayout = (TextInputLayout) ViewFinder.findChildViewById(2131362527, root);
        if (passwordInputLayout == null) {
            throw missingView(root, 2131362527);
        }
        TextInputEditText passwordEditText = (TextInputEditText) ViewFinder.findChildViewById(2131362771, root);
        if (passwordEditText == null) {
            throw missingView(root, 2131362771);
        }
        MaterialButton resetButton = (MaterialButton) ViewFinder.findChildViewById(2131362853, root);
        if (resetButton == null) {
            throw missingView(root, 2131362853);
        }
        MaterialButton sendButton = (MaterialButton) ViewFinder.findChildViewById(2131362906, root);
        if (sendButton == null) {
            throw missingView(root, 2131362906);
        }
        if ((MaterialToolbar) ViewFinder.findChildViewById(R.id.toolbar, root) == null) {
            throw missingView(root, R.id.toolbar);
        }

        ConstraintLayout rootLayout = (ConstraintLayout) root;
        // The binding keeps the root plus the eight looked-up children that later code needs.
        binding = new ResetPasswordBinding(rootLayout, codeEditText, emailEditText, codeInputLayout, emailInputLayout,
                passwordInputLayout, passwordEditText, resetButton, sendButton);
        setContentView(rootLayout);
        // findViewById only finds the toolbar after setContentView; making it the action bar is
        // what lets the up arrow appear and be reported as android.R.id.home.
        setSupportActionBar((Toolbar)findViewById(R.id.toolbar));

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The email watcher is attached first, so the prefill enables "send code" for a valid
        // address. A logged-in user's email wins over the "e" extra.
        ((MaterialButton) binding.sendButton).setEnabled(false);
        ((TextInputEditText) binding.emailInput).addTextChangedListener(new PasswordTextWatcher(this, DEFAULT_STATE));
        ParseUser currentUser = ParseUser.getCurrentUser();
        if (currentUser != null) {
            ((TextInputEditText) binding.emailInput).setText(currentUser.getEmail());
        } else {
            // The "e" extra is only read when no user is logged in; if it is absent, the email
            // field stays empty and send stays disabled.
            String email = getIntent().getStringExtra("e");
            if (email != null) {
                ((TextInputEditText) binding.emailInput).setText(email);
            }
        }

        ((TextInputEditText) binding.codeInput).addTextChangedListener(new PasswordTextWatcher(this, 1));
        ((TextInputEditText) binding.passwordInput).addTextChangedListener(new PasswordTextWatcher(this, 2));
        ((MaterialButton) binding.sendButton).setOnClickListener(new ResetPasswordClickListener(this, 1));
        ((MaterialButton) binding.resetButton).setOnClickListener(new ResetPasswordClickListener(this, DEFAULT_STATE));
    }

    // Error raised when the inflated layout lacks a required view.
    private static NullPointerException missingView(View root, int id) {
        // getResourceName gives the full package:type/entry name, which makes the error message
        // readable; it throws Resources.NotFoundException for an unknown id.
        return new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow simply closes this screen; any other item goes to HostActivity's handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
