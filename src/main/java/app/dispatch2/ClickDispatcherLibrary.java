/*
 * Launches a Play Billing purchase for one product on behalf of a premium screen, and dispatches
 * an InMobi click. launchBillingFlow wraps the ProductDetails in ProductDetailsParams, validates
 * the list, and fills BillingFlowParams. It then checks the billing client's readiness and feature
 * flags in a fixed order; the first check that fails logs an entry, usually notifies the client,
 * and returns its failure result. When all checks pass it builds an extras Bundle, submits a
 * purchase-flow task with a 5000 ms timeout, and starts ProxyBillingActivity with the returned buy
 * intent. onClick acts only for kind 0.
 */
package app.dispatch2;

import collections.FixedList;
import collections.ListFactory;
import collections.ParamsHolder;
import purchase.BillingFlowParams;
import android.app.PendingIntent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.gms.internal.ads.g3_2;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzb;
import com.inmobi.media.c8;
import com.inmobi.media.o8;
import billing.BillingClientImpl;
import billing.ProductDetailsParams;
import billing.PurchaseFlowTask;
import billing.PurchaseFlowRunnable;
import billing.BillingResultFactory;
import billing.BillingLogs;
import results.ResultBase;
import java.util.Arrays;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import billing.ProductDetails;

/**
 * Library code R8 merged into ClickDispatcher, moved here unchanged: the InMobi case (0), and in
 * case 2 (the app's buy button) Play Billing's ProductDetailsParams.Builder, BillingFlowParams
 * .Builder and BillingClientImpl.launchBillingFlow as R8 inlined them. The app's case 2 now calls
 * the real BillingClient.launchBillingFlow; the served library holds this code, so this file stays
 * left out of the build.
 */
