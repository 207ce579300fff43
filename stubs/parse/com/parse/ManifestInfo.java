// Stand-in for the Parse Android SDK's ManifestInfo: facts read from the app's manifest.
package com.parse;

import android.content.Context;

public class ManifestInfo {
    public static String getDisplayName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
