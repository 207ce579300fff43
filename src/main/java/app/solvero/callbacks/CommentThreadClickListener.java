/*
 * Handles clicks for several controls on the comment thread screen, with the constructor's code
 * choosing the effect. Codes 0 and 1 cancel a pending reply by clearing replyTo and hiding the
 * replying-to bar, and code 1 also refocuses the input. Code 2 opens the current Parse user's
 * profile, and code 3 posts the typed text. Any other code opens the profile of the author of the
 * thread's comment.
 */
package app.solvero.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.solvero.CommentThreadActivity;
import app.solvero.ProfileActivity;
import app.solvero.views.PressedLinearLayout;
import app.solvero.views.PressedShapeableImageView;
import app.solvero.views.PressedTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.parse.ParseUser;

import app.binding.CommentInputBinding;
import app.binding.CommentThreadScreenBinding;
import app.solvero.data.FeedComment;
import app.solvero.data.Post;

public final class CommentThreadClickListener implements View.OnClickListener {
    public final int action;
    public final CommentThreadActivity activity;

    public CommentThreadClickListener(CommentThreadActivity commentThreadActivity, int i) {
        this.action = i;
        this.activity = commentThreadActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CommentThreadActivity commentThreadActivity = this.activity;
        switch (this.action) {
            case 0:
                Post post = CommentThreadActivity.pendingPost;
                commentThreadActivity.replyTo = null;
                ((PressedLinearLayout) commentThreadActivity.binding2.replyingToBar).setVisibility(View.GONE);
                return;
            case 1:
                Post post2 = CommentThreadActivity.pendingPost;
                commentThreadActivity.replyTo = null;
                ((PressedLinearLayout) commentThreadActivity.binding2.replyingToBar).setVisibility(View.GONE);
                commentThreadActivity.focusInputAndShowKeyboard();
                return;
            case 2:
                Post post3 = CommentThreadActivity.pendingPost;
                commentThreadActivity.getClass();
                ParseUser currentUser = ParseUser.getCurrentUser();
                ProfileActivity.openProfileForUser(commentThreadActivity, currentUser);
                return;
            case 3:
                // The text is read and passed to postComment before the field is cleared. The
                // field is emptied and the list scrolled to the top even when postComment declines
                // blank text.
                commentThreadActivity.postComment(((TextInputEditText) ((CommentInputBinding) commentThreadActivity.binding2.composer).inputField).getText().toString());
                ((TextInputEditText) ((CommentInputBinding) commentThreadActivity.binding2.composer).inputField).setText("");
                ((RecyclerView) commentThreadActivity.binding2.recyclerView).smoothScrollToPosition(0);
                return;
            default:
                Post post4 = CommentThreadActivity.pendingPost;
                // This branch needs a thread comment, because a null comment field throws when its
                // author is read.
                CommentThreadActivity thread = this.activity;
                FeedComment comment = thread.comment;
                String str = comment.author.objectId;
                String name = comment.getAuthorName(thread, true);
                FeedComment feedComment = thread.comment;
                boolean z = thread.refreshing;
                // The activity's refreshing flag is passed straight to getSecondaryInfo to choose
                // where the author's thumbnail URL comes from.
                String c = feedComment.author.getSecondaryInfo(z).getThumbUrl();
                CommentThreadScreenBinding binding = thread.binding2;
                // Passes the author's id, display name and thumbnail URL, plus the screen's avatar
                // and name views, with null for the fifth argument.
                ProfileActivity.launchWithTransitionAndBanner(thread, str, name, c, null, (PressedShapeableImageView) binding.avatarView, (PressedTextView) binding.nameText);
                return;
        }
    }
}
