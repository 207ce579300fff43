/*
 * Static helpers: showError adds an exception's message to a caller's builder and shows the text
 * through a NotificationHelper, and the others index into lists and join strings.
 */
package base;

import java.util.List;

import notifications.NotificationHelper;

/** Shows an error with its prefix, plus the small string and list helpers callers share. */
public final class ErrorLogger {
    /** Appends the error's message to the prefix and shows it. */
    public static void showError(Exception e, StringBuilder prefix, NotificationHelper helper, boolean longDuration) {
        // The caller's builder is changed in place, so reusing one prefix stacks messages, and a
        // null message appends the text null.
        prefix.append(e.getMessage());
        helper.show(prefix.toString(), longDuration);
    }

    /** The n-th element from the end: 1 is the last one. */
    public static Object getFromEnd(int n, List list) {
        // Reads index size minus n, so n of 1 on a three-item list reads index 2. An n of 0 or
        // above size throws.
        return list.get(list.size() - n);
    }

    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    /** Joins with one slash between a base ending in "/" and a path starting with one. */
    public static String buildUrl(String base, String path) {
        // For example, a/ joined with /b gives a/b. In every other case both parts are joined
        // unchanged, so a with b gives ab.
        return base.endsWith("/") && path.startsWith("/") ? base + path.substring(1) : base + path;
    }

    public static StringBuilder buildUrl(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }
}
