/*
 * Dispatches clicks on CommentActivity by a mode fixed at construction. Mode 0 opens the signed-in
 * user's profile, and mode 1 submits the text in the input field. Any other mode opens the post
 * author's profile, launching from the content item's avatar and footer views. Every value is read
 * from the activity's views and post at click time, so the post must be set before an author click
 * arrives.
 */
package app.solvero.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.solvero.CommentActivity;
import app.solvero.ProfileActivity;
import app.solvero.data.Post;
import app.binding.ContentItemBinding;
import app.binding.CommentInputBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.parse.ParseUser;

// Click listener for CommentActivity
// Mode: 0=own profile, 1=send comment, other=post author profile
public final class CommentClickListener implements View.OnClickListener {
    private final int mode;
    private final CommentActivity activity;

    public CommentClickListener(CommentActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CommentActivity comment = activity;
        switch (mode) {
            case 0: {
                // Open the current user's profile
                Post post = CommentActivity.pendingComment;
                CommentActivity b = comment;
                ProfileActivity.openProfileForUser(b, ParseUser.getCurrentUser());
                return;
            }
            case 1: {
                // Send the typed comment, clear the input and scroll to the top
                CommentInputBinding binding = comment.views.inputBinding;
                // The text is read before the field is cleared and passed on unchanged; an empty
                // string is not filtered out here.
                String text = ((TextInputEditText) binding.inputField).getText().toString();
                comment.postComment(text);
                ((TextInputEditText) comment.views.inputBinding.inputField).setText("");
                ((RecyclerView) comment.views.recycler).smoothScrollToPosition(0);
                return;
            }
            default: {
                // Open the post author's profile
                Post post = CommentActivity.pendingComment;
                CommentActivity b = comment;
                String userId = b.post.getAuthorName();
                String authorName = b.post.getAuthorDisplayName(b, true);
                Post post2 = b.post;
                // The activity's refreshing flag selects which secondary info of the author
                // supplies the full URL given to the profile launch.
                String authorInfo = post2.author.getSecondaryInfo(b.refreshing).getFullUrl();
                ContentItemBinding binding = (ContentItemBinding) b.views.contentItem;
                // avatarImage and footerText are passed as the views the profile transition starts
                // from.
                ProfileActivity.launchWithTransitionAndBanner(b, userId, authorName, authorInfo, null, binding.avatarImage, binding.footerText);
                return;
            }
        }
    }
}
