/*
 * Reconciles a favourite toggle with the cloud function's reply. The caller's pre-toggle state
 * travels in liked. On an error that state is written back and a snackbar shows the message. On
 * success the reply's "g" flag and its count replace the local values.
 */
package app.solvero.adapters;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.solvero.data.CountedFlag;
import app.solvero.data.FeedComment;
import app.solvero.data.Post;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

import ui.EmojiLoadCallback;
import viewholders.KeypadHolder;
import viewholders.PressedCardHolder;

/**
 * Handles the server reply to a favourite toggle. Mode 0 handles a FeedComment in a
 * PostFeedAdapter, and any other mode a Post in a PostAdapter2.
 */
public final class CommentRequestCallback implements FunctionCallback {

    public final RecyclerView.Adapter adapter;
    public final Serializable comment;
    /**
     * Favourite state before the toggle; it is also the fallback when the reply has no "g" key.
     */
    public final boolean liked;
    public final RecyclerView.ViewHolder holder;
    public final int mode;


    public CommentRequestCallback(RecyclerView.Adapter adapter, Serializable comment, boolean liked, RecyclerView.ViewHolder holder, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.comment = comment;
        this.liked = liked;
        this.holder = holder;
    }
    @Override
    public final void done(Object map, ParseException exception) {
        if (mode == 0) {
            PostFeedAdapter feedAdapter = (PostFeedAdapter)this.adapter;
            FeedComment comment = (FeedComment)this.comment;
            final boolean isLiked = this.liked;

            PressedCardHolder holder = (PressedCardHolder)this.holder;
            if (exception != null) {
                exception.printStackTrace();
                // Restores the pre-toggle flag and raises rank by one if the comment was liked; a
                // comment that was not liked keeps its rank.
                comment.isReply = isLiked;
                comment.rank += isLiked ? 1 : 0;
                // A full rebind redraws the card from the restored fields.
                feedAdapter.notifyItemChanged(holder.getBindingAdapterPosition());
                LinearLayout root = (LinearLayout) holder.pressedCard.footer;
                StringBuilder message = new StringBuilder("Error: ");
                message.append(exception.getMessage());
                EmojiLoadCallback.showSnackbar(root, message.toString(), null);
            } else {
                Map<String, Object> result = (Map) map;
                // Missing keys keep the current values: "g" falls back to liked and "s" to the
                // existing rank.
                boolean favourite = ((Boolean)result.getOrDefault("g", isLiked));
                int count = (Integer)result.getOrDefault("s", comment.rank);
                comment.rank = count;
                comment.isReply = favourite;
                // The card is redrawn in place through bindLikeState, with no notifyItemChanged on
                // this path.
                PostFeedAdapter.bindLikeState(holder, comment, favourite);
            }
        } else {
            PostAdapter2 feedAdapter = (PostAdapter2)this.adapter;
            Objects.toString(map);
            Post post = (Post)this.comment;
            boolean liked = this.liked;
            KeypadHolder holder = (KeypadHolder)this.holder;
            if (exception != null) {
                exception.printStackTrace();
                post.favourited = liked;
                // Restores the flag and moves likeCount back by one, up if the post was liked and
                // down if not; for example, 5 with liked false becomes 4.
                post.likeCount += liked ? 1 : -1;
                feedAdapter.notifyItemChanged(holder.getBindingAdapterPosition());
                StringBuilder message = new StringBuilder("Error: ");
                message.append(exception.getMessage());
                EmojiLoadCallback.showSnackbar(holder.keypad.root, message.toString(), null);
            } else {
                Map<String, Object> result = (Map) map;
                boolean favourite = ((Boolean)result.getOrDefault("g", liked));
                // Posts take their count from "f", comments from "s".
                int count = (Integer)result.getOrDefault("f", post.likeCount);
                post.likeCount = count;
                post.favourited = favourite;
                int index = holder.getBindingAdapterPosition();
                // The change is posted only while the holder has a position; the CountedFlag
                // payload lets the adapter do a partial rebind with the new count and flag.
                if (index >= 0) {
                    feedAdapter.notifyItemChanged(index, new CountedFlag(count, favourite));
                }
            }
        }
    }
}
