/*
 * Plain final holder filled by the constructor; root and adFrame are separate parameters, and
 * nothing here checks that the caller passes the same frame for both.
 */
package app.binding;

import android.widget.FrameLayout;

/**
 * View binding of item_post_footer, the ad slot row of the post feed: its root is also the frame
 * the native ad is placed in.
 */
public final class PostFooterBinding {
    public final FrameLayout root;
    public final FrameLayout adFrame;

    public PostFooterBinding(FrameLayout root, FrameLayout adFrame) {
        this.root = root;
        this.adFrame = adFrame;
    }
}
