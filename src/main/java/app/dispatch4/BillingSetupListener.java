/*
 * Acts on the billing connection's outcome. Either both product queries run on the host, or both
 * retry buttons on the host's binding become visible with fresh click listeners.
 */
package app.dispatch4;

import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

/**
 * The premium screen's billing connection listener: once the connection is set up, both product
 * queries run; when billing is unavailable or the connection is lost, both retry buttons show and
 * connect again (RetryClickListener reaches the screen through host).
 */
public final class BillingSetupListener implements BillingClientStateListener {
    public final PremiumFragment host;

    public BillingSetupListener(PremiumFragment host, int kind) {
        this.host = host;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult result) {
        // Any code other than OK counts as failure, not just unavailable. A failed setup passes
        // kinds 0 and 1 to the retry listeners.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            host.queryLevelUpProducts();
            host.queryPremiumProduct();
        } else {
            showRetry(0, 1);
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        // A lost connection passes kinds 2 and 3. The retry listeners can therefore tell it apart
        // from a failed setup.
        showRetry(2, 3);
    }

    /**
     * setOnClickListener replaces any earlier listener. Repeated failures leave exactly one
     * listener on each button.
     */
    private void showRetry(int levelUpKind, int premiumKind) {
        host.binding.levelUpRetryButton.setVisibility(View.VISIBLE);
        host.binding.levelUpRetryButton.setOnClickListener(new RetryClickListener(this, levelUpKind));
        host.binding.premiumRetryButton.setVisibility(View.VISIBLE);
        host.binding.premiumRetryButton.setOnClickListener(new RetryClickListener(this, premiumKind));
    }
}
