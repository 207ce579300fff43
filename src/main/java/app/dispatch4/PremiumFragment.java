/*
 * Drives a premium store screen that combines Google Play Billing for in-app products with a Parse
 * backend for user state and purchase records. onCreateView binds the layout into binding, and
 * every later method reads that binding. onViewCreated then creates billingClient, refreshes the
 * user header and reloads the purchase list from the backend. Product queries and owned-purchase
 * queries go through billingClient and deliver their results to listener objects built with this
 * fragment and a mode number. Purchase updates reach onPurchasesUpdated, and processPurchases
 * sends qualifying purchases to the registerPurchase cloud function, using lastPurchaseTime to
 * drop bursts of callbacks.
 */
package app.dispatch4;

import java.util.Arrays;
import java.util.Collections;

import app.dispatch2.ClickDispatcher;

import app.binding.PremiumBinding;
import app.binding.RowItemBinding;

import app.chat.ListItemsProvider;

import app.solvero.R;
import app.solvero.callbacks.LauncherFragment;

import app.solvero.data.ListenerHub;
import app.solvero.data.RefreshConsumer;

import ads2.ParseHelper;

import notifications.NotificationHelper;

import viewutil.ViewFinder;

import media.loader.ChunkHeader;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.material.button.MaterialButton;
import com.parse.ParseCloud;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Registered as the BillingClient's purchase listener in startBillingConnection, so billing
 * results arrive through onPurchasesUpdated.
 */
public class PremiumFragment extends LauncherFragment implements ListItemsProvider, PurchasesUpdatedListener {
    /**
     * Stays null until onCreateView succeeds; every UI method dereferences it, so they may only
     * run after the view exists.
     */
    public PremiumBinding binding;
    /**
     * Created in startBillingConnection; queryInAppPurchases checks it for null, but
     * queryLevelUpProducts and queryPremiumProduct dereference it directly.
     */
    public BillingClient billingClient;
    /**
     * Wall-clock millis of the last accepted purchase batch; starting at 0 means the first batch
     * always passes the one-second check.
     */
    public long lastPurchaseTime = 0L;

    /**
     * Builds one entry of a product-details query with the one-time "inapp" type;
     * queryLevelUpProducts uses it for each of its four ids.
     */
    public static QueryProductDetailsParams.Product createProductParams(String productId) {
        QueryProductDetailsParams.Product.Builder builder = QueryProductDetailsParams.Product.newBuilder();
        builder.setProductId(productId);
        builder.setProductType("inapp");
        return builder.build();
    }

    /**
     * Header text is drawn at once from the locally cached user, while a signed-in user is also
     * refetched in the background and the result handled by ObjectCallback.
     */
    public final void refreshUserState() {
        boolean isGuest = ParseHelper.isLoggedOut();
        if (!isGuest) {
            ParseUser.getCurrentUser().fetchInBackground(new ObjectCallback(this, 0));
        }
        updateUserUi(isGuest);
    }

