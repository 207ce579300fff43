/*
 * Shows the signed-in user's account details, with buttons for posts, comments, endorsements, the
 * account itself, a balance and three scope choices. Each button gets a
 * DeleteAccountClickListener2 in its own mode. onCreate binds the views by hand and closes the
 * screen if no user is signed in. Otherwise it shows the username and email, hides the
 * confirmation section, wires the listeners and finally clicks the default scope button once.
 * runCloudAction is the shared path for a cloud request: it shows a loading label on the button,
 * disables it, and hands the button, its old text and the result strings to
 * DeleteAccountResultCallback. updateDeleteButtons chooses between the delete and balance buttons
 * from the user's x value.
 */
package app.solvero;

import util.ActivityUtils;

import viewutil.ViewFinder;

import app.admin.ToggleListener;

import app.binding.DeleteAccountBinding;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.solvero.callbacks.DeleteAccountClickListener2;
import app.solvero.callbacks.DeleteAccountResultCallback;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.parse.ParseCloud;
import com.parse.ParseUser;

import base.HostActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import ads2.ParseHelper;

import navigation.NavigationCallback;

/**
 * The binding is assigned in onCreate and read by every other method, so none of them may run
 * before the views are bound.
 */
public class DeleteAccountActivity extends HostActivity {
    public static final int STATE_IDLE = 0;
    public DeleteAccountBinding binding;
    /**
     * Six flags are created false in onCreate. runCloudAction passes whichever one it is given to
     * DeleteAccountResultCallback and never reads or changes a flag itself.
     */
    public AtomicBoolean checkRunning;
    public AtomicBoolean deleteRunning;
    public AtomicBoolean resetRunning;
    public AtomicBoolean exportRunning;
    public AtomicBoolean cancelRunning;
    public AtomicBoolean restoreRunning;
    /**
     * Reset to false in onCreate at the same time the confirmation layout is hidden.
     */
    public boolean confirmed;
    /**
     * Stays null until updateDeleteButtons reads x from the user. It is a Long so that it can hold
     * this unset state.
     */
    public Long balance = null;

    /**
     * The button text is captured before it is replaced, and the callback receives it so the label
     * can be restored. The button is disabled so it cannot start a second request while one is
     * running. The password is read from the field at call time and sent as p, so an empty field
     * sends an empty string. loadingResId is used only here, and the other IDs, the flag and
     * onSuccess go to the callback.
     */
    public final void runCloudAction(final Button button, String cloudFunction, final int errorResId, final int successResId,
                        int loadingResId, final AtomicBoolean atomic, final NavigationCallback onSuccess) {
        final CharSequence text = button.getText();
        button.setText(this.getString(loadingResId));
        button.setEnabled(false);
        var params = ParseHelper.newRequestParams();
        params.put("p", ((TextInputEditText) binding.passwordInput).getText().toString());
        ParseCloud.callFunctionInBackground(cloudFunction, params, new DeleteAccountResultCallback(this, errorResId, successResId, onSuccess, atomic, button, text));
    }

