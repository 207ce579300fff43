/*
 * Checks that decide whether UI work may go ahead, plus a ContextCompat drawable lookup.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/** Alive checks before UI work, and a drawable lookup. */
public final class ActivityUtils {
    public static boolean isAlive(Activity activity) {
        // A null activity counts as not alive, so callers need no separate null check.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isAlive(Fragment fragment) {
        // isAdded is checked first, so a detached fragment returns false; the fragment itself must
        // not be null.
        return fragment.isAdded() && isAlive(fragment.getActivity());
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
