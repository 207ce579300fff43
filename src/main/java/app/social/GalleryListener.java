package app.social;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import listeners.Listener;

import app.solvero.data.PostFeed;

/**
 * Handles paging and pull-to-refresh for the gallery grid.
 */
public final class GalleryListener implements Listener, SwipeRefreshLayout.OnRefreshListener {

    public final GalleryFragment fragment;

    public GalleryListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadMore() {
        GalleryFragment fra = this.fragment;
        fra.refreshLayout.setRefreshing( true );
        long lastModified = fra.items.cursorTime;
        // loadItems pages from the feed's own cursorTime.
        fra.loadItems();
    }

    @Override
    public void onRefresh() {
        GalleryFragment fra = this.fragment;
        // Resets the feed the same way setFilter does: empty items, cursorTime -1 and empty
        // false, so the next request starts over.
        synchronized (fra.lock) {
            PostFeed feed = fra.items;
            feed.items.clear();
            feed.cursorTime = -1L;
            feed.empty = false;
            fra.adapter.notifyDataSetChanged();
            long lastModified = fra.items.cursorTime;
            fra.loadItems();
        }
    }
}
