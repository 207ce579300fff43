/*
 * Holder for FeedAdapter's fallback layout; binding only sets its click listener.
 */
package app.solvero.adapters;

import android.view.View;

public final class LayoutHolder extends SquareViewHolder {
    public LayoutHolder(View layout) {
        super(layout);
    }
}
