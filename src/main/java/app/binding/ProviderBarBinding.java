/*
 * Wraps the provider bar's root layout, which has no child views to bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * View binding of login_provider_bar, the bar between the log-in and sign-up buttons; included in
 * activity_login as LoginBinding.providerBar.
 */
public final class ProviderBarBinding {
    public final LinearLayout root;

    public ProviderBarBinding(LinearLayout root) {
        this.root = root;
    }

    /**
     * Only casts root; any root other than a LinearLayout throws ClassCastException.
     */
    public static ProviderBarBinding bind(View root) {
        return new ProviderBarBinding((LinearLayout) root);
    }
}
