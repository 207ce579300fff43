/*
 * Answers long presses on list items; the mode chosen at construction decides how target and
 * payload are cast and what happens. Modes 0 to 5 always consume the press by returning true. They
 * show a tag-block confirmation, show full-text dialogs for comments, messages and descriptions,
 * open post options through PostActionClickListener2, or hand a ChatUser to CommentAdapter. Any
 * other mode consumes the press only once its ItemListAdapter has stopped loading and finished. It
 * then shows an options list, but only if a ComicPagesFragment listener is set. The second
 * constructor fixes mode 5.
 */
package app.solvero.callbacks;

import android.content.Context;
import android.view.View;

import app.solvero.PostInfoActivity;
import app.solvero.adapters.ChatItemHolder;
import app.solvero.adapters.CommentAdapter;
import app.solvero.adapters.ItemListAdapter;
import app.solvero.adapters.MultiTypeAdapter;
import app.solvero.adapters.PostAdapter2;
import app.solvero.adapters.PostFeedAdapter;
import app.solvero.data.ChatUser;
import app.solvero.data.FeedComment;
import app.solvero.data.FeedEntry;
import app.solvero.data.Message;
import app.solvero.data.Post;
import app.comics.ComicPagesFragment;
import app.comics.ComicPageDialogListener;
import viewholders.ToggleHolder;

import ads2.DialogClickHandler;

import alerts.AlertBuilder;

import base.HostActivity;

import dialogs.DialogHelper;

import app.solvero.adapters.PostActionClickListener2;

// Generic long click callback for lists
// Mode: 0=confirm dialog, 1/3/4=show text dialog, 2=post options, 5=user long press,
//       other=list item options
public final class ItemLongClickListener implements View.OnLongClickListener {
    /**
     * Host cast per mode inside onLongClick; its class must match the mode, or a
     * ClassCastException is thrown.
     */
    private final Object target;

    private final Object payload;
    private final int mode;

    public ItemLongClickListener(Object target, int mode, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    public ItemLongClickListener(CommentAdapter target, ToggleHolder holder, ChatUser payload) {
        this(target, 5, payload);
    }

    @Override
    public final boolean onLongClick(View view) {
        Object data = payload;
        Object host = target;
        switch (mode) {
            case 0: {
                Post post = PostInfoActivity.pendingPost;
                Context context = (PostInfoActivity) host;
                String chatUser = (String) data;
                // DialogClickHandler mode 3 receives the tag string and is wired to the positive
                // button below.
                DialogClickHandler blocker = new DialogClickHandler(context, 3, chatUser);
                AlertBuilder dialog = new AlertBuilder(context);
                // The dialog title is a format string with the tag embedded.
                String messageBlock = context.getString(2131952855, chatUser);
                dialog.setTitle(messageBlock);
                String messageTagBlocking = context.getString(2131952856);
                AlertBuilder alertBuilder = dialog.setMessage(messageTagBlocking);
                // The text held in the variable cancel becomes the positive button, the one that
                // triggers blocker.
                CharSequence cancel = context.getText(2131952082);
                alertBuilder.setPositiveButton(cancel, blocker);
                alertBuilder.setNegativeButton(context.getString(2131951843), null);
                alertBuilder.show();
                return true;
            }
            case 1: {
                // Show the full-length comment text in a dialog
                FeedComment comment = (FeedComment) data;
                PostFeedAdapter adapter = (PostFeedAdapter) host;
                DialogHelper.showMessage(adapter.activity, comment.getDisplayText());
                return true;
            }
            case 2: {
                // Show the options for the post: its info screen, which holds the post option menu
                Post post = (Post) data;
                MultiTypeAdapter adapter = (MultiTypeAdapter) host;
                // Reuses the click action of PostActionClickListener2 mode 0, called directly with
                // the pressed view.
                PostActionClickListener2 u = new PostActionClickListener2(adapter, post, 0);
                u.onClick(view);
                return true;
            }
            case 3: {
                // Show the full-length message text in a dialog
                Message message = (Message) data;
                ChatItemHolder items = (ChatItemHolder) host;
                DialogHelper.showMessage(items.context, message.getDisplayText());
                return true;
            }
            case 4: {
                // Show the full-length description in a dialog
                String description = (String) data;
                PostAdapter2 adapter = (PostAdapter2) host;
                DialogHelper.showMessage(adapter.activity, description);
                return true;
            }
            case 5: {
                // Pass the long-pressed user to the adapter
                CommentAdapter adapter = (CommentAdapter) host;
                ChatUser parseUser = (ChatUser) data;
                adapter.onItemBound(parseUser);
                return true;
            }
            default: {
                // Show the options list for the post once loading has finished
                ItemListAdapter adapter = (ItemListAdapter) host;
                // While isLoading is set, or before finished is true, the press returns false and
                // is left for the view to handle.
                if (!adapter.isLoading.get() && adapter.finished) {
                    Post post = ((FeedEntry) data).post;
                    ComicPagesFragment listener = adapter.listener;
                    // With no listener the press is still consumed, but nothing is shown.
                    if (listener != null) {
                        AlertBuilder dialog = new AlertBuilder(adapter.activity);
                        ComicPageDialogListener dialigListener = new ComicPageDialogListener(listener, post, 1);
                        // The items come from an array resource, and ComicPageDialogListener mode
                        // 1 receives the chosen entry for this post.
                        dialog.setItems(2130903051, dialigListener);
                        dialog.show();
                    }
                    return true;
                }
                return false;
            }
        }
    }
}
