/*
 * Holds a user-comment row's card and its five text views as final fields, for the list adapter to
 * fill for each item. The constructor stores them without checks; root and card receive the same
 * card.
 */
package app.binding;

import android.widget.TextView;

import app.solvero.views.PressedCardView;

/**
 * View binding of item_post_list, a comment in a user's comment list (PostListAdapter): date
 * (authorText), like and reply counts, the type label and the text. card is the root again; it
 * takes the tap and the long press. PostListAdapter looks the views up itself; header_bar and
 * like_button are only checked for presence.
 */
public final class CommentRowBinding {
    public final PressedCardView root;
    /**
     * The same card as root.
     */
    public final PressedCardView card;
    public final TextView authorText;
    public final TextView voteCountText;
    public final TextView commentCountText;
    public final TextView authorLabelText;
    public final TextView titleText;

    /**
     * All five texts share TextView, so the compiler cannot catch two swapped arguments; the order
     * must match the fields.
     */
    public CommentRowBinding(PressedCardView root, PressedCardView card, TextView authorText, TextView voteCountText, TextView commentCountText, TextView authorLabelText, TextView titleText) {
        this.root = root;
        this.card = card;
        this.authorText = authorText;
        this.voteCountText = voteCountText;
        this.commentCountText = commentCountText;
        this.authorLabelText = authorLabelText;
        this.titleText = titleText;
    }
}
