/*
 * Receives Play Billing query results for a PremiumFragment. Mode 1 fills the level-up product
 * list sorted by price. Any other mode fills the premium product list in the order received. Both
 * modes skip work once the fragment is no longer alive. A failed query reveals a retry button
 * whose ActionClickListener action repeats that same query. Purchase query results are handed
 * straight to the fragment.
 */
package app.dispatch4;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.view.View;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import util.ActivityUtils;

public final class SectionPresenter implements ProductDetailsResponseListener, PurchasesResponseListener {
    public final int mode;
    public final PremiumFragment fragment;

    public SectionPresenter(PremiumFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onProductDetailsResponse(BillingResult response, List list) {
        switch (mode) {
            case 1:
                {
                    PremiumFragment fragment = this.fragment;
                    if (ActivityUtils.isAlive(fragment)) {
                        // Response code 0 is BillingClient's OK code. Any other code shows the
                        // retry button instead of the products.
                        if (response.getResponseCode() == 0) {
                            Context context = fragment.requireContext();
                            LayoutInflater inflater = LayoutInflater.from(context);
                            // The list is sorted in place, cheapest first. For example, an offer
                            // of 990000 micros comes before one of 4990000.
                            list.sort(Comparator.comparingLong(new SortKeyExtractor()));
                            fragment.showProducts(list, context, inflater, (LinearLayout) fragment.binding.levelUpContainer, 2131755009);
                        } else {
                            ((MaterialButton) fragment.binding.levelUpRetryButton).setVisibility(View.VISIBLE);
                            ((MaterialButton) fragment.binding.levelUpRetryButton).setOnClickListener(new ActionClickListener(fragment, 1));
                        }
                    }
                    return;
                }
            default:
                {
                    PremiumFragment fragment = this.fragment;
                    if (ActivityUtils.isAlive(fragment)) {
                        if (response.getResponseCode() == 0) {
                            Context context = fragment.requireContext();
                            fragment.showProducts(list, context, LayoutInflater.from(context), (LinearLayout) fragment.binding.premiumContainer, 2131231365);
                        } else {
                            ((MaterialButton) fragment.binding.premiumRetryButton).setVisibility(View.VISIBLE);
                            ((MaterialButton) fragment.binding.premiumRetryButton).setOnClickListener(new ActionClickListener(fragment, 3));
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult result, List ite) {
        // The purchase list is passed on as received. The BillingResult is not read here.
        fragment.processPurchases(ite);
    }
}
