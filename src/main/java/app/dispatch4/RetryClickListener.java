/*
 * Handles a click by restarting the billing connection of the PremiumFragment held by a
 * BillingSetupListener.
 */
package app.dispatch4;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final int kind;
    public final BillingSetupListener holder;

    public RetryClickListener(BillingSetupListener notificationHelper, int i) {
        this.kind = i;
        this.holder = notificationHelper;
    }

    @Override
    public final void onClick(View view) {
        // All four branches make the same call, so kind does not change behaviour, and holder.host
        // must be a PremiumFragment for every kind.
        switch (this.kind) {
            case 0:
                ((PremiumFragment) this.holder.host).startBillingConnection();
                return;
            case 1:
                ((PremiumFragment) this.holder.host).startBillingConnection();
                return;
            case 2:
                ((PremiumFragment) this.holder.host).startBillingConnection();
                return;
            default:
                ((PremiumFragment) this.holder.host).startBillingConnection();
                return;
        }
    }
}
