/*
 * Sends the IP ban or unban cloud call for a CleanupFragment once the IP dialog is confirmed.
 * actionIndex 0 calls unbanIp with the address alone. Any other value calls banIp with the address
 * under "i" and the reason under "r". Both results go to CallbackDispatcher index 4, the same
 * handler runCleanup uses.
 */
package app.admin;

import ads2.ParseHelper;
import app.chat.CallbackDispatcher;

import com.parse.ParseCloud;

import java.util.HashMap;

public final class IpBanner {
    public final CleanupFragment fragment;
    public final int actionIndex;

    public IpBanner(CleanupFragment fragment, int actionIndex) {
        this.actionIndex = actionIndex;
        this.fragment = fragment;
    }

    public final void applyIpBan(String str, String str2) {
        final CleanupFragment fragment = this.fragment;
        switch (this.actionIndex) {
            case 0:
                fragment.getClass();
                final HashMap hashMapNewRequestParams = ParseHelper.newRequestParams();
                hashMapNewRequestParams.put("i", str);
                // str2 is not sent on this path.
                ParseCloud.callFunctionInBackground("unbanIp", hashMapNewRequestParams, new CallbackDispatcher(fragment, 4));
                break;
            default:
                fragment.getClass();
                final HashMap hashMapNewRequestParams2 = ParseHelper.newRequestParams();
                hashMapNewRequestParams2.put("i", str);
                hashMapNewRequestParams2.put("r", str2);
                ParseCloud.callFunctionInBackground("banIp", hashMapNewRequestParams2, new CallbackDispatcher(fragment, 4));
                break;
        }
    }
}
