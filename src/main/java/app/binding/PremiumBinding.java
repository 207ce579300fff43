/*
 * Holds the views of the premium store screen in final fields, each set once by the constructor.
 * It has no inflate or bind of its own, so whoever constructs it supplies views that were already
 * found. header is the nested binding of the included status row, not a plain view.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of fragment_card, the premium store screen (PremiumFragment): the status header
 * (an item_row include), the status texts, the refresh button, the level-up and premium product
 * containers with their retry buttons, the purchase history container and its action button.
 * PremiumFragment looks the views up itself.
 */
public final class PremiumBinding {
    public final ConstraintLayout root;
    /**
     * The purchase history button: shows the history load state and, when a purchase is not yet
     * activated, scrolls to the store.
     */
    public final MaterialButton actionButton;
    public final MaterialButton premiumRetryButton;
    public final MaterialButton levelUpRetryButton;
    public final LinearLayout levelUpContainer;
    public final LinearLayout premiumContainer;
    /**
     * The purchase history rows.
     */
    public final LinearLayout itemsContainer;
    public final MaterialButton refreshButton;
    public final NestedScrollView scrollView;
    /**
     * The premium status row (item_row).
     */
    public final RowItemBinding header;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Copies every argument into its field unchanged, with no lookup or null check. Twelve
     * positional parameters include four MaterialButtons and three LinearLayouts, so swapping two
     * arguments of the same type still compiles but binds the wrong view.
     */
    public PremiumBinding(ConstraintLayout root, MaterialButton actionButton, MaterialButton premiumRetryButton, MaterialButton levelUpRetryButton, LinearLayout levelUpContainer, LinearLayout premiumContainer, LinearLayout itemsContainer, MaterialButton refreshButton, NestedScrollView scrollView, RowItemBinding header, TextView titleText, TextView subtitleText) {
        this.root = root;
        this.actionButton = actionButton;
        this.premiumRetryButton = premiumRetryButton;
        this.levelUpRetryButton = levelUpRetryButton;
        this.levelUpContainer = levelUpContainer;
        this.premiumContainer = premiumContainer;
        this.itemsContainer = itemsContainer;
        this.refreshButton = refreshButton;
        this.scrollView = scrollView;
        this.header = header;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
