/*
 * Lets a logged-in user whose email is not yet verified enter a code, with a verify button and a
 * resend button. onCreate initialises Parse, inflates and checks the required views, and wraps
 * them in a VerifyEmailBinding. If there is no user, or the user is already verified, the activity
 * finishes. Otherwise it shows instructions containing the user's email, watches the code input
 * with InputTextWatcher, and gives each button a VerifyEmailClickListener: mode 0 for verify, mode
 * 1 for resend. The public flags and setFormEnabled are there for those callbacks, which receive
 * the activity.
 */
package app.solvero;

import viewutil.ViewFinder;

import app.binding.VerifyEmailBinding;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.solvero.callbacks.InputTextWatcher;
import app.solvero.callbacks.VerifyEmailClickListener;

import androidx.appcompat.app.ActionBar;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.parse.ParseUser;

import base.HostActivity;

import java.util.concurrent.atomic.AtomicBoolean;

public class VerifyEmailActivity extends HostActivity {
    /**
     * Mode value given to the verify button's listener; the resend button gets 1.
     */
    public static final int DEFAULT_STATE = 0;
    public VerifyEmailBinding binding;
    /**
     * In-progress flags for the send and resend requests; both start false.
     */
    public final AtomicBoolean sendInProgress = new AtomicBoolean(false), resendInProgress = new AtomicBoolean(false);

    // Passing true disables the verify button and code input while a request is running.
    public final void setFormEnabled(boolean enabled) {
        ((MaterialButton) binding.verifyButton).setEnabled(!enabled);
        ((TextInputLayout) binding.codeLayout).setEnabled(!enabled);
        // Re-enabling also clears sendInProgress: setFormEnabled(false) enables both controls and
        // sets sendInProgress to false. resendInProgress is not changed here.
        if (!enabled) {
            sendInProgress.set(false);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LauncherActivity.initParse(this, false);

        // Same pattern as the reset screen: inflate without a parent, then require each child
        // view.
        View root = getLayoutInflater().inflate(2131558450, null, false);
        TextInputEditText codeEditText = (TextInputEditText) ViewFinder.findChildViewById(2131362201, root);
        // A missing view throws at startup, with its resource name in the message.
        if (codeEditText == null) {
            throw missingView(root, 2131362201);
        }
        if ((ImageView) ViewFinder.findChildViewById(2131362492, root) == null) {
            throw missingView(root, 2131362492);
        }
        TextInputLayout codeInputLayout = (TextInputLayout) ViewFinder.findChildViewById(2131362525, root);
        if (codeInputLayout == null) {
            throw missingView(root, 2131362525);
        }
        MaterialButton resendButton = (MaterialButton) ViewFinder.findChildViewById(2131362852, root);
        if (resendButton == null) {
            throw missingView(root, 2131362852);
        }
        TextView messageText = (TextView) ViewFinder.findChildViewById(2131363021, root);
        if (messageText == null) {
            throw missingView(root, 2131363021);
        }
        if ((MaterialToolbar) ViewFinder.findChildViewById(R.id.toolbar, root) == null) {
            throw missingView(root, R.id.toolbar);
        }
        MaterialButton verifyButton = (MaterialButton) ViewFinder.findChildViewById(2131363174, root);
        if (verifyButton == null) {
            throw missingView(root, 2131363174);
        }

        ConstraintLayout rootLayout = (ConstraintLayout) root;
        binding = new VerifyEmailBinding(rootLayout, codeEditText, codeInputLayout, resendButton, messageText, verifyButton);
        setContentView(rootLayout);
        setSupportActionBar((Toolbar)findViewById(R.id.toolbar));

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        ParseUser currentUser = ParseUser.getCurrentUser();
        // getBoolean yields false when the user has no "emailVerified" value, so such a user stays
        // on this screen. After finish(), onCreate still returns normally, but no text, watcher or
        // listener is set up.
        if (currentUser == null || currentUser.getBoolean("emailVerified")) {
            finish();
        } else {
            ((TextView) binding.messageText).setText(getString(R.string.verify_instructions, currentUser.getEmail()));
            ((MaterialButton) binding.verifyButton).setEnabled(false);
            ((TextInputEditText) binding.codeInput).addTextChangedListener(new InputTextWatcher(this, 2));
            ((MaterialButton) binding.verifyButton).setOnClickListener(new VerifyEmailClickListener(this, DEFAULT_STATE));
            ((MaterialButton) binding.resendButton).setOnClickListener(new VerifyEmailClickListener(this, 1));
        }
    }

    // Error raised when the inflated layout lacks a required view.
    private static NullPointerException missingView(View root, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
