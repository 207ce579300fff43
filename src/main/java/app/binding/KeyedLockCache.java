package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.solvero.R;

import viewutil.ViewFinder;

/**
 * View binding of recycler_item_layout (button and title text view). The Glide key cache and lock
 * map R8 merged in here are kept in KeyedLockCacheLibrary, outside the build.
 */
public final class KeyedLockCache {
    /**
     * The button and the title text view.
     */
    public final Object cache;
    public final Object lockPool;

    /**
     * The view-binding form keeps the button in cache and the title text view in lockPool.
     */
    public KeyedLockCache(View cache, View lockPool) {
        this.cache = cache;
        this.lockPool = lockPool;
    }

    /**
     * Inflates without attaching, then adds the view to group itself. i always holds the ID being
     * looked up, so the exception names the first missing view.
     */
    public static KeyedLockCache inflate(LayoutInflater inflater, ViewGroup group) {
        View view = inflater.inflate(R.layout.recycler_item_layout, group, false);
        group.addView(view);
        int i = R.id.item_action_button;
        Button button = (Button) ViewFinder.findChildViewById(R.id.item_action_button, view);
        if (button != null) {
            LinearLayout linearLayout = (LinearLayout) view;
            i = R.id.item_title_textview;
            TextView textView = (TextView) ViewFinder.findChildViewById(R.id.item_title_textview, view);
            if (textView != null) {
                return new KeyedLockCache(button, textView);
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