    public final void updateUserUi(boolean isGuest) {
        Context ctx = requireContext();
        ChunkHeader status = ParseHelper.getUserStatus(ParseUser.getCurrentUser());
        // Stores the status duration under key "s6" in preferences file "u2" (mode 0 is private),
        // so other code can read it without a fetch.
        ctx.getApplicationContext().getSharedPreferences("u2", 0).edit().putLong("s6", status.durationUs).apply();

        // Expired status hides the activity's overlay view if that activity has one.
        if (status.isExpired()) {
            Activity activity = requireActivity();
            Context context = ctx.getApplicationContext();

            AtomicBoolean isUpdating = new AtomicBoolean(false);
            View overlay = (FrameLayout) activity.findViewById(R.id.overlay);
            if (overlay != null) {
                overlay.setVisibility(View.GONE);
            }
        }

        // Only the first two entries of the formatted duration are used, as the two arguments of
        // the expired subtitle.
        String[] timeParts = util.DateFormatter.format(status.durationUs, ctx);
        binding.subtitleText.setText(status.isExpired()
                ? getString(R.string.app_title_version, new Object[]{timeParts[0], timeParts[1]})
                : getString(R.string.app_version));
        binding.titleText.setText(getString(R.string.confirm_title, new Object[]{Integer.valueOf(status.size)}));

        ((RowItemBinding) binding.header).thumbnailImage.setVisibility(View.VISIBLE);
        RowItemBinding headerBinding = (RowItemBinding) binding.header;
        headerBinding.contentLayout.setVisibility(View.VISIBLE);
        // The count in this line is fixed at 15 rather than taken from the user status.
        headerBinding.subtitleText.setText(getString(R.string.all_friend_action, new Object[]{Integer.valueOf(15)}));
        // Guests see an add-contact prompt in place of a display name, and the generic user label
        // in place of a username.
        headerBinding.actionText.setText(isGuest
                ? getString(R.string.add_contact)
                : ParseHelper.getDisplayName(ParseUser.getCurrentUser(), false));
        headerBinding.menuText.setText(getString(R.string.settings_fursona, new Object[]{
                isGuest ? getString(R.string.user) : ParseUser.getCurrentUser().getUsername()}));
        headerBinding.titleText.setText(getString(R.string.license_info));
        headerBinding.menuText.setTextSize(10.0f);

        // Glide accepts either a boxed drawable resource id or a URL, so guests get a bundled
        // placeholder while signed-in users get their session image.
        com.bumptech.glide.Glide.with(ctx)
                .load(isGuest
                        ? Integer.valueOf(R.drawable.bg_profile_empty)
                        : ParseHelper.getSessionForUser(null, false).getDisplayUrl())
                .into(headerBinding.coverImage);
        com.bumptech.glide.Glide.with(ctx)
                .load(isGuest
                        ? Integer.valueOf(R.drawable.profile_empty_pic)
                        : ParseHelper.getPrimarySession(false).getDisplayUrl())
                .into(headerBinding.iconImage);

        // The shared list object itself is the lock, so this pass cannot overlap other code that
        // synchronizes on the same list.
        Object listenersLock = ListenerHub.listeners;
        synchronized (listenersLock) {
            ((ArrayList) listenersLock).forEach(new RefreshConsumer());
        }
    }

    /**
     * Code 0 is OK and code 1 is USER_CANCELED in the billing library; any other code is shown to
     * the user as a number.
     */
    @Override
    public final void onPurchasesUpdated(BillingResult response, List purchases) {
        Context ctx = getContext();
        // An OK result with a null list falls through to the last branch, so the user sees the
        // generic message with "0".
        if (response.getResponseCode() == 0 && purchases != null) {
            processPurchases(purchases);
        } else if (response.getResponseCode() == 1) {
            // getContext is null once the fragment is detached, so notifications are skipped
            // rather than failing.
            if (ctx != null) {
                NotificationHelper.from(ctx).show(getString(R.string.error_product), false);
            }
        } else if (ctx != null) {
            NotificationHelper.from(ctx).show(
                    getString(R.string.all_add_user_result, new Object[]{String.valueOf(response.getResponseCode())}),
                    false);
        }
    }

