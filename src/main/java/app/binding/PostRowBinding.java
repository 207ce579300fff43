/*
 * Final holder for the views of one main-feed post row, set once by its 22-argument constructor.
 * It looks nothing up and checks nothing, so every field is what the caller passed in. The author
 * header arrives as a ready ContentItemBinding and the media overlay as a KeyedLockCache rather
 * than a bare view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.solvero.views.PressedImageView;

import com.google.android.material.card.MaterialCardView;
import com.robinhood.ticker.TickerView;

/**
 * View binding of item_post, one post row of the main feed (PostAdapter2). The type-specific body
 * is inflated into contentContainer by its own binding. PostAdapter2 looks the views up itself and
 * builds this with the constructor; post_inner_card, header_container, post_body_layout,
 * more_button and action_bar_layout are only checked for presence.
 */
public final class PostRowBinding {
    public final MaterialCardView root;
    /**
     * The description block: descriptionText, the collapsed-state marker rankView and the expand
     * arrow detailsView.
     */
    public final LinearLayout descriptionView;
    /**
     * Badge shown with mediaOverlay over very tall images.
     */
    public final LinearLayout mediaBadge;
    /**
     * The same card as root.
     */
    public final MaterialCardView card;
    /**
     * media_overlay, a FrameLayout held in both fields of a KeyedLockCache.
     */
    public final KeyedLockCache mediaOverlay;
    /**
     * PostImageBinding.inflate and PostGifBinding.inflate attach their body to the parent they are
     * given, so handing them this container places the post body here.
     */
    public final LinearLayout contentContainer;
    /**
     * The author header (item_content).
     */
    public final ContentItemBinding content;
    public final PressedImageView favouriteIcon;
    /**
     * A plain ImageButton, unlike the PressedImageView action icons.
     */
    public final ImageButton menuButton;
    /**
     * Opens the block-tags dialog for the post.
     */
    public final PressedImageView moreButton;
    /**
     * Deletes the post (PostActionClickListener kind 0).
     */
    public final PressedImageView blockButton;
    /**
     * Edits the post (PostActionClickListener kind 1).
     */
    public final PressedImageView deleteButton;
    public final PressedImageView commentButton;
    public final ProgressBar progressView;
    /**
     * Visible while the description is collapsed.
     */
    public final RelativeLayout rankView;
    public final TextView artistText;
    /**
     * likeCountText and commentCountText are TickerView from the Ticker library, not TextView, so
     * their text is set through TickerView's own setText.
     */
    public final TickerView likeCountText;
    /**
     * The expand arrow; a tap toggles the description.
     */
    public final TextView detailsView;
    public final TextView descriptionText;
    public final TickerView commentCountText;
    /**
     * bodyText is a field of the row itself, distinct from the type-specific body placed in
     * contentContainer.
     */
    public final TextView bodyText;
    /**
     * Covers the favourite icon and like count and takes the favourite tap.
     */
    public final View clickArea;

    /**
     * Twenty-two arguments in field order. root and card share MaterialCardView, five parameters
     * are PressedImageView and four are TextView, so a swap within a type compiles; the comments
     * on moreButton, blockButton and deleteButton, not their names, say what each does.
     */
    public PostRowBinding(
            MaterialCardView root,
            LinearLayout descriptionView,
            LinearLayout mediaBadge,
            MaterialCardView card,
            KeyedLockCache mediaOverlay,
            LinearLayout contentContainer,
            ContentItemBinding content,
            PressedImageView favouriteIcon,
            ImageButton menuButton,
            PressedImageView moreButton,
            PressedImageView blockButton,
            PressedImageView deleteButton,
            PressedImageView commentButton,
            ProgressBar progressView,
            RelativeLayout rankView,
            TextView artistText,
            TickerView likeCountText,
            TextView detailsView,
            TextView descriptionText,
            TickerView commentCountText,
            TextView bodyText,
            View clickArea
    ) {
        this.root = root;
        this.descriptionView = descriptionView;
        this.mediaBadge = mediaBadge;
        this.card = card;
        this.mediaOverlay = mediaOverlay;
        this.contentContainer = contentContainer;
        this.content = content;
        this.favouriteIcon = favouriteIcon;
        this.menuButton = menuButton;
        this.moreButton = moreButton;
        this.blockButton = blockButton;
        this.deleteButton = deleteButton;
        this.commentButton = commentButton;
        this.progressView = progressView;
        this.rankView = rankView;
        this.artistText = artistText;
        this.likeCountText = likeCountText;
        this.detailsView = detailsView;
        this.descriptionText = descriptionText;
        this.commentCountText = commentCountText;
        this.bodyText = bodyText;
        this.clickArea = clickArea;
    }
}
