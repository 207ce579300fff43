/*
 * Forwards consent form load results, sending success to one supplied listener and failure to
 * another, so a single object can be registered for both UserMessagingPlatform callbacks.
 */
package app.consent;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentFormListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener, UserMessagingPlatform.OnConsentFormLoadFailureListener {

    public final UserMessagingPlatform.OnConsentFormLoadSuccessListener successListener;

    public final UserMessagingPlatform.OnConsentFormLoadFailureListener failureListener;

    /**
     * Neither listener is checked for null; a null one fails with NullPointerException only when
     * its callback is delivered.
     */
    public ConsentFormListener(
            UserMessagingPlatform.OnConsentFormLoadSuccessListener successListener,
            UserMessagingPlatform.OnConsentFormLoadFailureListener failureListener) {
        this.successListener = successListener;
        this.failureListener = failureListener;
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        failureListener.onConsentFormLoadFailure(formError);
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        successListener.onConsentFormLoadSuccess(consentForm);
    }
}
