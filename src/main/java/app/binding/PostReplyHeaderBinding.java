/*
 * Final holder for a feed reply-header row, filled by the caller through the constructor with no
 * lookup or checks.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import app.solvero.views.PressedShapeableImageView;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of item_post_reply, the tagged-reply header row above a post in the feed: the line
 * naming the author or topic, the author avatar and the hide button. PostAdapter2 looks the views
 * up itself; caption_label is only checked for presence.
 */
public final class PostReplyHeaderBinding {
    public final RelativeLayout root;
    public final TextView titleText;
    public final PressedShapeableImageView avatarView;
    public final MaterialButton moreButton;

    /**
     * Stores the four views as given; only titleText is a plain TextView, and moreButton is a
     * MaterialButton rather than a Pressed view.
     */
    public PostReplyHeaderBinding(RelativeLayout root, TextView titleText, PressedShapeableImageView avatarView, MaterialButton moreButton) {
        this.root = root;
        this.titleText = titleText;
        this.avatarView = avatarView;
        this.moreButton = moreButton;
    }
}