    /**
     * With no billing client nothing is queried. Billing answers a failure on the listener too,
     * with an empty list.
     */
    public final void queryInAppPurchases() {
        BillingClient client = this.billingClient;
        if (client != null) {
            SectionPresenter listener = new SectionPresenter(this, 0);
            // Only one-time products are queried, so subscriptions never reach the results
            // handler.
            client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(), listener);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_card, container, false);
        // id always holds the view being looked up, so a failed lookup reports that exact view;
        // for example, a missing divider_bar leaves id at R.id.divider_bar.
        int id = R.id.caption_text;
        MaterialButton captionButton = (MaterialButton) ViewFinder.findChildViewById(R.id.caption_text, root);
        if (captionButton != null) {
            id = R.id.divider_bar;
            MaterialButton dividerBar = (MaterialButton) ViewFinder.findChildViewById(R.id.divider_bar, root);
            if (dividerBar != null) {
                id = R.id.indicator_dots;
                MaterialButton indicatorDots = (MaterialButton) ViewFinder.findChildViewById(R.id.indicator_dots, root);
                if (indicatorDots != null) {
                    id = R.id.layer_bottom;
                    LinearLayout layerBottom = (LinearLayout) ViewFinder.findChildViewById(R.id.layer_bottom, root);
                    if (layerBottom != null) {
                        id = R.id.layer_middle;
                        LinearLayout layerMiddle = (LinearLayout) ViewFinder.findChildViewById(R.id.layer_middle, root);
                        if (layerMiddle != null) {
                            id = R.id.layer_top;
                            LinearLayout layerTop = (LinearLayout) ViewFinder.findChildViewById(R.id.layer_top, root);
                            if (layerTop != null) {
                                id = R.id.navigation_button;
                                MaterialButton navButton = (MaterialButton) ViewFinder.findChildViewById(R.id.navigation_button, root);
                                if (navButton != null) {
                                    id = R.id.scroll_container;
                                    NestedScrollView scrollContainer = (NestedScrollView) ViewFinder.findChildViewById(R.id.scroll_container, root);
                                    if (scrollContainer != null) {
                                        id = R.id.section_image;
                                        View sectionImage = ViewFinder.findChildViewById(R.id.section_image, root);
                                        if (sectionImage != null) {
                                            // This child is an included row layout, so it gets its
                                            // own RowItemBinding instead of a single view.
                                            RowItemBinding rowBinding = RowItemBinding.bind(sectionImage);
                                            id = R.id.text_detail;
                                            TextView detailText = (TextView) ViewFinder.findChildViewById(R.id.text_detail, root);
                                            if (detailText != null) {
                                                id = R.id.text_version;
                                                TextView versionText = (TextView) ViewFinder.findChildViewById(R.id.text_version, root);
                                                if (versionText != null) {
                                                    // The cast requires the layout root to be a
                                                    // ConstraintLayout.
                                                    ConstraintLayout rootLayout = (ConstraintLayout) root;
                                                    this.binding = new PremiumBinding(
                                                            rootLayout, captionButton, dividerBar, indicatorDots,
                                                            layerBottom, layerMiddle, layerTop, navButton,
                                                            scrollContainer, rowBinding, detailText, versionText);
                                                    return rootLayout;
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
        // getResourceName gives the full "package:type/name" form, so the error message names the
        // missing view exactly.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Owned purchases are queried again on every resume; onViewCreated has already run by then
        // on the first resume, so billingClient is set.
        queryInAppPurchases();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters: the billing client must exist before any purchase query, and all three
        // calls rely on binding from onCreateView.
        startBillingConnection();
        refreshUserState();
        loadPurchaseHistory();
        ((MaterialButton) this.binding.refreshButton).setOnClickListener(new ActionClickListener(this, 0));
    }

    public final void showProducts(List products, Context ctx, LayoutInflater inflater, LinearLayout container, int position) {
        // Rows are collected in a list first, not added to container here; they are handed over
        // together below.
        ArrayList rows = new ArrayList(products.size());
        for (Object o : products) {
            ProductDetails product = (ProductDetails) o;
            // Each row is inflated without attaching and gets title, description and formatted
            // one-time price from its ProductDetails.
            RelativeLayout itemView = (RelativeLayout) inflater.inflate(R.layout.item_view, container, false);
            TextView title = (TextView) itemView.findViewById(R.id.item_title);
            TextView subtitle = (TextView) itemView.findViewById(R.id.item_subtitle);
            Button button = (Button) itemView.findViewById(R.id.item_button);

            title.setText(product.getTitle());
            subtitle.setText(product.getDescription());
            button.setText(product.getOneTimePurchaseOfferDetails().getFormattedPrice());
            // The click handler receives the product itself, so the row's button is tied to that
            // exact product.
            button.setOnClickListener(new ClickDispatcher(this, 2, product));
            rows.add(itemView);
        }
        // Posting to the container's queue runs the task on the main thread after the current
        // message, carrying the rows, context and position with it.
        container.post(new DeferredTask(rows, container, ctx, position, 0));
    }

    public final void loadPurchaseHistory() {
        boolean isGuest = ParseHelper.isLoggedOut();
        // Guests skip the backend call, and the items already in the container stay as they are.
        if (!isGuest) {
            LinearLayout parentLayout = (LinearLayout) this.binding.itemsContainer;
            // The container is cleared before the request so results from earlier loads are not
            // shown twice.
            parentLayout.removeAllViews();
            ParseCloud.callFunctionInBackground("getPurchases", ParseHelper.newRequestParams(),
                    new QueryCallback(this, 1));
        }
    }

    /**
     * Synchronized on the fragment so concurrent callbacks cannot both pass the time check before
     * lastPurchaseTime is updated.
     */
    public final synchronized void processPurchases(List purchases) {
        Objects.toString(purchases);
        // Ignore repeated purchase callbacks arriving within one second.
        boolean isDuplicate = System.currentTimeMillis() - this.lastPurchaseTime < 1000;
        // The whole batch is dropped, not single purchases; a call 400 ms after an accepted one is
        // ignored even if it holds different purchases.
        if (!isDuplicate) {
            this.lastPurchaseTime = System.currentTimeMillis();
            for (Object o : purchases) {
                Purchase purchase = (Purchase) o;
                boolean notAcknowledged = !purchase.isAcknowledged();
                boolean purchased = purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
                // Pending purchases and purchases already acknowledged are skipped; only
                // completed, unacknowledged ones go on.
                if (purchased && notAcknowledged) {
                    purchase.getQuantity();
                    List productIds = purchase.getProducts();
                    String orderId = purchase.getOrderId();
                    // An empty order id is treated the same as a missing one.
                    if (TextUtils.isEmpty(orderId)) {
                        orderId = null;
                    }
                    // True when the order id is missing or starts with "GPA."; for example, a
                    // non-empty id with any other prefix is never registered.
                    boolean invalidOrder = (orderId == null || orderId.isEmpty()) ? true : orderId.startsWith("GPA.");
                    if (invalidOrder) {
                        productIds.toString();
                        HashMap params = ParseHelper.newRequestParams();
                        // Only the first product id is sent, so a purchase covering several
                        // products is registered under one of them.
                        params.put("i", purchase.getProducts().get(0));
                        params.put("t", purchase.getPurchaseToken());
                        // Registration happens only through this cloud call; nothing in this
                        // method acknowledges the purchase with billing.
                        ParseCloud.callFunctionInBackground("registerPurchase", params, new QueryCallback(this, 0));
                    }
                }
            }
        }
    }

    public final void startBillingConnection() {
        ((MaterialButton) this.binding.levelUpRetryButton).setVisibility(View.GONE);
        ((MaterialButton) this.binding.premiumRetryButton).setVisibility(View.GONE);
        Context ctx = requireContext();
        // Pending purchases are enabled for one-time products, which is what lets processPurchases
        // see a pending state and skip it.
        PendingPurchasesParams factory = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build();
        // A new client replaces any earlier one each time this runs, with this fragment as the
        // purchase listener.
        this.billingClient = BillingClient.newBuilder(ctx).enablePendingPurchases(factory).setListener(this).build();
        BillingClient client = this.billingClient;
        // The connection result is delivered to BillingSetupListener, created here with this
        // fragment and mode 21.
        BillingSetupListener callback = new BillingSetupListener(this, 21);
        client.startConnection(callback);
    }

    /**
     * Requires startBillingConnection to have set billingClient first; the retry button is hidden
     * while the query runs.
     */
    public final void queryLevelUpProducts() {
        ((MaterialButton) this.binding.levelUpRetryButton).setVisibility(View.GONE);
        Object[] productParams = {
                createProductParams("level_up_1"),
                createProductParams("level_up_5"),
                createProductParams("level_up_10"),
                createProductParams("level_up_25")
        };
        List productList = Arrays.asList(productParams);

        QueryProductDetailsParams.Builder builder = QueryProductDetailsParams.newBuilder();
        builder.setProductList(productList);
        QueryProductDetailsParams params = builder.build();

        // Details for all four products come back in one callback to SectionPresenter, created
        // here with mode 1.
        this.billingClient.queryProductDetailsAsync(params, new SectionPresenter(this, 1));
    }

    public final void queryPremiumProduct() {
        ((MaterialButton) this.binding.premiumRetryButton).setVisibility(View.GONE);
        // Builds the same kind of one-time product entry as createProductParams, here for the
        // single premium product.
        QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
        productBuilder.setProductId("premium_12");
        productBuilder.setProductType("inapp");
        QueryProductDetailsParams.Product product = productBuilder.build();
        List productList = Collections.singletonList(product);

        QueryProductDetailsParams.Builder queryBuilder = QueryProductDetailsParams.newBuilder();
        queryBuilder.setProductList(productList);
        QueryProductDetailsParams params = queryBuilder.build();

        // Results go to SectionPresenter with mode 2, which keeps them apart from the level-up
        // query's mode 1.
        this.billingClient.queryProductDetailsAsync(params, new SectionPresenter(this, 2));
    }
}
