/*
 * Acts on a comment from its popup menu, and also serves as the callback for the dialogs the menu
 * opens. onMenuItemClick copies the text, opens an edit input dialog, confirms a delete, opens a
 * confirm dialog, reports, opens the author's profile or shares. The edit and report paths pass a
 * new CommentMenuListener as their callback. Its onTextEntered sends edited text to the
 * editComment cloud function, and its onResult removes the row.
 */
package app.solvero.adapters;

import android.view.MenuItem;

import app.binding.CommentCardBinding;
import app.admin.ConfirmClickListener;
import app.dispatch4.FunctionResultCallback;
import app.solvero.callbacks.BackgroundTask;
import app.solvero.callbacks.CommentListActivity;
import app.solvero.data.FeedComment;
import app.solvero.views.PressedTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.parse.ParseCloud;

import java.util.HashMap;

import ads2.DialogClickHandler;
import ads2.ParseHelper;
import alerts.AlertBuilder;
import dialogs.DialogHelper;
import androidx.appcompat.widget.PopupMenu;
import actions.ActionCallback;
import cloud.PostCloudHelper;
import viewholders.PressedCardHolder;
import listeners.ChatStartListener;

public final class CommentMenuListener implements ChatStartListener, PopupMenu.OnMenuItemClickListener, ActionCallback {
    public final PostFeedAdapter adapter;
    public final PressedCardHolder holder;
    public final FeedComment comment;

    public CommentMenuListener(PostFeedAdapter adapter, PressedCardHolder holder, FeedComment comment) {
        this.adapter = adapter;
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onResult(boolean removeAllPhotos, boolean dialog) {
        PostFeedAdapter adapter = this.adapter;
        if (!removeAllPhotos) {
            return;
        } else {
            if (dialog) {
                Thread thread = new Thread(new BackgroundTask(adapter, 6, this.comment));
                thread.start();
                int position = this.holder.getBindingAdapterPosition();
                // getBindingAdapterPosition returns -1 (NO_POSITION) when the holder is no longer
                // bound, and then the list is left unchanged.
                if (position >= 0) {
                    adapter.posts.remove(position);
                    adapter.notifyItemRemoved(position);
                }
            }
        }
    }



    @Override
    public void onTextEntered(String parseUser) {
        PostFeedAdapter feedAdapter = this.adapter;
        HashMap<String, Object> params = ParseHelper.newRequestParams();
        FeedComment commentId = this.comment;

        params.put("c", commentId.id);
        params.put("t", parseUser);

        FunctionResultCallback funct = new FunctionResultCallback(feedAdapter, commentId, parseUser, this.holder, 2);


        ParseCloud.callFunctionInBackground("editComment", params, funct);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        PostFeedAdapter adapter = this.adapter;
        // Stays true for every id handled below and becomes false for any other id.
        boolean handled = true;
        switch (item.getItemId()) {
            case 2131361867:
                CommentListActivity activity = adapter.activity;
                FeedComment comment = this.comment;


                String fullText = comment.getDisplayText();
                DialogHelper.copyText(activity, fullText);
                break;
            case 2131361880:
                CommentListActivity editActivity = adapter.activity;
                final FeedComment editComment = this.comment;
                CommentMenuListener editCallback = new CommentMenuListener(adapter, editComment, this.holder);
                // The input dialog is prefilled with the comment's current display text; the new
                // listener's onTextEntered receives the edited text.
                DialogHelper.showInputDialog(editActivity, editActivity.getLayoutInflater(), editActivity.getString(2131952044),
                        editActivity.getString(2131952258), 2131558556, 2131362521, editComment.getDisplayText(), editCallback);
                break;
            case 2131361872:
                CommentListActivity deleteActivity = adapter.activity;
                AlertBuilder builder = (new AlertBuilder(deleteActivity)).setTitle(deleteActivity.getString(2131952172));
                String text = deleteActivity.getString(2131952039);
                builder.setMessage(text);
                text = deleteActivity.getString(2131952128);
                // Only the positive button gets a handler, DialogClickHandler mode 7 with the
                // comment; the negative button gets none.
                builder.setPositiveButton(text, new DialogClickHandler(adapter, 7, this.comment));
                text = deleteActivity.getString(2131951843);
                builder.setNegativeButton(text, null);
                builder.show();
                break;
            case 2131361884:
                CommentListActivity replyActivity = adapter.activity;
                FeedComment replyComment = this.comment;
                PressedCardHolder replyHolder = this.holder;
                // ConfirmClickListener is built with mode 3, the holder and the comment.
                DialogHelper.showConfirmDialog(replyActivity, new ConfirmClickListener(adapter, replyHolder, replyComment, 3));
                break;
            case 2131361916:
                CommentListActivity reportActivity = adapter.activity;
                CommentMenuListener reportCallback = new CommentMenuListener(adapter, this.holder, this.comment);
                // Reports with 1 and the comment id; a fresh listener over the same holder and
                // comment is the callback.
                PostCloudHelper.report(reportActivity, 1, this.comment.id, reportCallback);
                break;
            case 2131361908:
                FeedComment profileComment = this.comment;
                CommentCardBinding views = this.holder.pressedCard;
                ShapeableImageView imageView = (ShapeableImageView) views.avatarImage;
                PressedTextView textView = (PressedTextView) views.authorNameText;
                // Passes the card's avatar and name views along with the comment.
                adapter.openProfile(profileComment, imageView, textView);
                break;
            case 2131361921:
                CommentListActivity shareActivity = adapter.activity;
                FeedComment shareComment = this.comment;
                PostFeedAdapter.sharePost(shareActivity, shareComment);
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * Sets the same fields as the other constructor, with comment before holder;
     * CommentClickListener and the edit path use this order.
     */
    public CommentMenuListener(PostFeedAdapter adapter, FeedComment comment, PressedCardHolder holder) {
        this.adapter = adapter;
        this.comment = comment;
        this.holder = holder;
    }
}
