/*
 * Holds the reply-thread screen's views: the parent comment's card and fields, the replying-to
 * bar, a nested composer binding, and the reply list with its progress and empty views. The
 * composer binding is built first and passed in with the twelve other views, and the constructor
 * stores them as given. Nothing here inflates, looks up or checks views.
 */
package app.binding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.solvero.views.PressedLinearLayout;
import app.solvero.views.PressedShapeableImageView;
import app.solvero.views.PressedTextView;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding of activity_comment_thread, the reply thread of one comment: the parent comment
 * card (header bar with avatar, name and date, and the comment text), the replying-to bar, the
 * composer, the loading progress, the reply list and the empty text. CommentThreadActivity looks
 * the views up itself; home_toolbar and thread_header are only checked for presence.
 */
public final class CommentThreadScreenBinding {
    public final ConstraintLayout root;
    public final MaterialCardView parentCard;
    public final TextView dateText;
    /**
     * Uses the same CommentInputBinding type as the comments screen, so both composers must carry
     * the same three IDs for bind to succeed.
     */
    public final CommentInputBinding composer;
    /**
     * replyingToBar and headerBar are both PressedLinearLayout and sit side by side in the
     * constructor, so swapping them compiles.
     */
    public final PressedLinearLayout replyingToBar;
    public final PressedLinearLayout headerBar;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView replyingToText;
    public final TextView commentText;
    public final TextView emptyView;
    /**
     * The parent comment author's avatar, paired with nameText in the header bar.
     */
    public final PressedShapeableImageView avatarView;
    public final PressedTextView nameText;

    /**
     * Five arguments are TextView and must match the fields exactly in order, because the compiler
     * cannot tell them apart.
     */
    public CommentThreadScreenBinding(ConstraintLayout root, MaterialCardView parentCard, TextView dateText, CommentInputBinding composer, PressedLinearLayout replyingToBar, PressedLinearLayout headerBar, ProgressBar progressBar, RecyclerView recyclerView, TextView replyingToText, TextView commentText, TextView emptyView, PressedShapeableImageView avatarView, PressedTextView nameText) {
        this.root = root;
        this.parentCard = parentCard;
        this.dateText = dateText;
        this.composer = composer;
        this.replyingToBar = replyingToBar;
        this.headerBar = headerBar;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.replyingToText = replyingToText;
        this.commentText = commentText;
        this.emptyView = emptyView;
        this.avatarView = avatarView;
        this.nameText = nameText;
    }
}
