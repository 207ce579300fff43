/*
 * Final holder for the views of one four-image gallery tile, filled by the caller through the
 * constructor with no lookup or null check here.
 */
package app.binding;

import android.widget.TextView;

import app.solvero.views.PressedSquareRelativeLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding of item_feed_multi_image, the four-image tile of a profile gallery grid
 * (FeedAdapter view type 6): the four grid images and the "+N more" count. FeedAdapter looks the
 * views up itself; image_grid is only checked for presence.
 */
public final class MultiImageTileBinding {
    public final PressedSquareRelativeLayout root;
    public final ShapeableImageView image1;
    public final ShapeableImageView image2;
    public final ShapeableImageView image3;
    public final ShapeableImageView image4;
    public final TextView countText;

    /**
     * The four image parameters share one type, so their order alone fixes which slot each field
     * names; nothing checks it.
     */
    public MultiImageTileBinding(PressedSquareRelativeLayout root, ShapeableImageView image1, ShapeableImageView image2, ShapeableImageView image3, ShapeableImageView image4, TextView countText) {
        this.root = root;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.countText = countText;
    }
}
