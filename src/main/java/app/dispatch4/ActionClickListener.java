/*
 * Routes taps on the premium screen's buttons to a PremiumFragment. The action value chosen at
 * construction picks the branch: 0 refreshes all purchase data, 1 reloads the level-up products, 2
 * scrolls to the refresh button, and any other value reloads the premium product. SectionPresenter
 * builds instances with 1 and 3 for its retry buttons.
 */
package app.dispatch4;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import app.binding.PremiumBinding;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final PremiumFragment target;

    public ActionClickListener(PremiumFragment fragment, int action) {
        this.action = action;
        target = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                {
                    PremiumFragment fragment = target;
                    ((MaterialButton) fragment.binding.refreshButton).setEnabled(false);
                    // Re-enabled by the delayed task after two seconds
                    ((MaterialButton) fragment.binding.refreshButton).postDelayed(new ActionRunnable(fragment, 0), 2000L);
                    // These three reloads start right after the button is disabled. The two-second
                    // delay therefore limits how often a full refresh can be triggered, whatever
                    // the reloads take.
                    fragment.queryInAppPurchases();
                    fragment.loadPurchaseHistory();
                    fragment.refreshUserState();
                    return;
                }
            case 1:
                target.queryLevelUpProducts();
                return;
            case 2:
                {
                    PremiumBinding binding = target.binding;
                    NestedScrollView scrollView = (NestedScrollView) binding.scrollView;
                    int top = ((MaterialButton) binding.refreshButton).getTop();
                    // smoothScrollBy takes deltas, so the current offsets are subtracted to reach
                    // an absolute target. With scrollY 900 and a button top of 300 it scrolls by
                    // -600, and X is always brought back to 0.
                    scrollView.smoothScrollBy(0 - scrollView.getScrollX(), top - scrollView.getScrollY());
                    return;
                }
            default:
                target.queryPremiumProduct();
                return;
        }
    }
}
