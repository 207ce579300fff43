/*
 * Handles the popup menu for one FeedComment row and also serves as the ActionCallback when that
 * row is reported. Each instance holds the adapter, the row's holder and the comment.
 * onMenuItemClick dispatches on the menu item ID, and onResult removes the row from the adapter's
 * list when both result flags are true.
 */
package app.solvero.adapters;

import android.view.MenuItem;

import actions.ActionCallback;
import cloud.PostCloudHelper;
import ads2.DialogClickHandler;
import alerts.AlertBuilder;
import app.admin.ConfirmClickListener;
import app.solvero.callbacks.BackgroundTask;
import app.solvero.data.FeedComment;
import dialogs.DialogHelper;
import base.HostActivity;
import viewholders.PressedCardCodeHolder;

import androidx.appcompat.widget.PopupMenu;

public final class PostMenuHandler implements PopupMenu.OnMenuItemClickListener, ActionCallback {
    public final PostListAdapter adapter;
    public final PressedCardCodeHolder holder;
    public final FeedComment thread;

    public PostMenuHandler(PostListAdapter adapter, PressedCardCodeHolder pressedCardCodeHolder, FeedComment feedComment) {
        this.adapter = adapter;
        this.holder = pressedCardCodeHolder;
        this.thread = feedComment;
    }

    @Override
    public void onResult(boolean z, boolean z2) {
        PostListAdapter postListAdapter = this.adapter;
        postListAdapter.getClass();
        // Both flags must be true; only then does the background task for this comment start and
        // the row get removed.
        if (z && z2) {
            new Thread(new BackgroundTask(postListAdapter, 7, this.thread)).start();
            PressedCardCodeHolder pressedCardCodeHolder = this.holder;
            int bindingAdapterPosition = pressedCardCodeHolder.getBindingAdapterPosition();
            // getBindingAdapterPosition returns -1 (NO_POSITION) once the holder is no longer
            // bound, so removal is skipped rather than passing -1 to remove.
            if (bindingAdapterPosition >= 0) {
                postListAdapter.posts.remove(bindingAdapterPosition);
                postListAdapter.notifyItemRemoved(bindingAdapterPosition);
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        PostListAdapter postListAdapter = this.adapter;
        postListAdapter.getClass();
        int itemId = menuItem.getItemId();
        FeedComment feedComment = this.thread;
        HostActivity hostActivity = postListAdapter.context;
        if (itemId == 2131361867) {
            DialogHelper.copyText(hostActivity, feedComment.getDisplayText());
            return true;
        }
        if (itemId == 2131361921) {
            PostFeedAdapter.sharePost(hostActivity, feedComment);
            return true;
        }
        if (itemId == 2131361872) {
            AlertBuilder alertBuilder = new AlertBuilder(hostActivity).setTitle(hostActivity.getString(2131952172));
            String string = hostActivity.getString(2131952039);
            alertBuilder.setMessage(string);
            // The positive button runs DialogClickHandler with the adapter, mode 9 and the
            // comment; the negative button has no listener.
            alertBuilder.setPositiveButton(hostActivity.getString(2131952128), new DialogClickHandler(postListAdapter, 9, feedComment));
            alertBuilder.setNegativeButton(hostActivity.getString(2131951843), null);
            alertBuilder.show();
            return true;
        }
        if (itemId == 2131361907) {
            postListAdapter.openPosts(feedComment);
            return true;
        }
        PressedCardCodeHolder pressedCardCodeHolder = this.holder;
        if (itemId == 2131361916) {
            // A new handler for the same row is passed as the report callback, so any reported
            // outcome arrives in its onResult.
            PostCloudHelper.report(hostActivity, 1, feedComment.id, new PostMenuHandler(postListAdapter, pressedCardCodeHolder, feedComment));
            return true;
        }
        // Unrecognised item IDs return false, leaving the click unhandled.
        if (itemId != 2131361884) {
            return false;
        }
        DialogHelper.showConfirmDialog(hostActivity, new ConfirmClickListener(postListAdapter, pressedCardCodeHolder, feedComment, 7));
        return true;
    }

    /**
     * Sets the same fields as the first constructor, with the comment and holder arguments
     * swapped.
     */
    public PostMenuHandler(PostListAdapter adapter, FeedComment feedComment, PressedCardCodeHolder pressedCardCodeHolder) {
        this.adapter = adapter;
        this.thread = feedComment;
        this.holder = pressedCardCodeHolder;
    }
}
