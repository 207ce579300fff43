/*
 * Holds the views of one profile comment card in final fields that the constructor sets once.
 * Finding the views and checking that they exist happens outside this type, so a binding is only
 * as complete as the arguments it was given.
 */
package app.binding;

import android.widget.TextView;

import app.solvero.views.PressedCardView;
import app.solvero.views.PressedImageView;
import app.solvero.views.PressedTextView;

/**
 * View binding of item_profile_comment, one of the user's comments in the profile's comment
 * section (ProfileBindTask kind 1): date, flag (like) button, like and reply counts, the replied-
 * to line, the type notice and the text. ProfileBindTask looks the views up itself;
 * comment_card_layout, comment_content and header_bar are only checked for presence.
 */
public final class ProfileCommentBinding {
    public final PressedCardView root;
    /**
     * The same card as root.
     */
    public final PressedCardView card;
    public final TextView dateText;
    public final PressedImageView flagButton;
    public final TextView likeCountText;
    public final TextView commentCountText;
    public final PressedTextView parentText;
    public final TextView noticeText;
    public final TextView bodyText;

    /**
     * Stores every argument as passed, with no null checks. root and card are separate parameters,
     * so the caller has to pass the same card for both.
     */
    public ProfileCommentBinding(PressedCardView root, PressedCardView card, TextView dateText, PressedImageView flagButton, TextView likeCountText, TextView commentCountText, PressedTextView parentText, TextView noticeText, TextView bodyText) {
        this.root = root;
        this.card = card;
        this.dateText = dateText;
        this.flagButton = flagButton;
        this.likeCountText = likeCountText;
        this.commentCountText = commentCountText;
        this.parentText = parentText;
        this.noticeText = noticeText;
        this.bodyText = bodyText;
    }
}
