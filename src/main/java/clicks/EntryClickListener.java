/*
 * Opens a tapped feed entry's post on its own. It first checks the adapter's shared loading flag,
 * then starts PostsActivity with the post id, mode 1 and the author label as extras.
 */
package clicks;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import app.solvero.PostsActivity;
import app.solvero.adapters.ItemListAdapter;
import app.solvero.data.FeedEntry;
import app.solvero.data.Post;
import base.HostActivity;

/**
 * Kind 1: a tap on an entry of ItemListAdapter opens its post alone in PostsActivity (mode 1),
 * as the other single-post links do.
 */
public final class EntryClickListener implements View.OnClickListener {
    public final ItemListAdapter adapter;
    public final int kind;
    public final FeedEntry entry;

    public EntryClickListener(ItemListAdapter adapter, int kind, FeedEntry entry) {
        this.adapter = adapter;
        this.kind = kind;
        this.entry = entry;
    }

    @Override
    public void onClick(View view) {
        // As with the long press, entries do not react while the flag is set (the page reorder).
        if (adapter.isLoading.get()) {
            return;
        }
        Post post = entry.post;
        HostActivity activity = adapter.activity;
        // The static list is replaced with a fresh empty one before the start, so posts left there
        // by an earlier opening are not carried along.
        PostsActivity.pendingPosts = new ArrayList<>(0);
        // The author label is built with the post's own hasRating flag passed through.
        activity.startActivity(new Intent(activity, PostsActivity.class).putExtra("c", post.postId).putExtra("e", 1).putExtra("b", post.getAuthorLabel(activity, post.hasRating())));
    }
}