    /**
     * balance is stored before the liveness check, so it is updated even when the views are left
     * alone. A value of zero or less shows the delete button and hides the balance button, and a
     * positive value does the reverse: 0 shows delete, 5 shows balance. When the activity is
     * alive, exactly one of the two buttons is visible afterwards.
     */
    public final void updateDeleteButtons(ParseUser currentUser) {
        this.balance = currentUser.getLong("x");
        if (ActivityUtils.isAlive(this)) {
            if (this.balance <= 0) {
                ((MaterialButton) binding.deleteButton).setVisibility(View.VISIBLE);
                ((MaterialButton) binding.balanceButton).setVisibility(View.GONE);
            } else {
                ((MaterialButton) binding.deleteButton).setVisibility(View.GONE);
                ((MaterialButton) binding.balanceButton).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fills the three counters through format strings. onCreate calls this with zeros, so all
     * three show 0 until real counts arrive.
     */
    public final void showCounts(int posts, int comments, int endorsements) {
        ((TextView) binding.postsCountText).setText(this.getString(R.string.delete_account_posts, posts));
        ((TextView) binding.commentsCountText).setText(this.getString(R.string.delete_account_comments, comments));
        ((TextView) binding.endorsementsCountText).setText(this.getString(R.string.delete_account_endorsements, endorsements));
    }

    /**
     * Binds the views, sets up the toolbar and the six flags, then either closes the screen for a
     * missing user or fills and wires it. The method ends with return or by throwing when a
     * required view is absent.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558436, null, false);
        // Bind the layout's views by hand; the first missing one is reported below
        int missingId = 2131361843;
        // The first view is only checked for presence and is not kept. missingId is set before
        // each lookup, so it names whichever view stops the chain.
        if (ViewFinder.findChildViewById(2131361843, view) != null) {
            missingId = 2131362115;
            MaterialCheckBox confirmCheckBox = (MaterialCheckBox) ViewFinder.findChildViewById(2131362115, view);
            if (confirmCheckBox != null) {
                missingId = 2131362138;
                MaterialButton balanceButton = (MaterialButton) ViewFinder.findChildViewById(2131362138, view);
                if (balanceButton != null) {
                    missingId = 2131362207;
                    TextView commentsCountText = (TextView) ViewFinder.findChildViewById(2131362207, view);
                    if (commentsCountText != null) {
                        missingId = 2131362249;
                        MaterialButton deleteCommentsButton = (MaterialButton) ViewFinder.findChildViewById(2131362249, view);
                        if (deleteCommentsButton != null) {
                            missingId = 2131362250;
                            MaterialButton deleteEndorsementsButton = (MaterialButton) ViewFinder.findChildViewById(2131362250, view);
                            if (deleteEndorsementsButton != null) {
                                missingId = 2131362251;
                                MaterialButton deletePostsButton = (MaterialButton) ViewFinder.findChildViewById(2131362251, view);
                                if (deletePostsButton != null) {
                                    missingId = 2131362295;
                                    TextInputEditText passwordInput = (TextInputEditText) ViewFinder.findChildViewById(2131362295, view);
                                    if (passwordInput != null) {
                                        missingId = 2131362548;
                                        LinearLayout confirmationLayout = (LinearLayout) ViewFinder.findChildViewById(2131362548, view);
                                        if (confirmationLayout != null) {
                                            missingId = 2131362631;
                                            TextView endorsementsCountText = (TextView) ViewFinder.findChildViewById(2131362631, view);
                                            if (endorsementsCountText != null) {
                                                missingId = 2131362790;
                                                TextView postsCountText = (TextView) ViewFinder.findChildViewById(2131362790, view);
                                                if (postsCountText != null) {
                                                    missingId = 2131362833;
                                                    MaterialButton firstScopeButton = (MaterialButton) ViewFinder.findChildViewById(2131362833, view);
                                                    if (firstScopeButton != null) {
                                                        missingId = 2131362834;
                                                        MaterialButton secondScopeButton = (MaterialButton) ViewFinder.findChildViewById(2131362834,
                                                                view);
                                                        if (secondScopeButton != null) {
                                                            missingId = 2131362835;
                                                            MaterialButton defaultScopeButton = (MaterialButton) ViewFinder.findChildViewById(2131362835,
                                                                    view);
                                                            if (defaultScopeButton != null) {
                                                                missingId = 2131362905;
                                                                MaterialButton deleteButton = (MaterialButton) ViewFinder.findChildViewById(2131362905,
                                                                        view);
                                                                if (deleteButton != null) {
                                                                    missingId = 2131363004;
                                                                    // This view and the toolbar are required to exist
                                                                    // but are left out of the binding. The toolbar is
                                                                    // found again by id after setContentView.
                                                                    if (ViewFinder.findChildViewById(2131363004, view) != null) {
                                                                        missingId = R.id.home_toolbar;
                                                                        if (ViewFinder.findChildViewById(R.id.home_toolbar, view) != null) {
                                                                            TextView accountInfoText = (TextView) ViewFinder.findChildViewById(2131363071,
                                                                                    view);
                                                                            if (accountInfoText != null) {
                                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                                binding = new DeleteAccountBinding(root, confirmCheckBox, balanceButton,
                                                                                        commentsCountText, deleteCommentsButton, deleteEndorsementsButton,
                                                                                        deletePostsButton, passwordInput, confirmationLayout,
                                                                                        endorsementsCountText, postsCountText, firstScopeButton,
                                                                                        secondScopeButton, defaultScopeButton, deleteButton, accountInfoText);
                                                                                setContentView(root);
                                                                                Toolbar toolbar = this.findViewById(R.id.home_toolbar);
                                                                                this.setSupportActionBar(toolbar);
                                                                                androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
                                                                                if (actionBar != null) {
                                                                                    actionBar.setDisplayHomeAsUpEnabled(true);
                                                                                }

                                                                                // The flags are created after the views are bound
                                                                                // and before any listener is attached, so no click
                                                                                // can reach a null flag.
                                                                                this.checkRunning = new AtomicBoolean(false);
                                                                                this.deleteRunning = new AtomicBoolean(false);
                                                                                this.resetRunning = new AtomicBoolean(false);
                                                                                this.exportRunning = new AtomicBoolean(false);
                                                                                this.cancelRunning = new AtomicBoolean(false);
                                                                                this.restoreRunning = new AtomicBoolean(false);

                                                                                // With no signed-in user the screen closes right
                                                                                // after its views are set, and no text or listeners
                                                                                // are set up.
                                                                                ParseUser currentUser = ParseUser.getCurrentUser();
                                                                                if (currentUser == null) {
                                                                                    this.finish();
                                                                                } else {
                                                                                    // The button choice is made before the listeners are
                                                                                    // attached. The info text uses delete_account_info
                                                                                    // with the username and email as its arguments.
                                                                                    this.updateDeleteButtons(currentUser);
                                                                                    ((TextView) binding.accountInfoText).setText(this.getString(R.string.delete_account_info, currentUser.getUsername(), currentUser.getEmail()));

                                                                                    // The confirmation section starts hidden and
                                                                                    // confirmed starts false. The checkbox listener is
                                                                                    // attached only after that, so this initial state
                                                                                    // does not fire it.
                                                                                    this.confirmed = false;
                                                                                    ((LinearLayout) binding.confirmationLayout).setVisibility(View.GONE);
                                                                                    ((MaterialCheckBox) binding.confirmCheckBox).setOnCheckedChangeListener(new ToggleListener(this, 2));

                                                                                    ((MaterialButton) binding.deletePostsButton).setOnClickListener(new DeleteAccountClickListener2(this, 0));
                                                                                    ((MaterialButton) binding.deleteCommentsButton).setOnClickListener(new DeleteAccountClickListener2(this, 1));
                                                                                    ((MaterialButton) binding.deleteEndorsementsButton).setOnClickListener(new DeleteAccountClickListener2(this, 2));
                                                                                    ((MaterialButton) binding.deleteButton).setOnClickListener(new DeleteAccountClickListener2(this, 3));

                                                                                    ((MaterialButton) binding.balanceButton).setOnClickListener(new DeleteAccountClickListener2(this, 4));
                                                                                    // The three scope buttons share one listener
                                                                                    // instance in mode 5, while the four delete actions
                                                                                    // and the balance button each get their own instance
                                                                                    // in modes 0 to 4.
                                                                                    DeleteAccountClickListener2 listener = new DeleteAccountClickListener2(this, 5);
                                                                                    ((MaterialButton) binding.defaultScopeButton).setOnClickListener(listener);
                                                                                    ((MaterialButton) binding.firstScopeButton).setOnClickListener(listener);
                                                                                    ((MaterialButton) binding.secondScopeButton).setOnClickListener(listener);

                                                                                    // Counts start at zero. The click on the default
                                                                                    // scope button comes after every listener is
                                                                                    // attached, so the mode 5 listener runs once as if
                                                                                    // the user had tapped that button.
                                                                                    this.showCounts(0, 0, 0);
                                                                                    ((MaterialButton) binding.defaultScopeButton).performClick();
                                                                                }
                                                                                return;
                                                                            }
                                                                            // The last lookup sets missingId after it fails, in
                                                                            // this branch, instead of before the lookup.
                                                                            missingId = 2131363071;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup in the chain failed. The message names the missing view by
        // its resource name.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * The action bar's Home button goes through onBackPressed, and every other item is passed to
     * the superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
