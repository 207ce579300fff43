/*
 * Two static helpers: isEmpty defers to TextUtils.isEmpty, so null and zero-length text both count
 * as empty, and newFileName puts the current epoch milliseconds in front of the suffix.
 */
package app.util;

import android.text.TextUtils;

/**
 * The text helpers ActionTask uses: an empty check, and a fresh file name for a video that is
 * copied or compressed before it is sent.
 */
public final class TextUtil {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /** A name made of the current time and the given suffix, e.g. "1700000000000.mp4". */
    public static String newFileName(String suffix) {
        return System.currentTimeMillis() + suffix;
    }
}
