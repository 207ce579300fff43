/*
 * Drives paging and pull-to-refresh for the blocked users list held by BlockedUsersActivity. Both
 * paths guard the shared users list with activity.lock and ask the activity to load users from a
 * timestamp cursor, where -1 means starting from the top.
 */
package app.solvero.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.solvero.BlockedUsersActivity;
import app.solvero.data.ChatParams;

import java.util.ArrayList;

import listeners.Listener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class BlockedUsersRefreshListener implements Listener, SwipeRefreshLayout.OnRefreshListener {
    public final BlockedUsersActivity activity;
    
    public BlockedUsersRefreshListener(BlockedUsersActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void loadMore() {
        BlockedUsersActivity activity = this.activity;
        // The timestamp of the last loaded user becomes the cursor for the next page, so a list
        // whose last user has timestamp 1700 passes 1700; an empty list passes -1.
        synchronized(activity.lock) {
            long date = -1;
            if(!activity.users.isEmpty()) {
                ArrayList<ChatParams> items = activity.users;
                ChatParams item = items.get(items.size() - 1);
                date = item.timestamp;
            }
            activity.loadUsers(date);
        }
    }
    
    @Override
    public void onRefresh() {
        BlockedUsersActivity activity = this.activity;
        // Refreshes at most once every three seconds
        if (activity.lastRefreshMillis <= System.currentTimeMillis()) {
            activity.lastRefreshMillis = System.currentTimeMillis() + 3000L;
            synchronized(activity.lock) {
                // The count is read before clearing so the adapter is told exactly how many rows
                // vanished.
                int size = activity.users.size();
                activity.users.clear();
                activity.adapter.notifyItemRangeRemoved(0, size);
            }
            // The reload from -1 runs outside the lock; a pull inside the three-second window
            // instead only stops the spinner.
            activity.loadUsers(-1);
        } else ((SwipeRefreshLayout) activity.binding.refreshLayout).setRefreshing(false);
    }
}
