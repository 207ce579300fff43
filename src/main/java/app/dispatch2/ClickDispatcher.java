package app.dispatch2;

import collections.FixedList;
import collections.ListFactory;
import collections.ParamsHolder;

import purchase.BillingFlowParams;

import app.solvero.search.PostSearch;
import app.solvero.search.ContentFilterFragment;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FilterViews;
import app.dispatch4.PremiumFragment;
import app.comics.ComicPagesFragment;
import app.chat.CallbackDispatcher2;
import app.solvero.ChatActivity;
import app.solvero.CommentActivity;
import app.solvero.CommentThreadActivity;
import app.solvero.EditProfileActivity;
import app.solvero.FragmentViewActivity;
import app.solvero.HideContentActivity;
import app.solvero.MainActivity;
import app.solvero.PostFullscreenActivity;
import app.solvero.PostInfoActivity;
import app.solvero.PostsActivity;
import app.solvero.ProfileActivity;
import app.solvero.UploadActivity;
import app.solvero.callbacks.LoginCallback;
import app.solvero.adapters.PostListAdapter;
import app.solvero.adapters.PostAdapter2;
import app.solvero.adapters.ChatItemHolder;
import app.solvero.adapters.CommentViewHolder;
import adapters.FeedAdapter;
import adapters.MessageListAdapter;
import app.solvero.adapters.ChatPickerAdapter;
import app.solvero.adapters.FursonaAdapter;
import app.solvero.adapters.FursonaAdapter2;
import app.solvero.adapters.MultiTypeAdapter;
import app.solvero.data.Post;
import app.solvero.data.TextPost;
import app.solvero.data.VideoPost;
import app.solvero.data.UserCard;
import app.solvero.data.Chat;
import app.solvero.data.Message;
import app.solvero.data.CachedItem;
import app.solvero.data.Announcement;
import app.solvero.data.Comic;
import app.solvero.data.FeedComment;
import app.solvero.data.Post2;
import app.solvero.data.Category;
import app.solvero.data.FeedEntry;
import data.ProfileHeader;
import viewholders.BaseMaterialCardHolder;

import ads2.RequestPair;
import ads2.ParseHelper;
import ads2.DialogClickHandler;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.gms.internal.ads.g3_2;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.inmobi.media.c8;
import com.inmobi.media.o8;
import com.parse.ParseUser;

import base.HostActivity;
import base.ErrorLogger;
import base.AlertParams;

