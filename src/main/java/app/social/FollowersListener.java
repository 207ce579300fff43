/*
 * Pages and refreshes a FollowersFragment: both actions hold the fragment's lock while reading or
 * clearing its items, then call loadFollowers with the last follower's createdAt or with -1 to
 * start over.
 */
package app.social;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import listeners.Listener;

import app.solvero.data.ChatUser;

public final class FollowersListener implements Listener, SwipeRefreshLayout.OnRefreshListener {

    public final FollowersFragment fragment;
    public FollowersListener(FollowersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadMore() {
        FollowersFragment fra = this.fragment;
        synchronized (fra.lock) {
            if ( !fra.items.isEmpty() ) {
                ChatUser user = (ChatUser) fra.items.get(fra.items.size() - 1);
                fra.loadFollowers(user.createdAt);
            }
        }
    }

    @Override
    public void onRefresh() {
        FollowersFragment fra = this.fragment;
        synchronized (fra.lock) {
            fra.items.clear();
            // The adapter learns of the clear before the reload, so it does not keep rows for
            // removed items.
            fra.adapter.notifyDataSetChanged();
            fra.loadFollowers( -1L );
        }
    }
}
