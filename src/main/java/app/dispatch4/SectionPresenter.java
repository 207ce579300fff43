package app.dispatch4;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import billing.BillingResponse;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import util.ActivityUtils;

/**
 * mode 1 renders level-up products. Any other value renders premium products.
 */
public final class SectionPresenter {
    public final int mode;
    public final PremiumFragment fragment;

    public SectionPresenter(PremiumFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    public void renderSection(BillingResponse response, ArrayList list) {
        switch (mode) {
            case 1:
                {
                    PremiumFragment fragment = this.fragment;
                    // The response can arrive after the fragment stopped being active; then
                    // nothing is touched.
                    if (ActivityUtils.isAlive(fragment)) {
                        // Only code 0 renders products. Any other code makes the retry button
                        // visible (0 is View.VISIBLE), and action 1 repeats the level-up query.
                        if (response.code == 0) {
                            Context context = fragment.requireContext();
                            LayoutInflater inflater = LayoutInflater.from(context);
                            // Sorts the caller's list in place by price, ascending. The premium
                            // list below keeps its given order.
                            list.sort(Comparator.comparingLong(new SortKeyExtractor()));
                            fragment.showProducts(list, context, inflater, (LinearLayout) fragment.binding.levelUpContainer, 2131755009);
                        } else {
                            ((MaterialButton) fragment.binding.levelUpRetryButton).setVisibility(0);
                            ((MaterialButton) fragment.binding.levelUpRetryButton).setOnClickListener(new ActionClickListener(fragment, 1));
                        }
                    }
                    return;
                }
            default:
                {
                    PremiumFragment fragment = this.fragment;
                    if (ActivityUtils.isAlive(fragment)) {
                        // On failure the retry button gets action 3, which reaches
                        // ActionClickListener's default branch, the premium query.
                        if (response.code == 0) {
                            Context context = fragment.requireContext();
                            fragment.showProducts(list, context, LayoutInflater.from(context), (LinearLayout) fragment.binding.premiumContainer, 2131231365);
                        } else {
                            ((MaterialButton) fragment.binding.premiumRetryButton).setVisibility(0);
                            ((MaterialButton) fragment.binding.premiumRetryButton).setOnClickListener(new ActionClickListener(fragment, 3));
                        }
                    }
                    return;
                }
        }
    }

    public void showItems(List ite) {
        fragment.processPurchases(ite);
    }
}
