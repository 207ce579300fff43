/*
 * Shared helpers for admin cloud calls. durations is an ascending table that BanDialogListener
 * indexes by spinner position. callFunction builds a request with the target user under "u" and
 * sends it.
 */
package app.admin;

import com.parse.FunctionCallback;
import com.parse.ParseCloud;

import java.util.HashMap;

import ads2.ParseHelper;

public abstract class CloudFunctions {
    public static final long[] durations = {
            1800000,
            3600000,
            10800000,
            43200000,
            86400000,
            259200000,
            604800000,
            1209600000,
            2592000000L,
            7890000000L,
            15780000000L,
            31560000000L,
            315569520000L
    };

    /**
     * map is added after "u", so a "u" key inside map replaces the target; a null map sends only
     * the base parameters plus "u".
     */
    public static void callFunction(String str, String str2, HashMap map, FunctionCallback functionCallback) {
        HashMap hashMapNewRequestParams = ParseHelper.newRequestParams();
        hashMapNewRequestParams.put("u", str2);
        if (map != null) {
            hashMapNewRequestParams.putAll(map);
        }
        ParseCloud.callFunctionInBackground(str, hashMapNewRequestParams, functionCallback);
    }
}
