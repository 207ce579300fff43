/*
 * Pages and refreshes a ProfileCommentsFragment's comment list: loadMore continues from the last
 * comment shown, and onRefresh empties the list and reloads from the start.
 */
package app.social;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import listeners.Listener;


import app.solvero.data.FeedComment;

public final class CommentListener implements
        Listener,
        SwipeRefreshLayout.OnRefreshListener {

    public final ProfileCommentsFragment fragment;

    public CommentListener(ProfileCommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadMore() {
        ProfileCommentsFragment fra = this.fragment;

        if ( !fra.items.isEmpty() ) {
            // The last item's createdAt becomes the paging cursor; with an empty list nothing is
            // requested.
            FeedComment comment = (FeedComment) fra.items.get( fra.items.size() - 1 );
            fra.loadComments(comment.createdAt);
        }
    }

    @Override
    public void onRefresh() {
        ProfileCommentsFragment fra = this.fragment;
        synchronized ( fra.lock ) {
            fra.items.clear();
            fra.adapter.notifyDataSetChanged();
            // -1 is not positive, so loadComments sends no "d" cursor.
            fra.loadComments( -1L );
        }
    }
}
