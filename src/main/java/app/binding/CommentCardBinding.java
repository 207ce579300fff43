/*
 * Gives the comment adapter one object with final references to every view of a comment card, so
 * each row bind reuses them instead of searching the tree. The constructor takes eighteen views
 * and only stores them. Nothing here checks for null or sets listeners.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.solvero.views.PressedCardView;
import app.solvero.views.PressedImageView;
import app.solvero.views.PressedTextView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding of item_comment, a comment card in the comment lists (PostFeedAdapter): author
 * avatar, name and display name, date, size row, reply-to line, type label, text, and the
 * like/reply footer. PostFeedAdapter looks the views up itself; item_click_layout and
 * expired_layout are only checked for presence.
 */
public final class CommentCardBinding {
    /**
     * The same object is passed as both root and card, so a listener or state set through one
     * field applies to the other.
     */
    public final PressedCardView root;
    /**
     * The same card as root.
     */
    public final PressedCardView card;
    public final TextView subtitleText;
    public final LinearLayout sizeRow;
    public final TextView typeLabel;
    /**
     * The like button and count.
     */
    public final LinearLayout footer;
    public final PressedImageView likeButton;
    public final TextView likeCountText;
    /**
     * Pressable, like authorNameText. These two fields hold the card's display name and author
     * name.
     */
    public final PressedTextView displayNameText;
    public final PressedImageView replyButton;
    /**
     * A plain ImageView, not pressable, unlike the like, reply and menu icons.
     */
    public final ImageView expiredBadge;
    public final PressedTextView replyCountText;
    /**
     * One of three PressedImageView fields, alongside likeButton and replyButton.
     */
    public final PressedImageView menuButton;
    public final PressedTextView replyToText;
    public final TextView sizeText;
    public final TextView bodyText;
    public final ShapeableImageView avatarImage;
    public final PressedTextView authorNameText;

    /**
     * Eighteen arguments: several are TextView or PressedTextView, and three are PressedImageView.
     * Within each type the compiler cannot catch a swap, so callers must follow the declared order
     * exactly.
     */
    public CommentCardBinding(PressedCardView root, PressedCardView card, TextView subtitleText, LinearLayout sizeRow, TextView typeLabel, LinearLayout footer, PressedImageView likeButton, TextView likeCountText, PressedTextView displayNameText, PressedImageView replyButton, ImageView expiredBadge, PressedTextView replyCountText, PressedImageView menuButton, PressedTextView replyToText, TextView sizeText, TextView bodyText, ShapeableImageView avatarImage, PressedTextView authorNameText) {
        this.root = root;
        this.card = card;
        this.subtitleText = subtitleText;
        this.sizeRow = sizeRow;
        this.typeLabel = typeLabel;
        this.footer = footer;
        this.likeButton = likeButton;
        this.likeCountText = likeCountText;
        this.displayNameText = displayNameText;
        this.replyButton = replyButton;
        this.expiredBadge = expiredBadge;
        this.replyCountText = replyCountText;
        this.menuButton = menuButton;
        this.replyToText = replyToText;
        this.sizeText = sizeText;
        this.bodyText = bodyText;
        this.avatarImage = avatarImage;
        this.authorNameText = authorNameText;
    }
}
