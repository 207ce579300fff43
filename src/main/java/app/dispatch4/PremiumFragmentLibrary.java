/*
 * Holds three pieces of billing client logic. The purchase query checks readiness and then
 * schedules a purchase task. The connection start guards against a repeated or closed connection
 * before binding the store's billing service. The resume step sets a flag. Every failure path both
 * reports a numeric code through reportResult and answers the waiting listener or callback, so a
 * caller is not left waiting on those paths.
 */
package app.dispatch4;

import billing.BillingResult;
import billing.BillingResultFactory;
import billing.PurchaseFlowTask;
import billing.ServiceConnectionCallback;
import results.ResponseResult;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import com.google.android.gms.internal.ads.v8;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzb;
import java.util.List;

/**
 * Play Billing library code R8 inlined into PremiumFragment, moved here unchanged: the body of
 * BillingClientImpl.queryPurchasesAsync (replaced there by BillingClient.queryPurchasesAsync),
 * the body of BillingClientImpl.startConnection with its service bind (replaced there by
 * BillingClient.startConnection), and Fragment.onResume's flag write (replaced there by
 * super.onResume()). The served billing and fragment jars hold the real code, so this file stays
 * left out of the build.
 */
final class PremiumFragmentLibrary {
    /**
     * Each failure hands listener the same e_2.g value after reporting a code: 2 when the client
     * is not ready, 50 for an empty product type, and 25 when scheduling returns null.
     */
    void inlinedQueryPurchasesAsync() {
            // Not ready returns early, so nothing is scheduled without a connection.
            if (!client.isReady()) {
                client.reportResult(BillingResultFactory.create(2, 9, BillingResult.DISCONNECTED));
                com.google.android.gms.internal.play_billing.b_2 ignored = zzai.c;
                listener.showItems(com.google.android.gms.internal.play_billing.e_2.g);
                return;
            }
            if (TextUtils.isEmpty("inapp")) {
                int i = zzb.a;
                client.reportResult(BillingResultFactory.create(50, 9, BillingResult.DEVELOPER_ERROR));
                com.google.android.gms.internal.play_billing.b_2 ignored = zzai.c;
                listener.showItems(com.google.android.gms.internal.play_billing.e_2.g);
            } else if (client.schedule(
                    new PurchaseFlowTask(client, listener), 30000L,
                    new v8(client, 22, listener), client.getPurchaseHandler()) == null) {
                // Unlike the two failures above, this one reports the client's current state and
                // not a fixed result constant.
                client.reportResult(BillingResultFactory.create(
                        25, 9, client.getCurrentState()));
                com.google.android.gms.internal.play_billing.b_2 ignored = zzai.c;
                listener.showItems(com.google.android.gms.internal.play_billing.e_2.g);
            }
    }

    /**
     * A ready client is answered OK immediately without binding again. This success goes through
     * sendResult with code 6, not through reportResult.
     */
    void inlinedStartConnection() {
        if (client.isReady()) {
            zzb.d("BillingClient", "Service connection is valid. No need to re-initialize.");
            client.sendResult(BillingResultFactory.create(6));
            callback.onSetupFinished(BillingResult.OK);
            return;
        }

        // State 1 means a connection attempt is already running, so a second bind is not started.
        // State 3 is reported as disconnected and is not rebound here.
        int state = client.state;
        if (state == 1) {
            int i = zzb.a;
            ResponseResult result = BillingResult.CONNECTING;
            client.reportResult(BillingResultFactory.create(37, 6, result));
            callback.onSetupFinished(result);
            return;
        }

        if (client.state == 3) {
            int i = zzb.a;
            ResponseResult result = BillingResult.DISCONNECTED;
            client.reportResult(BillingResultFactory.create(38, 6, result));
            callback.onSetupFinished(result);
            return;
        }

        // Marked as connecting before the bind so a repeated call during setup takes the state 1
        // branch.
        client.state = 1;
        zzb.d("BillingClient", "Starting in-app billing setup.");
        // The connection callback is created and stored on client before the bind, so the same
        // object is passed to bindService and later completes setup.
        client.serviceConnection = new ServiceConnectionCallback(client, callback);

        // Setting the package restricts resolution to services in that one package.
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        Context context = client.context;
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);

        // Reported codes: 39 bind failed, 40 unexpected service package, 41 no billing service found.
        int errorCode = 1;
        // Only the first resolved service is considered, and it must belong to
        // com.android.vending.
        if (services != null && !services.isEmpty()) {
            ServiceInfo serviceInfo = services.get(0).serviceInfo;
            // A resolved entry with a null serviceInfo sets no specific code, so errorCode stays 1
            // and 1 is what gets reported.
            if (serviceInfo != null) {
                String packageName = serviceInfo.packageName;
                String className = serviceInfo.name;
                if ("com.android.vending".equals(packageName) && className != null) {
                    ComponentName component = new ComponentName(packageName, className);
                    // The copy receives the explicit component, because bindService needs an
                    // explicit intent on current Android versions. It also carries the library
                    // version extra.
                    Intent componentIntent = new Intent(intent);
                    componentIntent.setComponent(component);
                    componentIntent.putExtra("playBillingLibraryVersion", client.billingLibraryVersion);
                    // Flag 1 is Context.BIND_AUTO_CREATE. A true return means setup continues in
                    // the service connection callback, so nothing is reported here.
                    if (!client.context.bindService(componentIntent, client.serviceConnection, 1)) {
                        errorCode = 39;
                    } else {
                        zzb.d("BillingClient", "Service was bonded successfully.");
                        return;
                    }
                } else {
                    errorCode = 40;
                }
            }
        } else {
            errorCode = 41;
        }

        // Every failed path ends here, resetting the state so a later call may try again, and the
        // code set above says which check failed.
        client.state = 0;
        zzb.d("BillingClient", "Billing service unavailable on device.");
        ResponseResult result = BillingResult.UNAVAILABLE;
        client.reportResult(BillingResultFactory.create(errorCode, 6, result));
        callback.onSetupFinished(result);
    }

    void inlinedFragmentOnResume() {
        // Setting the flag is the only step. No other resume work happens here.
        isResumed = true;
    }
}
