/*
 * Routes a click on a comment to one of three actions chosen by mode. Mode 0 asks the activity to
 * show the comment with the flag true. Mode 1 scrolls to the comment this one replies to. Any
 * other mode shows the comment with a flag that is true only when the adapter has a defaultPost.
 */
package app.solvero.adapters;

import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import app.solvero.R;
import app.solvero.data.FeedComment;

public final class CommentActionListener implements View.OnClickListener {
    public final FeedComment comment;
    public final PostFeedAdapter adapter;
    public final int mode;

    public CommentActionListener(PostFeedAdapter feedAdapter, FeedComment comment, int mode) {
        this.mode = mode;
        this.adapter = feedAdapter;
        this.comment = comment;
    }
    @Override
    public final void onClick(View view) {
        // Arrow cases do not fall through, so the default branch takes every mode other than 0 and
        // 1, although it is written between them.
        switch (mode) {
            case 0 -> {
                adapter.activity.showComment(comment, true);
            }
            default -> {
                PostFeedAdapter feedAdapter = this.adapter;
                boolean isDefaultPost = feedAdapter.defaultPost != null;
                feedAdapter.activity.showComment(this.comment, isDefaultPost);
            }
            case 1 -> {
                // Scroll to the comment this one replies to and highlight it
                int dx = 0;
                PostFeedAdapter adapter = this.adapter;
                FeedComment comment = this.comment;
                String id = comment.replyToId;
                RecyclerView recyclerView = adapter.recyclerView;
                int size = adapter.posts.size();
                FeedComment cels = this.comment;
                // Every list item is cast to FeedComment. A null replyToId matches no id, so the
                // loop ends with dx equal to size and the click does nothing.
                while (dx < size) {
                    if (((FeedComment) adapter.posts.get(dx)).id.equals(id)) {
                        cels = (FeedComment) adapter.posts.get(dx);
                        break;
                    }
                    dx += 1;
                }

                if (dx == size) {
                    return;
                } else {
                    // A null holder means the target row is not laid out; the item is then marked
                    // hidden rather than animated, and the scroll runs either way.
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(dx);
                    if (viewHolder != null) {
                        View childAt = viewHolder.itemView;
                        if (childAt != null) {
                            childAt.startAnimation(AnimationUtils.loadAnimation(adapter.activity, R.anim.item_reveal));
                        }
                    } else {
                        cels.hidden = true;
                    }
                    recyclerView.smoothScrollToPosition(dx);
                    return;
                }
            }
        }
    }
}
