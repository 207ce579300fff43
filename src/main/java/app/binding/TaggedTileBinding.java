/*
 * Holds a tagged-post tile's square root, its thumbnail and its subtitle text, all assigned once
 * by the constructor.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import app.solvero.views.SquareRelativeLayout;

/**
 * View binding of item_feed_notice, the tile of a tagged post in a profile gallery grid
 * (FeedAdapter view type -3): the thumbnail and the tags/category line. FeedAdapter looks the
 * views up itself; caption_label is only checked for presence.
 */
public final class TaggedTileBinding {
    public final SquareRelativeLayout root;
    public final ImageView iconView;
    public final TextView subtitleText;

    /**
     * Stores the views as given; no lookup or null check happens here.
     */
    public TaggedTileBinding(SquareRelativeLayout root, ImageView iconView, TextView subtitleText) {
        this.root = root;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
    }
}
