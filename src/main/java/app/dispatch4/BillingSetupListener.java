package app.dispatch4;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

/**
 * The premium screen's billing connection listener: once the connection is set up, both product
 * queries run. RetryClickListener reaches the screen through host.
 */
public final class BillingSetupListener implements BillingClientStateListener {
    public final PremiumFragment host;

    public BillingSetupListener(PremiumFragment host, int kind) {
        this.host = host;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult result) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            host.queryLevelUpProducts();
            host.queryPremiumProduct();
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }
}
