/*
 * Binds the consent form inflated from a ViewStub on the login screen. It looks up each required
 * child view in a fixed order and stops at the first one not found, throwing with that view's
 * resource name. When all are found it fills a new LoginOptionsBinding, stores it on the activity,
 * and wires click listeners for the month and year buttons and two text views.
 */
package app.solvero.callbacks;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.solvero.LoginActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.Calendar;

import app.binding.LoginOptionsBinding;
import viewutil.ViewFinder;
import ui.photos.ClickHandler;

public final class LoginViewStubListener implements ViewStub.OnInflateListener {
    public final LoginActivity activity;
    
    public LoginViewStubListener(LoginActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onInflate(ViewStub stub, View inflated) {
        int defaultValue = LoginActivity.DEFAULT_VALUE;
        LoginActivity activity = this.activity;
        View view;
        int resId;
        view = inflated;
        
        // resId is set to each ID just before its lookup, so when a lookup returns null the nested
        // checks fall through with resId naming exactly that view.
        resId = 2_131_361_964;
        TextView birthLabel = (TextView) ViewFinder.findChildViewById(2131361964, view);
        if (birthLabel != null) {
            resId = 2_131_361_965;
            // Some views, such as these containers, the two toggle cards and the info button, are
            // only required to exist and are not copied into the binding.
            LinearLayout birthPickerContainer = (LinearLayout) ViewFinder.findChildViewById(2131361965, view);
            if (birthPickerContainer != null) {
                resId = 2_131_361_966;
                LinearLayout buttonContainer = (LinearLayout) ViewFinder.findChildViewById(2131361966, view);
                if (buttonContainer != null) {
                    resId = 2_131_362_096;
                    Button continueButton = (Button) ViewFinder.findChildViewById(2131362096, view);
                    if (continueButton != null) {
                        resId = 2_131_362_107;
                        MaterialButton monthSelectButton = (MaterialButton) ViewFinder.findChildViewById(2131362107, view);
                        if (monthSelectButton != null) {
                            resId = 2_131_362_108;
                            MaterialButton yearSelectButton = (MaterialButton) ViewFinder.findChildViewById(2131362108, view);
                            if (yearSelectButton != null) {
                                resId = 2_131_362_113;
                                MaterialCheckBox privacyCheckbox = (MaterialCheckBox) ViewFinder.findChildViewById(2131362113, view);
                                if (privacyCheckbox != null) {
                                    resId = 2_131_362_114;
                                    MaterialCheckBox marketingCheckbox = (MaterialCheckBox) ViewFinder.findChildViewById(2131362114, view);
                                    if (marketingCheckbox != null) {
                                        resId = 2_131_362_555;
                                        LinearLayout toggleCard3 = (LinearLayout) ViewFinder.findChildViewById(2131362555, view);
                                        if (toggleCard3 != null) {
                                            resId = 2_131_362_559;
                                            LinearLayout toggleCard2 = (LinearLayout) ViewFinder.findChildViewById(2131362559, view);
                                            if (toggleCard2 != null) {
                                                resId = 2_131_362_917;
                                                MaterialButton infoButton = (MaterialButton) ViewFinder.findChildViewById(2131362917, view);
                                                if (infoButton != null) {
                                                    resId = 2_131_363_114;
                                                    TextView legalInfoText = (TextView) ViewFinder.findChildViewById(2131363114, view);
                                                    if (legalInfoText != null) {
                                                        resId = 2_131_363_141;
                                                        View scrollToTopText = (TextView) ViewFinder.findChildViewById(2131363141, view);
                                                        if (scrollToTopText != null) {
                                                            LinearLayout rootView = (LinearLayout) view;
                                                            // Seven of the found views go into the binding; the
                                                            // marketing check box is stored as termsCheckBox and
                                                            // the continue button as confirmButton, and the year
                                                            // and month buttons are what LoginPickerListener
                                                            // later relabels through activity.consentBinding.
                                                            LoginOptionsBinding newConsentBinding = new LoginOptionsBinding();
                                                            newConsentBinding.birthLabel = birthLabel;
                                                            newConsentBinding.confirmButton = continueButton;
                                                            newConsentBinding.monthButton = monthSelectButton;
                                                            newConsentBinding.yearButton = yearSelectButton;
                                                            newConsentBinding.privacyCheckBox = privacyCheckbox;
                                                            newConsentBinding.termsCheckBox = marketingCheckbox;
                                                            newConsentBinding.legalInfoText = legalInfoText;
                                                            // The binding must be on the activity before the
                                                            // listeners below are set, because the next lines
                                                            // reach the buttons and legal text through
                                                            // activity.consentBinding.
                                                            activity.consentBinding = newConsentBinding;
                                                            // Both text views use LoginClickListener type 1,
                                                            // which falls to the default branch and hands the
                                                            // tapped view to activity.onButtonClicked.
                                                            scrollToTopText.setOnClickListener(new LoginClickListener(activity, 1));
                                                            ((TextView) activity.consentBinding.legalInfoText).setOnClickListener(new LoginClickListener(activity, 1));
                                                            Calendar calendar = Calendar.getInstance();
                                                            // The year button gets ClickHandler with the current
                                                            // calendar year, read once here, and type 2; the
                                                            // month button opens the month list through
                                                            // LoginClickListener type 0.
                                                            int year = calendar.get(Calendar.YEAR);
                                                            ((MaterialButton) activity.consentBinding.yearButton).setOnClickListener(new ClickHandler(activity, year, 2));
                                                            ((MaterialButton) activity.consentBinding.monthButton).setOnClickListener(new LoginClickListener(activity, 0));
                                                            // Returning here skips the exception, which is
                                                            // reached only when some lookup above found nothing.
                                                            return;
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
        // getResourceName turns the absent view's ID into its full package:type/entry resource
        // name for the message.
        String missingId = view.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