final class ClickDispatcherLibrary implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only 0 is handled, so a click with any other kind does
     * nothing.
     */
    public final int kind;
    /**
     * Cast to o8 in case 0, so a host of another type makes the click throw ClassCastException.
     */
    public final Object host;
    /**
     * Cast to c8 in case 0 and passed along with the host and the clicked view.
     */
    public final Object item;

    /**
     * The arguments come in the order host, kind, item, which differs from the field order;
     * callers must pass them in this order.
     */
    ClickDispatcherLibrary(Object host, int kind, Object item) {
        this.kind = kind;
        this.host = host;
        this.item = item;
    }

    /**
     * Case 2 of ClickDispatcher with the inlined billing code: the parameters and the result are
     * the app's, the rest is the library's.
     */
    static ResultBase launchBillingFlow(PremiumFragment premiumFragment, ProductDetails productDetails, BillingClientImpl billingClient, Activity activity) {
                // The builder holds the product details in c and the offer token in d; both are
                // read back below and checked before ProductDetailsParams is built from the
                // builder.
                g3_2 paramsBuilder = new g3_2(21, false);
                paramsBuilder.c = productDetails;
                // Only a one-time offer's token is copied. A product without one leaves d as the
                // builder set it, and the subscription check below then depends on that value.
                if (productDetails.getOneTimeOffer() != null) {
                    String oneTimeOfferToken = productDetails.getOneTimeOffer().offerToken;
                    if (oneTimeOfferToken != null) {
                        paramsBuilder.d = oneTimeOfferToken;
                    }
                }
                // The check reads the value back from the builder rather than the argument, so it
                // tests exactly what ProductDetailsParams will receive.
                ProductDetails builderDetails = (ProductDetails) paramsBuilder.c;
                if (builderDetails == null) {
                    throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                }
                // A product that carries subscription offers needs an offer token; if d is still
                // null here, the launch stops with NullPointerException before anything is sent.
                if (builderDetails.subscriptionOffers != null && (String) paramsBuilder.d == null) {
                    throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
                }
                // The list holds exactly one element, so the emptiness check passes and the loops
                // below compare the first product only with itself.
                FixedList singleParams = ListFactory.listOf(new ProductDetailsParams(paramsBuilder));
                ArrayList paramsList = new ArrayList<>(singleParams);
                boolean hasProducts = !paramsList.isEmpty();
                if (!hasProducts) {
                    throw new IllegalArgumentException("Details of the products must be provided.");
                }
                ProductDetailsParams first = (ProductDetailsParams) paramsList.get(0);
                // Every element must be non-null, and every element after the first must share the
                // first's product type unless it is "play_pass_subs".
                for (int index = 0; index < paramsList.size(); index++) {
                    ProductDetailsParams params = (ProductDetailsParams) paramsList.get(index);
                    if (params == null) {
                        throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                    }
                    if (index != 0) {
                        ProductDetails details = params.productDetails;
                        if (!details.productType.equals(first.productDetails.productType) && !details.productType.equals("play_pass_subs")) {
                            throw new IllegalArgumentException("All products should have same ProductType.");
                        }
                    }
                }
                // optString returns an empty string when the key is absent, so products that lack
                // a packageName compare as equal to one another.
                String packageName = first.productDetails.json.optString("packageName");
                // The package rule is skipped whenever the first product or the current one is
                // "play_pass_subs".
                for (ProductDetailsParams params : (ArrayList<ProductDetailsParams>) paramsList) {
                    if (!first.productDetails.productType.equals("play_pass_subs") && !params.productDetails.productType.equals("play_pass_subs")
                            && !packageName.equals(params.productDetails.json.optString("packageName"))) {
                        throw new IllegalArgumentException("All products must have the same package name.");
                    }
                }
                BillingFlowParams flowParams = new BillingFlowParams();
                // True only when the first product's JSON has a non-empty packageName; it then
                // counts as an extra parameter in the support check further down.
                flowParams.hasPackageName = hasProducts && !((ProductDetailsParams) paramsList.get(0)).productDetails.json.optString("packageName").isEmpty();
                flowParams.accountId = null;
                flowParams.obfuscatedProfileId = null;
                int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
                boolean hasExternalTransaction = !TextUtils.isEmpty(null);
                if (hasOldPurchase != 0 && hasExternalTransaction) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }
                // No purchase token, replacement mode 0 and no external transaction id, so the
                // extras get no prorationMode, oldSkuPurchaseToken or
                // originalExternalTransactionId.
                ParamsHolder updateParams = new ParamsHolder(13, (byte) 0);
                updateParams.purchaseToken = null;
                updateParams.replacementMode = 0;
                updateParams.externalTransactionId = null;
                flowParams.subscriptionUpdate = updateParams;
                // Left empty, so the copy below stays empty, the multi-item check cannot fail, and
                // the extras are built from productDetailsParamsList.
                flowParams.skuDetailsList = new ArrayList<>();
                // Being true, this alone makes the extra-params condition hold. Example: a client
                // with extraParamsSupported false always returns extraParamsUnsupported here. It
                // also adds isOfferPersonalizedByDeveloper to the extras.
                flowParams.offerPersonalized = true;
                flowParams.productDetailsParamsList = zzai.o(paramsList);
                ResultBase result;
                // Every failure path sets result and leaves the block. Only a buy intent that was
                // actually started reaches the ok assignment at its end.
                launch: {
                    // Without a receiver manager and a listener, the flow goes straight to
                    // listenerMissing in the outer else.
                    if (billingClient.receiverManager != null && billingClient.receiverManager.listener != null) {
                        // A client that is not ready yields disconnected, logged with entry (2,
                        // 2), and the listener is told.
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
                            // The first product supplies the id and type that are passed to the
                            // purchase task; any further products only appear in the extras.
                            ProductDetailsParams firstParams = (ProductDetailsParams) (productIterator.hasNext() ? productIterator.next() : null);
                            ProductDetails firstDetails = firstParams.productDetails;
                            String productId = firstDetails.productId;
                            String productType = firstDetails.productType;
                            // A "subs" product needs subscriptionsSupported; without it the result
                            // is subscriptionsUnsupported.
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
                                    // With extra parameters supported, a PurchaseFlowTask is sent
                                    // with the Bundle. Otherwise a PurchaseFlowRunnable of kind 2
                                    // is sent without one. failureCode records which path ran (78
                                    // or 80) for the log entry if no response bundle comes back.
                                    if (billingClient.extraParamsSupported) {
                                        boolean pendingPurchases = billingClient.pendingPurchasesEnabled;
                                        boolean alternativeBilling = billingClient.alternativeBillingEnabled;
                                        String libraryVersion = billingClient.libraryVersion;
                                        Bundle bundle = new Bundle();
                                        // Always added, so the Bundle is never empty when it
                                        // reaches the task.
                                        bundle.putString("playBillingLibraryVersion", libraryVersion);
                                        int replacementMode = ((ParamsHolder) flowParams.subscriptionUpdate).replacementMode;
                                        // Mode 0 means no replacement, so the key is added only
                                        // for a non-zero mode.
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
                                        // Both of these flags are copied from the client, not from
                                        // flowParams, and each key is added only when its flag is
                                        // true.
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
                                            // Capacity is size minus one because the first product
                                            // is the primary item; only products at index 1 and
                                            // later go into additionalSkus and additionalSkuTypes.
                                            ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
                                            ArrayList<String> detailsTokens = new ArrayList<>();
                                            ArrayList<String> offerTokens = new ArrayList<>();
                                            ArrayList<String> serializedDocIds = new ArrayList<>();
                                            for (int index = 0; index < productParamsList.size(); index++) {
                                                ProductDetailsParams params = (ProductDetailsParams) productParamsList.get(index);
                                                ProductDetails details = params.productDetails;
                                                // Empty details tokens and empty serialized doc ids
                                                // are skipped, but an offer token is added for every
                                                // product, even a null one, so the offer list has
                                                // one entry per product. Example: tokens "a" and
                                                // null give ["a", null].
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
                                            // Always present on this path, so the
                                            // offerTokenSupported check right after the Bundle is
                                            // built decides whether the launch can go on.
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
                                        // A client without offer-token support stops here with
                                        // offerTokenUnsupported, logged as entry 21.
                                        if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.offerTokenSupported) {
                                            result = BillingResultFactory.offerTokenUnsupported;
                                            billingClient.logFailure(BillingLogs.entry(21, 2, result));
                                            billingClient.notifyResult(result);
                                            break launch;
                                        }
                                        int hasSkuPackage;
                                        // hasSkuPackage records whether skuPackageName was set; it
                                        // is one of the inputs to apiVersion below.
                                        if (!TextUtils.isEmpty(firstParams.productDetails.json.optString("packageName"))) {
                                            bundle.putString("skuPackageName", firstParams.productDetails.json.optString("packageName"));
                                            hasSkuPackage = 1;
                                        } else {
                                            hasSkuPackage = 0;
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("accountName", null);
                                        }
                                        // The proxy package comes from the calling activity's
                                        // intent extra PROXY_PACKAGE. If that package is not
                                        // installed, its version is recorded as the literal
                                        // "package not found".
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
                                        // The conditions are tried in order: 17 when product
                                        // details are supported and the list is non-empty, else 15
                                        // when package names are supported and skuPackageName was
                                        // set, else 9 when pending purchases are enabled, else 6.
                                        // Example: productDetailsSupported true gives 17.
                                        int apiVersion = billingClient.productDetailsSupported && !productParamsList.isEmpty() ? 17
                                                : billingClient.packageNameSupported && hasSkuPackage != 0 ? 15
                                                : billingClient.pendingPurchasesEnabled ? 9 : 6;
                                        // The task runs on the client's executor with a 5000 ms
                                        // timeout and reports through the client's handler; the
                                        // returned future may be null, which is checked next.
                                        future = billingClient.submit(new PurchaseFlowTask(billingClient, apiVersion, productId, productType, flowParams, bundle), 5000L, null, billingClient.handler);
                                        failureCode = 78;
                                    } else {
                                        future = billingClient.submit(new PurchaseFlowRunnable(billingClient, productId, productType, 2), 5000L, null, billingClient.handler);
                                        failureCode = 80;
                                    }
                                    try {
                                        // A null future means nothing was scheduled, so it is
                                        // reported as disconnected, logged as entry 25.
                                        if (future == null) {
                                            result = BillingResultFactory.disconnected;
                                            billingClient.logFailure(BillingLogs.entry(25, 2, result));
                                            billingClient.notifyResult(result);
                                            break launch;
                                        }
                                        // Blocks the calling thread for up to 5000 ms while
                                        // waiting for the response Bundle.
                                        Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                        int responseCode = zzb.a(response, "BillingClient");
                                        String debugMessage = zzb.c(response, "BillingClient");
                                        // A non-zero response code becomes the result together
                                        // with its debug message. It is logged as entry 23 when a
                                        // Bundle came back, otherwise with the path's failureCode.
                                        if (responseCode != 0) {
                                            result = BillingResultFactory.of(responseCode, debugMessage);
                                            int logCode = response != null ? 23 : failureCode;
                                            billingClient.logFailure(BillingLogs.entry(logCode, 2, result));
                                            billingClient.notifyResult(result);
                                            break launch;
                                        }
                                        // The pending intent is handed to ProxyBillingActivity,
                                        // which the activity starts; the purchase outcome is
                                        // delivered later, not through this method's return value.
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
                                    // Reached only after startActivity returned without throwing.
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
                        // Unlike the other failures, this one is logged but not passed to
                        // notifyResult.
                        result = BillingResultFactory.listenerMissing;
                        billingClient.logFailure(BillingLogs.entry(12, 2, result));
                    }
                }
        // On every failure path except listenerMissing, this same result has already been passed
        // to notifyResult before it is returned.
        return result;
    }

    /**
     * Runs on each click; the behaviour depends only on the kind fixed at construction.
     */
    @Override
    public void onClick(View view) {
        // Only kind 0 has a case, so any other kind falls through and the click does nothing.
        switch (kind) {
            case 0: {
                // Passes the host, the item and the clicked view to o8.a; nothing else happens on
                // this click.
                o8.a((o8) this.host, (c8) this.item, view);
                break;
            }
        }
    }
}
