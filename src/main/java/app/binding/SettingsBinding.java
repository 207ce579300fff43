/*
 * Collects the views of one form screen together with nested FormFieldBinding holders. The views
 * include login, sign-up, reset and logout buttons, an email input with its layout, a chip group,
 * a toggle group, four switches, a toolbar and assorted text views. The constructor stores each
 * reference in a public final field; it builds nothing and checks nothing.
 */
package app.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.solvero.views.PressedTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds final references for one settings layout (activity_upload). Besides views it carries four
 * FormFieldBinding references (the title, artist, owner and source fields), which are passed in
 * whole.
 */
public final class SettingsBinding {

    /**
     * Receives the constructor parameter named blockedItemsStore. The parameter names of the
     * FormFieldBinding arguments differ from these field names, so match them by position, not by
     * name.
     */
    public final FormFieldBinding headerBinding;
    /**
     * Four adjacent MaterialButton parameters fill login, sign-up, reset and logout in that order.
     */
    public final MaterialButton loginButton;
    public final MaterialButton signUpButton;
    public final MaterialButton resetButton;
    public final MaterialButton logoutButton;
    public final ChipGroup chipGroup;
    /**
     * Gets the eighth argument, the second ConstraintLayout in the parameter list.
     */
    public final ConstraintLayout rootLayout;
    /**
     * Filled from the keyedLockCache parameter, the ninth argument.
     */
    public final FormFieldBinding stateView;
    public final TextInputEditText emailInput;
    /**
     * contentContainer and overlay are both FrameLayouts from adjacent parameters, so only
     * argument order separates them.
     */
    public final FrameLayout contentContainer;
    public final FrameLayout overlay;
    public final TextInputLayout emailLayout;
    public final LinearLayout buttonRow;
    public final ProgressBar progressBar;
    /**
     * backButton, nextButton and skipButton are plain Buttons; the toggle group parameter sits
     * between the first and the other two.
     */
    public final Button backButton;
    public final MaterialButtonToggleGroup toggleGroup;
    public final Button nextButton;
    public final Button skipButton;
    public final NestedScrollView scrollView;
    public final FormFieldBinding settingsStore;
    /**
     * Four adjacent MaterialSwitch parameters fill notify, dark mode, auto sync and beta in that
     * order; swapping two compiles but binds the wrong views.
     */
    public final MaterialSwitch notifySwitch;
    public final MaterialSwitch darkModeSwitch;
    public final MaterialSwitch autoSyncSwitch;
    public final MaterialSwitch betaSwitch;
    public final FormFieldBinding presenter;
    public final Toolbar toolbar;
    /**
     * Six consecutive TextView parameters fill title, subtitle, error, hint, label and counter
     * text in order; linkText, the last parameter, is a PressedTextView.
     */
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView errorText;
    public final TextView hintText;
    public final TextView labelText;
    public final TextView counterText;
    public final PressedTextView linkText;

    /**
     * Argument order must match the layout's views exactly because most types repeat; a null
     * argument is stored unchanged.
     */
    public SettingsBinding(
            ConstraintLayout constraintLayout,
            FormFieldBinding blockedItemsStore,
            MaterialButton materialButton,
            MaterialButton materialButton2,
            MaterialButton materialButton3,
            MaterialButton materialButton4,
            ChipGroup chipGroup,
            ConstraintLayout constraintLayout2,
            FormFieldBinding keyedLockCache,
            TextInputEditText textInputEditText,
            FrameLayout frameLayout,
            FrameLayout frameLayout2,
            TextInputLayout textInputLayout,
            LinearLayout linearLayout,
            ProgressBar progressBar,
            Button button,
            MaterialButtonToggleGroup materialButtonToggleGroup,
            Button button2,
            Button button3,
            NestedScrollView nestedScrollView,
            FormFieldBinding settingsStore,
            MaterialSwitch materialSwitch,
            MaterialSwitch materialSwitch2,
            MaterialSwitch materialSwitch3,
            MaterialSwitch materialSwitch4,
            FormFieldBinding presenter,
            Toolbar toolbar,
            TextView textView,
            TextView textView2,
            TextView textView3,
            TextView textView4,
            TextView textView5,
            TextView textView6,
            PressedTextView pressedTextView) {
        this.headerBinding = blockedItemsStore;
        this.loginButton = materialButton;
        this.signUpButton = materialButton2;
        this.resetButton = materialButton3;
        this.logoutButton = materialButton4;
        this.chipGroup = chipGroup;
        this.rootLayout = constraintLayout2;
        this.stateView = keyedLockCache;
        this.emailInput = textInputEditText;
        this.contentContainer = frameLayout;
        this.overlay = frameLayout2;
        this.emailLayout = textInputLayout;
        this.buttonRow = linearLayout;
        this.progressBar = progressBar;
        this.backButton = button;
        this.toggleGroup = materialButtonToggleGroup;
        this.nextButton = button2;
        this.skipButton = button3;
        this.scrollView = nestedScrollView;
        this.settingsStore = settingsStore;
        this.notifySwitch = materialSwitch;
        this.darkModeSwitch = materialSwitch2;
        this.autoSyncSwitch = materialSwitch3;
        this.betaSwitch = materialSwitch4;
        this.presenter = presenter;
        this.toolbar = toolbar;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.errorText = textView3;
        this.hintText = textView4;
        this.labelText = textView5;
        this.counterText = textView6;
        this.linkText = pressedTextView;
    }
}
