/*
 * Groups static one-line wrappers that forward straight to newer platform calls: the extension SDK
 * version query, construction of window-insets animation objects and their bounds, a builder inset
 * setter and a lookup of past process exit records. None of the methods checks the running API
 * level, so that check stays with callers.
 */
package compat.insets;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.graphics.Insets;
import android.os.ext.SdkExtensions;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

import java.util.List;

public abstract class ApiCompat {
    public static int extensionVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }

    public static WindowInsetsAnimation.Bounds newBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static WindowInsetsAnimation newAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static List getHistoricalExitReasons(ActivityManager am, String packageName) {
        // Asks for at most 10 records, passing 0 for the pid. The raw List holds the platform's
        // ApplicationExitInfo entries.
        return am.getHistoricalProcessExitReasons(packageName, /*pid*/0, /*maxNum*/10);
    }

    public static void doNothing() {
        // no-op
    }

    public static void logExitInfo(ApplicationExitInfo info) {
        info.toString();
    }

    public static void setInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }
}
