/*
 * Handles three click actions on a comment card, chosen by mode. Mode 0 redraws the favourite
 * state at once, then calls the favComment cloud function and hands CommentRequestCallback the
 * previous state to restore or confirm. Mode 1 opens the author's profile from the card's avatar
 * and name views. Any other mode builds the comment's popup menu, sets which items the current
 * user sees, and routes choices to CommentMenuListener.
 */
package app.solvero.adapters;

import android.view.MenuItem;
import android.view.View;

import app.solvero.views.PressedImageView;
import app.solvero.views.PressedTextView;

import app.binding.CommentCardBinding;
import app.solvero.callbacks.CommentListActivity;
import app.solvero.data.FeedComment;

import com.google.android.material.imageview.ShapeableImageView;
import com.parse.ParseCloud;

import java.util.HashMap;

import ads2.ParseHelper;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;
import viewholders.PressedCardHolder;

public final class CommentClickListener implements View.OnClickListener {
    public final int mode;
    public final PostFeedAdapter adapter;
    public final PressedCardHolder holder;
    public final FeedComment comment;

    public CommentClickListener(PostFeedAdapter feedAdapter, FeedComment comment, PressedCardHolder holder, int mode) {
        this.mode = mode;
        this.adapter = feedAdapter;
        this.comment = comment;
        this.holder = holder;
    }


    /**
     * Shortcut for mode 0. Its argument order, holder before comment, differs from the
     * four-argument constructor.
     */
    public CommentClickListener(PostFeedAdapter adapter, PressedCardHolder holder, FeedComment comment) {
        this.mode = 0;
        this.adapter = adapter;
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0 -> {
                // Toggle the favourite state optimistically, then sync it with the server
                final PressedCardHolder holder = this.holder;
                final FeedComment comment = this.comment;
                PostFeedAdapter.bindLikeState(holder, comment, true);
                // wasLiked is read after bindLikeState returns, and is sent inverted as the
                // requested new state; the callback receives wasLiked to restore on error.
                final boolean wasLiked = comment.isReply;
                final String commentId = comment.id;
                boolean isOpposite = !wasLiked;
                // Request keys: "c" is the comment id and "a" the requested favourite state.
                HashMap<String, Object> params = ParseHelper.newRequestParams();
                params.put("c", commentId);
                params.put("a", isOpposite);
                final CommentRequestCallback requestCallback = new CommentRequestCallback(adapter, comment, wasLiked, holder, 0);
                ParseCloud.callFunctionInBackground("favComment", params, requestCallback);
            }
            case 1 -> {
                PostFeedAdapter adapter = this.adapter;
                CommentCardBinding views = this.holder.pressedCard;
                ShapeableImageView imageView = (ShapeableImageView) views.avatarImage;
                PressedTextView textView = (PressedTextView) views.authorNameText;
                adapter.openProfile(this.comment, imageView, textView);
            }
            default -> {
                final PostFeedAdapter adapter = this.adapter;
                final CommentListActivity activity = adapter.activity;
                final FeedComment feedComment = this.comment;
                // isMyComment compares the comment author's objectId with the current user.
                final boolean isMyComment = ParseHelper.isCurrentUser(feedComment.author.objectId);
                final PressedCardHolder holder = this.holder;
                final PressedImageView menuButton = (PressedImageView) holder.pressedCard.menuButton;
                final PopupMenu popupMenu = new PopupMenu(activity, menuButton);
                final boolean isAdmin = adapter.confModEnabled;
                final MenuBuilder menu = (MenuBuilder)popupMenu.getMenu();
                new SupportMenuInflater(activity).inflate(2131689484, menu);
                final MenuItem delete = menu.findItem(2131361872);
                // Delete shows for the comment's author, for a user that isCurrentUser matches
                // against the adapter callbacks' getAuthorName value, or when confModEnabled is
                // set.
                final boolean hasPermissionToDelete = isMyComment
                        || ParseHelper.isCurrentUser(adapter.callbacks.getAuthorName())
                        || isAdmin;
                delete.setVisible(hasPermissionToDelete);
                final MenuItem profile = menu.findItem(2131361908);
                // Own comments hide the profile item, item 2131361916 and item 2131361884;
                // CommentMenuListener handles these as profile, report and a confirm dialog.
                boolean visible = !isMyComment;
                profile.setVisible(visible);
                menu.findItem(2131361916).setVisible(visible);
                final MenuItem save = menu.findItem(2131361884);
                save.setVisible(visible);
                final MenuItem edit = menu.findItem(2131361880);
                // Edit shows for the author or when confModEnabled is set.
                boolean visible2 = isMyComment || isAdmin;
                edit.setVisible(visible2);
                // Uses the (adapter, comment, holder) constructor of CommentMenuListener.
                final CommentMenuListener feedItemMenuListener = new CommentMenuListener(adapter, feedComment, holder);
                popupMenu.setOnMenuItemClickListener(feedItemMenuListener);
                // A menu already open is left as it is; the popup is anchored to the menu button.
                popupMenu.show();
            }
        }
    }
}