import dialogs.AlertBuilder;
import prompts.DialogHelper;
import messages.NotificationHelper;
import cloud.PostCloudHelper;
import billing.BillingClientImpl;
import billing.ProductDetailsParams;
import billing.ProductDetails;
import billing.PurchaseFlowTask;
import billing.PurchaseFlowRunnable;
import billing.BillingResultFactory;
import billing.BillingLogs;
import results.ResultBase;
import text.IdBuilder;
import update.AppUpdateInfo;
import update.AppUpdateManager;
import update.AppUpdateConfig;
import navigation.NavigationCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Click listener shared by several screens; {@code kind} selects the action that runs.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * This value selects the branch in onClick. Values 0 to 27 each have a branch, and any other
     * value takes the default branch. host and item must have the types that branch casts to, or
     * the click throws ClassCastException.
     */
    public final int kind;

    // All captured references; typed Object. Cast on use based on kind.
    public final Object host;
    public final Object item;


    /**
     * Nothing is checked here. A mismatched kind, host and item pair only fails when the view is
     * clicked.
     */
    public ClickDispatcher(Object host, int kind, Object item) {
        this.kind = kind;
        this.host = host;
        this.item = item;
    }

    private void launchPostsList(View v) {
        FeedAdapter adapter = (FeedAdapter) host;
        // PostsActivity reads its list from this static field, so it must be filled before
        // startActivity. The copy keeps later feed changes from reaching the opened screen.
        PostsActivity.pendingPosts = new ArrayList<>(adapter.feed.posts);
        Context context;
        Intent intent = new Intent(context = adapter.context, PostsActivity.class).putExtra("a", adapter.source);
        FeedEntry entry = (FeedEntry) item;
        Intent withKey = intent.putExtra("c", entry.getKey());
        boolean profileMode = adapter.profileMode;
        // Extra "e" is 2 in profile mode and 0 otherwise. The title follows the same split.
        Intent withMode = withKey.putExtra("e", profileMode ? 2 : 0);
        String title;
        if (profileMode) {
            // The profile header title is used only when the host is a ProfileActivity with its
            // header loaded. Every other profile-mode case falls back to the fixed string.
            if (context instanceof ProfileActivity) {
                ProfileHeader header = ((ProfileActivity) context).profileInfo;
                if (header != null) {
                    title = header.formatTitle(context, adapter.owner.getDisplayName());
                } else {
                    title = context.getString(2131953243);
                }
            } else {
                title = context.getString(2131953243);
            }
        } else {
            title = entry.post.getAuthorLabel(context, false);
        }
        context.startActivity(withMode.putExtra("b", title));
    }

    private void openChatWithPost(View v) {
        ChatItemHolder holder = (ChatItemHolder) host;
        Message message = (Message) item;
        // A message without a chat id does nothing.
        if (message.chatId != null) {
            Context context = holder.context;
            context.startActivity(new Intent(context, ChatActivity.class).putExtra("c", message.chatId).putExtra("r", true));
        }
    }

    private void openChatForItem(View v) {
        ChatItemHolder holder = (ChatItemHolder) host;
        Chat group = (Chat) item;
        // A null chat item does nothing.
        if (group != null) {
            Context context = holder.context;
            context.startActivity(new Intent(context, ChatActivity.class).putExtra("c", group.chatId).putExtra("r", true));
        }
    }

    private void openPostFullscreen(View v) {
        PostAdapter2 p = (PostAdapter2) host;
        // The post is handed over through a static field, which has to be set before the activity
        // starts.
        PostFullscreenActivity.currentPost = (TextPost) item;
        Context context = p.context;
        context.startActivity(new Intent(context, PostFullscreenActivity.class));
    }

    private void openComment(View v) {
        PostAdapter2 p = (PostAdapter2) host;
        CommentActivity.currentPost = (Post) item;
        Context context = p.context;
        context.startActivity(new Intent(context, CommentActivity.class));
    }

    private void openPostFullscreenWithTransition(View v) {
        PostAdapter2 p = (PostAdapter2) host;
        VideoPost post = (VideoPost) item;
        PostFullscreenActivity.currentPost = post;
        HostActivity activity = p.context;
        // The gallery position is passed so the fullscreen screen opens on the same entry. The
        // fade transition has to follow startActivity directly to apply to this launch.
        activity.startActivity(new Intent(activity, PostFullscreenActivity.class).putExtra("i", post.gallery.getPosition()));
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2: {
                // The offer token for the product params comes only from the product's one-time
                // offer.
                PremiumFragment premiumFragment = (PremiumFragment) this.host;
                ProductDetails productDetails = (ProductDetails) this.item;
                g3_2 paramsBuilder = new g3_2(21, false);
                paramsBuilder.c = productDetails;
                if (productDetails.getOneTimeOffer() != null) {
                    String oneTimeOfferToken = productDetails.getOneTimeOffer().offerToken;
                    if (oneTimeOfferToken != null) {
                        paramsBuilder.d = oneTimeOfferToken;
                    }
                }
                ProductDetails builderDetails = (ProductDetails) paramsBuilder.c;
                if (builderDetails == null) {
                    throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                }
                // An offer token is only ever taken from the one-time offer. A product that has
                // subscription offers therefore has to carry a one-time offer token, or this
                // throws before the flow starts.
                if (builderDetails.subscriptionOffers != null && (String) paramsBuilder.d == null) {
                    throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
                }
                FixedList singleParams = ListFactory.listOf(new ProductDetailsParams(paramsBuilder));
                ArrayList paramsList = new ArrayList<>(singleParams);
                boolean hasProducts = !paramsList.isEmpty();
                if (!hasProducts) {
                    throw new IllegalArgumentException("Details of the products must be provided.");
                }
                ProductDetailsParams first = (ProductDetailsParams) paramsList.get(0);
                for (int index = 0; index < paramsList.size(); index++) {
                    ProductDetailsParams params = (ProductDetailsParams) paramsList.get(index);
                    if (params == null) {
                        throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                    }
                    if (index != 0) {
                        ProductDetails details = params.productDetails;
                        // Products after the first must share its type. A "play_pass_subs" entry
                        // is exempt from this check, and so is a first product of that type in the
                        // package check below. The list built above holds exactly one entry, so
                        // both loops only ever check that entry.
                        if (!details.productType.equals(first.productDetails.productType) && !details.productType.equals("play_pass_subs")) {
                            throw new IllegalArgumentException("All products should have same ProductType.");
                        }
                    }
                }
                String packageName = first.productDetails.json.optString("packageName");
                for (ProductDetailsParams params : (ArrayList<ProductDetailsParams>) paramsList) {
                    if (!first.productDetails.productType.equals("play_pass_subs") && !params.productDetails.productType.equals("play_pass_subs")
                            && !packageName.equals(params.productDetails.json.optString("packageName"))) {
                        throw new IllegalArgumentException("All products must have the same package name.");
                    }
                }
                BillingFlowParams flowParams = new BillingFlowParams();
                flowParams.hasPackageName = hasProducts && !((ProductDetailsParams) paramsList.get(0)).productDetails.json.optString("packageName").isEmpty();
                // The account and profile ids stay unset, so neither goes into the bundle.
                flowParams.accountId = null;
                flowParams.obfuscatedProfileId = null;
                int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
                boolean hasExternalTransaction = !TextUtils.isEmpty(null);
                if (hasOldPurchase != 0 && hasExternalTransaction) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }
                ParamsHolder updateParams = new ParamsHolder(13, (byte) 0);
                updateParams.purchaseToken = null;
                updateParams.replacementMode = 0;
                updateParams.externalTransactionId = null;
                flowParams.subscriptionUpdate = updateParams;
                flowParams.skuDetailsList = new ArrayList<>();
                // Because this is set to true, the extra-parameters check below always requires
                // extraParamsSupported. A client without it stops with extraParamsUnsupported
                // before anything is submitted.
                flowParams.offerPersonalized = true;
                flowParams.productDetailsParamsList = zzai.o(paramsList);
                BillingClientImpl billingClient = premiumFragment.billingClient;
                Activity activity = premiumFragment.getHostActivity();
                ResultBase result;
                // Every failure path sets result and leaves this block through break or the end of
                // a branch. The check after the block then shows a notification for any nonzero
                // response code. Only the path that starts the buy intent reaches ok.
                launch: {
                    // A registered purchase listener is required. Without one, the failure is only
                    // logged and notifyResult is never called, unlike every other failure here.
                    if (billingClient.receiverManager != null && billingClient.receiverManager.listener != null) {
                        if (!billingClient.isReady()) {
                            result = BillingResultFactory.disconnected;
                            billingClient.logFailure(BillingLogs.entry(2, 2, result));
                            billingClient.notifyResult(result);
                        } else {
                            ArrayList skuDetails = new ArrayList<>();
                            skuDetails.addAll((ArrayList) flowParams.skuDetailsList);
                            zzai productParamsList = (zzai) flowParams.productDetailsParamsList;
                            Iterator skuIterator = skuDetails.iterator();
                            ErrorLogger.checkElement(skuIterator.hasNext() ? skuIterator.next() : null);
                            Iterator productIterator = productParamsList.iterator();
                            ProductDetailsParams firstParams = (ProductDetailsParams) (productIterator.hasNext() ? productIterator.next() : null);
                            ProductDetails firstDetails = firstParams.productDetails;
                            String productId = firstDetails.productId;
                            String productType = firstDetails.productType;
                            // Subscription products need subscriptionsSupported. Other product
                            // types skip this check.
                            if (productType.equals("subs") && !billingClient.subscriptionsSupported) {
                                int logTag = zzb.a;
                                result = BillingResultFactory.subscriptionsUnsupported;
                                billingClient.logFailure(BillingLogs.entry(9, 2, result));
                                billingClient.notifyResult(result);
                            } else {
                                ParamsHolder subscriptionUpdate;
                                if (((String) flowParams.accountId != null || (String) flowParams.obfuscatedProfileId != null
                                        || (String) (subscriptionUpdate = (ParamsHolder) flowParams.subscriptionUpdate).externalTransactionId != null
                                        || subscriptionUpdate.replacementMode != 0 || flowParams.hasPackageName || flowParams.offerPersonalized)
                                        && !billingClient.extraParamsSupported) {
                                    int logTag = zzb.a;
                                    result = BillingResultFactory.extraParamsUnsupported;
                                    billingClient.logFailure(BillingLogs.entry(18, 2, result));
                                    billingClient.notifyResult(result);
                                } else if (skuDetails.size() > 1 && !billingClient.multiItemSupported) {
                                    int logTag = zzb.a;
                                    result = BillingResultFactory.multiItemUnsupported;
                                    billingClient.logFailure(BillingLogs.entry(19, 2, result));
                                    billingClient.notifyResult(result);
                                } else if (productParamsList.isEmpty() || billingClient.productDetailsSupported) {
                                    Future future;
                                    int failureCode;
                                    // With extra parameters supported, the full bundle goes into a
                                    // PurchaseFlowTask. Otherwise a PurchaseFlowRunnable is sent
                                    // with only product id and type, and the bundle options are
                                    // dropped.
                                    if (billingClient.extraParamsSupported) {
                                        boolean pendingPurchases = billingClient.pendingPurchasesEnabled;
                                        boolean alternativeBilling = billingClient.alternativeBillingEnabled;
                                        String libraryVersion = billingClient.libraryVersion;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("playBillingLibraryVersion", libraryVersion);
                                        int replacementMode = ((ParamsHolder) flowParams.subscriptionUpdate).replacementMode;
                                        if (replacementMode != 0) {
                                            bundle.putInt("prorationMode", replacementMode);
                                        }
                                        if (!TextUtils.isEmpty((String) flowParams.accountId)) {
                                            bundle.putString("accountId", (String) flowParams.accountId);
                                        }
                                        if (!TextUtils.isEmpty((String) flowParams.obfuscatedProfileId)) {
                                            bundle.putString("obfuscatedProfileId", (String) flowParams.obfuscatedProfileId);
                                        }
                                        if (flowParams.offerPersonalized) {
                                            bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            List<String> skusToReplace = Arrays.asList(new String[]{null});
                                            bundle.putStringArrayList("skusToReplace", new ArrayList<>(skusToReplace));
                                        }
                                        if (!TextUtils.isEmpty((String) ((ParamsHolder) flowParams.subscriptionUpdate).purchaseToken)) {
                                            bundle.putString("oldSkuPurchaseToken", (String) ((ParamsHolder) flowParams.subscriptionUpdate).purchaseToken);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("oldSkuPurchaseId", null);
                                        }
                                        if (!TextUtils.isEmpty((String) ((ParamsHolder) flowParams.subscriptionUpdate).externalTransactionId)) {
                                            bundle.putString("originalExternalTransactionId",
                                                    (String) ((ParamsHolder) flowParams.subscriptionUpdate).externalTransactionId);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("paymentsPurchaseParams", null);
                                        }
                                        if (pendingPurchases) {
                                            bundle.putBoolean("enablePendingPurchases", true);
                                        }
                                        if (alternativeBilling) {
                                            bundle.putBoolean("enableAlternativeBilling", true);
                                        }
                                        if (!skuDetails.isEmpty()) {
                                            ArrayList<String> skuTokens = new ArrayList<>();
                                            new ArrayList<>();
                                            new ArrayList<>();
                                            new ArrayList<>();
                                            new ArrayList<>();
                                            Iterator skuDetailsIterator = skuDetails.iterator();
                                            if (skuDetailsIterator.hasNext()) {
                                                ErrorLogger.checkElement(skuDetailsIterator.next());
                                                throw null;
                                            }
                                            if (!skuTokens.isEmpty()) {
                                                bundle.putStringArrayList("skuDetailsTokens", skuTokens);
                                            }
                                            if (skuDetails.size() > 1) {
                                                ArrayList<String> additionalSkus = new ArrayList<>(skuDetails.size() - 1);
                                                ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetails.size() - 1);
                                                if (1 < skuDetails.size()) {
                                                    ErrorLogger.checkElement(skuDetails.get(1));
                                                    throw null;
                                                }
                                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                            }
                                        } else {
                                            // The first product travels as productId and
                                            // productType. Only products after it go into the
                                            // parallel additionalSkus and additionalSkuTypes
                                            // lists. With one product, both lists stay empty
                                            // (capacity 0) and are not put in the bundle.
                                            ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
                                            ArrayList<String> detailsTokens = new ArrayList<>();
                                            ArrayList<String> offerTokens = new ArrayList<>();
                                            ArrayList<String> serializedDocIds = new ArrayList<>();
                                            for (int index = 0; index < productParamsList.size(); index++) {
                                                ProductDetailsParams params = (ProductDetailsParams) productParamsList.get(index);
                                                ProductDetails details = params.productDetails;
                                                if (!details.detailsToken.isEmpty()) {
                                                    detailsTokens.add(details.detailsToken);
                                                }
                                                offerTokens.add(params.offerToken);
                                                if (!TextUtils.isEmpty(details.serializedDocId)) {
                                                    serializedDocIds.add(details.serializedDocId);
                                                }
                                                if (index > 0) {
                                                    additionalSkus.add(((ProductDetailsParams) productParamsList.get(index)).productDetails.productId);
                                                    additionalSkuTypes.add(((ProductDetailsParams) productParamsList.get(index)).productDetails.productType);
                                                }
                                            }
                                            // On the product-details path this key is always
                                            // present, even if some offer tokens are null, because
                                            // offerTokens gets one entry per product. The
                                            // offer-token check that follows therefore always
                                            // needs offerTokenSupported here.
                                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                            if (!detailsTokens.isEmpty()) {
                                                bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                                            }
                                            if (!serializedDocIds.isEmpty()) {
                                                bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                            }
                                            if (!additionalSkus.isEmpty()) {
                                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                            }
                                        }
                                        // This fails before any request is submitted, so nothing
                                        // is left pending when the client lacks offer-token
                                        // support.
                                        if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.offerTokenSupported) {
                                            result = BillingResultFactory.offerTokenUnsupported;
                                            billingClient.logFailure(BillingLogs.entry(21, 2, result));
                                            billingClient.notifyResult(result);
                                            break launch;
                                        }
                                        // This flag records whether skuPackageName went into the
                                        // bundle. It later chooses between request level 15 and
                                        // the lower ones.
                                        int hasSkuPackage;
                                        if (!TextUtils.isEmpty(firstParams.productDetails.json.optString("packageName"))) {
                                            bundle.putString("skuPackageName", firstParams.productDetails.json.optString("packageName"));
                                            hasSkuPackage = 1;
                                        } else {
                                            hasSkuPackage = 0;
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("accountName", null);
                                        }
                                        // The proxy package is read from the intent that launched
                                        // the host activity. If its package info cannot be found,
                                        // "package not found" is recorded as the version and the
                                        // purchase continues.
                                        Intent intent = activity.getIntent();
                                        if (intent == null) {
                                            int logTag = zzb.a;
                                        } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                            String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                            bundle.putString("proxyPackage", proxyPackage);
                                            try {
                                                String versionName = billingClient.context.getPackageManager()
                                                        .getPackageInfo(proxyPackage, 0).versionName;
                                                bundle.putString("proxyPackageVersion", versionName);
                                            } catch (PackageManager.NameNotFoundException e) {
                                                bundle.putString("proxyPackageVersion", "package not found");
                                            }
                                        }
                                        // The request level falls back in steps. It is 17 when
                                        // product details are supported and the list is non-empty.
                                        // Otherwise it is 15 when package names are supported and
                                        // the bundle got skuPackageName. Otherwise it is 9 with
                                        // pending purchases enabled, and 6 if none of these apply.
                                        // For example, a client with product details support and
                                        // one product sends 17.
                                        int apiVersion = billingClient.productDetailsSupported && !productParamsList.isEmpty() ? 17
                                                : billingClient.packageNameSupported && hasSkuPackage != 0 ? 15
                                                : billingClient.pendingPurchasesEnabled ? 9 : 6;
                                        // On this path, 78 is the log code used when the call
                                        // returns no response.
                                        future = billingClient.submit(new PurchaseFlowTask(billingClient, apiVersion, productId, productType, flowParams, bundle), 5000L, null, billingClient.handler);
                                        failureCode = 78;
                                    } else {
                                        future = billingClient.submit(new PurchaseFlowRunnable(billingClient, productId, productType, 2), 5000L, null, billingClient.handler);
                                        failureCode = 80;
                                    }
                                    try {
                                        // A null future means the task was never scheduled. It is
                                        // reported as disconnected with log code 25 rather than
                                        // waited on.
                                        if (future == null) {
                                            result = BillingResultFactory.disconnected;
                                            billingClient.logFailure(BillingLogs.entry(25, 2, result));
                                            billingClient.notifyResult(result);
                                            break launch;
                                        }
                                        // This waits up to 5000 ms on the thread that delivered
                                        // the click. Both the submit call and this get use the
                                        // same 5 s limit.
                                        Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                        int responseCode = zzb.a(response, "BillingClient");
                                        String debugMessage = zzb.c(response, "BillingClient");
                                        if (responseCode != 0) {
                                            result = BillingResultFactory.of(responseCode, debugMessage);
                                            // Log code 23 is used when a response bundle came back
                                            // with an error. A null response falls back to this
                                            // path's code, which is 78 for the bundle task and 80
                                            // for the plain runnable.
                                            int logCode = response != null ? 23 : failureCode;
                                            billingClient.logFailure(BillingLogs.entry(logCode, 2, result));
                                            billingClient.notifyResult(result);
                                            break launch;
                                        }
                                        // The buy intent is wrapped in ProxyBillingActivity, which
                                        // has to receive it under the "BUY_INTENT" extra.
                                        Intent buyIntent = new Intent(activity, ProxyBillingActivity.class);
                                        buyIntent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                                        activity.startActivity(buyIntent);
                                    } catch (TimeoutException | CancellationException e) {
                                        int logTag = zzb.a;
                                        result = BillingResultFactory.timeout;
                                        billingClient.logFailure(BillingLogs.entry(4, 2, result));
                                        billingClient.notifyResult(result);
                                        break launch;
                                    } catch (Exception e) {
                                        int logTag = zzb.a;
                                        result = BillingResultFactory.disconnected;
                                        billingClient.logFailure(BillingLogs.entry(5, 2, result));
                                        billingClient.notifyResult(result);
                                        break launch;
                                    }
                                    result = BillingResultFactory.ok;
                                } else {
                                    int logTag = zzb.a;
                                    result = BillingResultFactory.productDetailsUnsupported;
                                    billingClient.logFailure(BillingLogs.entry(20, 2, result));
                                    billingClient.notifyResult(result);
                                }
                            }
                        }
                    } else {
                        result = BillingResultFactory.listenerMissing;
                        billingClient.logFailure(BillingLogs.entry(12, 2, result));
                    }
                }
                // The response code is formatted into the message. Ok (0) shows nothing.
                if (result.responseCode != 0) {
                    NotificationHelper.getInstance(premiumFragment.requireHostContext())
                            .show(premiumFragment.getString(2131952938, IdBuilder.build(new StringBuilder(), result.responseCode, "")), false);
                }
                break;
            }
            case 20: {
                PostListAdapter postListAdapter = (PostListAdapter) this.host;
                FeedComment comment = (FeedComment) this.item;
                postListAdapter.openPosts(comment);
                String parentId = comment.parentId;
                // A comment is treated as a reply when parentId or replyToId is set, matching the
                // profile comment click. openPosts runs before either screen is started.
                boolean isReply = parentId != null || comment.replyToId != null;
                Context context = postListAdapter.context;
                String commentId = comment.id;
                String parentPostId = comment.parentPostId;
                if (isReply) {
                    context.startActivity(new Intent(context, CommentThreadActivity.class).setData(Uri.parse(ErrorLogger.buildUrl("https://push.app.example/comment-reply/", parentPostId, "/", parentId, "/").append(commentId).toString())).setAction("android.intent.action.VIEW"));
                } else {
                    context.startActivity(new Intent(context, CommentActivity.class).setData(Uri.parse("https://push.app.example/comment/" + parentPostId + "/" + commentId)).setAction("android.intent.action.VIEW"));
                }
                break;
            }
            case 21: {
                launchPostsList(view);
                break;
            }
            case 22: {
                openChatWithPost(view);
                break;
            }
            case 23: {
                openChatForItem(view);
                break;
            }
            case 24: {
                ChatItemHolder chatItemHolder = (ChatItemHolder) this.host;
                UserCard profile = (UserCard) this.item;
                ParseUser user = profile.user;
                // A card without a user does nothing.
                if (user != null) ProfileActivity.openProfileForUser(chatItemHolder.context, user);
                break;
            }
            case 25: {
                openPostFullscreen(view);
                break;
            }
            case 26: {
                openComment(view);
                break;
            }
            case 27: {
                openPostFullscreenWithTransition(view);
                break;
            }
            case 0: {
                o8.a((o8) this.host, (c8) this.item, view);
                break;
            }
            case 1: {
                ContentFilterFragment contentFilterFragment = (ContentFilterFragment) this.host;
                FilterViews filterViews = (FilterViews) this.item;
                ArrayList<Integer> ratings = new ArrayList<>(3);
                // Checked ids that match none of the three rating buttons are ignored. Ratings
                // hold at most 0, 1 and 2, in the order the group reports them.
                Iterator<Integer> iterator = ((MaterialButtonToggleGroup) filterViews.ratingGroup).getCheckedButtonIds().iterator();
                while (iterator.hasNext()) {
                    int intValue = iterator.next().intValue();
                    if (intValue == ((MaterialButton) filterViews.ratingButton0).getId()) {
                        ratings.add(0);
                    } else if (intValue == ((MaterialButton) filterViews.ratingButton1).getId()) {
                        ratings.add(1);
                    } else if (intValue == ((MaterialButton) filterViews.ratingButton2).getId()) {
                        ratings.add(2);
                    }

                }
                ArrayList<Integer> types = new ArrayList<>();
                // Types are added in checkbox order, so the list reads 0, 2, 3, 1, 4, 6 rather
                // than sorted. No checkbox here adds 5.
                if (((MaterialCheckBox) filterViews.typeCheckbox0).isChecked()) {
                    types.add(Integer.valueOf(0));
                }
                if (((MaterialCheckBox) filterViews.typeCheckbox2).isChecked()) {
                    types.add(Integer.valueOf(2));
                }
                if (((MaterialCheckBox) filterViews.typeCheckbox3).isChecked()) {
                    types.add(Integer.valueOf(3));
                }
                if (((MaterialCheckBox) filterViews.typeCheckbox1).isChecked()) {
                    types.add(Integer.valueOf(1));
                }
                if (((MaterialCheckBox) filterViews.typeCheckbox4).isChecked()) {
                    types.add(Integer.valueOf(4));
                }
                if (((MaterialCheckBox) filterViews.typeCheckbox6).isChecked()) {
                    types.add(Integer.valueOf(6));
                }
                ArrayList idsCreated = contentFilterFragment.tracker.getIds(0);
                ArrayList idsSpecies = contentFilterFragment.tracker.getIds(1);
                ArrayList idsVariant = contentFilterFragment.tracker.getIds(2);
                ArrayList<String> tags = new ArrayList<>();
                // Splitting on single spaces leaves empty strings where spaces repeat, so those
                // are skipped. Duplicates are dropped and first-seen order is kept,
                // case-sensitively. For example, "fox  wolf fox" gives [fox, wolf].
                for (String word : ((TextInputEditText) filterViews.tagsInput).getText().toString().trim().split(" ")) {
                    if (word != null && !word.isEmpty() && !tags.contains(word)) {
                        tags.add(word);
                    }
                }
                // Spinner positions 0 to 4 map to the same order value, with 3 kept by the
                // default. Any other position, including -1 with nothing selected, maps to 0.
                int selectedItemPosition = ((Spinner) filterViews.orderSpinner).getSelectedItemPosition();
                int order = 3;
                if (selectedItemPosition == 0) {
                    order = 0;
                } else if (selectedItemPosition == 1) {
                    order = 1;
                } else if (selectedItemPosition == 2) {
                    order = 2;
                } else if (selectedItemPosition != 3) {
                    order = selectedItemPosition == 4 ? 4 : 0;
                }
                contentFilterFragment.launchActivity(new Intent(contentFilterFragment.getHostActivity(), PostsActivity.class).putExtra("p", new PostSearch(ratings, types, idsCreated, idsSpecies, idsVariant, tags, order, ((MaterialSwitch) filterViews.anyCategorySwitch).isChecked(), ((MaterialSwitch) filterViews.anyContentSafeSwitch).isChecked(), ((MaterialSwitch) filterViews.anyContentSensitiveSwitch).isChecked())).putExtra("e", 8));
                break;
            }
            case 3: {
                final int MODE_NONE = ChatActivity.MODE_NONE;
                ChatActivity chatActivity = (ChatActivity) this.host;
                // Input state is reset before navigating, so the next screen does not inherit a
                // half-typed message.
                chatActivity.resetInputState();
                NavigationCallback navigationCallback = (NavigationCallback) this.item;
                navigationCallback.navigate();
                break;
            }
            case 4: {
                String categoryDescription = ((Category) this.item).description;
                Context context = (Context) this.host;
                AlertBuilder builder = new AlertBuilder(context);
                AlertParams alertParams = builder.params;
                // The dialog has a single button with no listener attached, and it can be
                // cancelled by tapping outside or going back.
                alertParams.message = categoryDescription;
                builder.setPositiveButton(context.getText(2131952739), null);
                alertParams.cancelable = true;
                builder.show();
                break;
            }
            case 5: {
                final int DEFAULT_VALUE = HideContentActivity.DEFAULT_VALUE;
                HideContentActivity hideContentActivity = (HideContentActivity) this.host;
                String categoryDescription = ((Category) this.item).description;
                AlertBuilder builder = new AlertBuilder(hideContentActivity);
                AlertParams alertParams = builder.params;
                alertParams.message = categoryDescription;
                builder.setPositiveButton(hideContentActivity.getText(2131952739), null);
                alertParams.cancelable = true;
                builder.show();
                break;
            }
            case 6: {
                final int DEFAULT_TAB = MainActivity.DEFAULT_TAB;
                MainActivity mainActivity = (MainActivity) this.host;
                ParseUser parseUser = (ParseUser) this.item;
                // Request code 2 identifies the edit-profile result when it comes back to
                // MainActivity.
                mainActivity.startActivityForResult(new Intent(mainActivity, EditProfileActivity.class).putExtra("u", parseUser.getObjectId()), 2);
                break;
            }
            case 7: {
                AppUpdateInfo appUpdateInfo = (AppUpdateInfo) this.item;
                MainActivity mainActivity = (MainActivity) this.host;
                AtomicBoolean pending = mainActivity.activityResultPending;
                // Only the click that flips the flag from false to true starts an update flow.
                // Repeated clicks during the call do nothing. The flag is cleared once the start
                // call returns or fails with SendIntentException.
                if (pending.compareAndSet(false, true)) {
                    try {
                        AppUpdateConfig config = AppUpdateConfig.builder().build();
                        AppUpdateManager.startUpdateFlow(appUpdateInfo, mainActivity, config);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                        NotificationHelper.getInstance(mainActivity).show(mainActivity.getString(2131952520, e.getMessage()), true);
                    }
                    pending.set(false);
                }
                break;
            }
            case 8: {
                final int DEFAULT_TAB = MainActivity.DEFAULT_TAB;
                MainActivity mainActivity = (MainActivity) this.host;
                RequestPair requestPair = (RequestPair) this.item;
                // Nothing happens when the request's user is already the current one, or when
                // another session switch holds the busy flag.
                if (!ParseHelper.isCurrentUser(requestPair.userId) && mainActivity.busy.compareAndSet(false, true)) {
                    LoginCallback callback = new LoginCallback(mainActivity, 2);
                    ParseUser.becomeInBackground(requestPair.sessionToken, callback);
                }
                break;
            }
            case 9: {
                Post pendingPost = PostInfoActivity.pendingPost;
                PostInfoActivity postInfoActivity = (PostInfoActivity) this.host;
                String tag = (String) this.item;
                // The tag is passed both as the search term and as the screen title, in mode 3.
                // Case 17 opens the same kind of search for a cached value.
                postInfoActivity.startActivity(new Intent(postInfoActivity, PostsActivity.class).putExtra("f", tag).putExtra("b", tag).putExtra("e", 3));
                break;
            }
            case 10: {
                final int DEFAULT_FLAG = ProfileActivity.DEFAULT_FLAG;
                ProfileActivity profileActivity = (ProfileActivity) this.host;
                // The pending list is cleared first so the posts screen does not reuse a stale
                // list. It then loads the single post by id in mode 1.
                PostsActivity.pendingPosts = new ArrayList<>(0);
                FeedComment feedComment = (FeedComment) this.item;
                profileActivity.startActivity(new Intent(profileActivity, PostsActivity.class).putExtra("c", feedComment.parentPostId).putExtra("e", 1));
                boolean isReply = feedComment.parentId != null || feedComment.replyToId != null;
                String commentId = feedComment.id;
                String parentPostId = feedComment.parentPostId;
                String parentId = feedComment.parentId;
                // A comment counts as a reply when either parentId or replyToId is set. Replies
                // open the thread screen and top-level comments open the comment screen. Either
                // one starts on top of the posts screen opened just above.
                if (isReply) {
                    profileActivity.startActivity(new Intent(profileActivity, CommentThreadActivity.class).setData(Uri.parse(ErrorLogger.buildUrl("https://push.app.example/comment-reply/", parentPostId, "/", parentId, "/").append(commentId).toString())).setAction("android.intent.action.VIEW"));
                    break;
                } else {
                    profileActivity.startActivity(new Intent(profileActivity, CommentActivity.class).setData(Uri.parse("https://push.app.example/comment/" + parentPostId + "/" + commentId)).setAction("android.intent.action.VIEW"));
                    break;
                }
            }
            case 11: {
                UploadActivity uploadActivity = (UploadActivity) this.host;
                ViewGroup viewGroup = (LinearLayout) uploadActivity.optionsBinding.tagContainer;
                ConstraintLayout row = (ConstraintLayout) this.item;
                viewGroup.removeView(row);
                uploadActivity.tagInputViews.remove(row);
                ((ConstraintLayout) uploadActivity.optionsBinding.addRow).setVisibility(0);
                // At least one tag row is kept. Removing the last one adds a fresh row and focuses
                // it.
                if (uploadActivity.tagInputViews.size() == 0) {
                    View newRow = uploadActivity.addTagRow();
                    if (newRow != null)
                        newRow.requestFocus();
                }
                break;
            }
            case 12: {
                MessageListAdapter messageListAdapter = (MessageListAdapter) this.host;
                for (int position = 0; position < messageListAdapter.items.size(); position++) {
                    Message message = (Message) messageListAdapter.items.get(position);
                    if (message.equals((Message) this.item)) {
                        HostActivity activity = messageListAdapter.activity;
                        // Scrolling and animating only happen when the adapter sits in a
                        // ChatActivity. The first equal message ends the click, and no match does
                        // nothing.
                        if (activity instanceof ChatActivity) {
                            RecyclerView recyclerView = messageListAdapter.recyclerView;
                            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
                            if (viewHolder != null) {
                                View itemView = viewHolder.itemView;
                                if (itemView != null) {
                                    itemView.startAnimation(AnimationUtils.loadAnimation(activity, 2130771981));
                                }
                            } else {
                                message.pinned = true;
                            }
                            recyclerView.smoothScrollToPosition(position);
                            return;
                        }
                    }
                }
                break;
            }
            case 13: {
                ChatPickerAdapter chatPickerAdapter = (ChatPickerAdapter) this.host;
                Comic comic = (Comic) this.item;
                Context context = chatPickerAdapter.activity;
                // When showTime is false, the comic pages viewer opens. When both showTime and
                // showAvatar are true, the comic is returned as the result. When showTime is true
                // and showAvatar is false, a confirmation dialog is shown first.
                if (!chatPickerAdapter.showTime || chatPickerAdapter.showAvatar) {
                    if (chatPickerAdapter.showTime) {
                        chatPickerAdapter.returnResult(comic);
                    } else {
                        context.startActivity(new Intent(context, FragmentViewActivity.class).putExtra("extra.c", ComicPagesFragment.class).putExtra("ci", comic.objectId).putExtra("title", context.getString(2131952025)));
                    }
                } else {
                    DialogHelper.showConfirm(context, context.getString(2131952648), context.getString(2131952646), new DialogClickHandler(chatPickerAdapter, 6, comic), null);
                }
                break;
            }
            case 14: {
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) this.host;
                BaseMaterialCardHolder baseMaterialCardHolder = (BaseMaterialCardHolder) this.item;
                int bindingAdapterPosition = baseMaterialCardHolder.getBindingAdapterPosition();
                synchronized (multiTypeAdapter.lock) {
                    // The range runs from index 0 through the clicked position inclusive, and each
                    // post gets its own destroy callback. A position of -1 (holder not bound)
                    // skips the loop entirely. The lock is held until every destroy call has been
                    // issued.
                    for (int index = 0; index <= bindingAdapterPosition; index++) {
                        Post post = (Post) ((List) multiTypeAdapter.items).get(index);
                        PostCloudHelper.destroy(post, new CallbackDispatcher2(multiTypeAdapter, 13, post), "destroyPost");
                    }
                }
                break;
            }
            case 15: {
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) this.host;
                PostsActivity.pendingPosts = new ArrayList<>(0);
                Context baseActivity = (HostActivity) multiTypeAdapter.context;
                VideoPost videoPost = (VideoPost) this.item;
                // The pending list is cleared so the posts screen loads only this post by id, in
                // mode 1. The title depends on whether the post has a rating.
                baseActivity.startActivity(new Intent(baseActivity, PostsActivity.class).putExtra("c", videoPost.postId).putExtra("e", 1).putExtra("b", videoPost.getAuthorLabel(baseActivity, videoPost.hasRating())));
                break;
            }
            case 16: {
                ChatItemHolder holder = (ChatItemHolder) this.host;
                Announcement announcement = (Announcement) this.item;
                Context context = holder.context;
                context.startActivity(new Intent(context, ChatActivity.class).putExtra("r", true).putExtra("c", announcement.chatId));
                break;
            }
            case 17: {
                FursonaAdapter fursonaAdapter = (FursonaAdapter) this.host;
                CachedItem cachedItem = (CachedItem) this.item;
                Context context = fursonaAdapter.context;
                context.startActivity(new Intent(context, PostsActivity.class).putExtra("f", cachedItem.value).putExtra("b", cachedItem.value).putExtra("e", 3));
                break;
            }
            case 18: {
                FursonaAdapter2 fursonaAdapter2 = (FursonaAdapter2) this.host;
                Post2 fursona = (Post2) this.item;
                // In read-only mode the entry is returned straight away. Otherwise a confirmation
                // dialog decides.
                if (fursonaAdapter2.readOnly) {
                    fursonaAdapter2.finishWithResult(fursona);
                } else {
                    Context activity = fursonaAdapter2.activity;
                    DialogHelper.showConfirm(activity, activity.getString(2131952654), activity.getString(2131952653), new DialogClickHandler(fursonaAdapter2, 8, fursona), null);
                }
                break;
            }
            case 19: {
                FursonaAdapter fursonaAdapter = (FursonaAdapter) this.host;
                ProfileActivity.openProfileForUser(fursonaAdapter.context, (ParseUser) this.item);
                break;
            }
            default: {
                ChatItemHolder chatItemHolder = (ChatItemHolder) this.host;
                CommentViewHolder holder = (CommentViewHolder) this.item;
                // The holder must still be bound. A position of -1 makes remove throw.
                int position = holder.getBindingAdapterPosition();
                List items = chatItemHolder.items;
                items.remove(position);
                chatItemHolder.notifyItemRemoved(position);
                // The rows after the removed one shift up, so they are rebound with a TRUE
                // payload. For example, removing position 1 from 5 items leaves 4 and refreshes
                // positions 1 to 3 (count 3).
                chatItemHolder.notifyItemRangeChanged(position, items.size() - position, Boolean.TRUE);
                HostActivity activity = chatItemHolder.context;
                if (activity instanceof UploadActivity)
                    ((UploadActivity) activity).updateAddButton();
                break;
            }
        }
    }

}
