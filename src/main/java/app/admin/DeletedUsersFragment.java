/*
 * Shows deleted users on top of BaseListFragment. It names the getDeletedUsers cloud function,
 * keeps ChatUser objects in items for a TimeAgoAdapter, and hands each fetched page to
 * UsersLoadRunnable. That runnable wraps the users on a worker thread and appends them on the UI
 * thread. initViews must create items before setupRecycler passes the same list to the adapter.
 */
package app.admin;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.BaseListFragment;
import app.solvero.adapters.TimeAgoAdapter;
import app.solvero.data.ChatUser;
import base.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

public class DeletedUsersFragment extends BaseListFragment {
    public TimeAgoAdapter adapter;
    public ArrayList items;

    @Override
    public final void onAdapterReady() {
        // The size is read before clearing so the notice covers all old rows; for example, 7 users
        // give notifyItemRangeRemoved(0, 7).
        int itemCount = this.items.size();
        this.items.clear();
        this.adapter.notifyItemRangeRemoved(0, itemCount);
    }

    @Override
    public final String getFunctionName() {
        return "getDeletedUsers";
    }

    @Override
    public final boolean hasMore() {
        return this.items.isEmpty();
    }

    @Override
    public final void setupRecycler() {
        // The adapter receives this fragment's items list, so appends made by UsersLoadRunnable
        // appear once the adapter is notified.
        TimeAgoAdapter timeAgoAdapter = new TimeAgoAdapter(this.items, (base.HostActivity) requireActivity(), (RecyclerView) this.binding.recyclerView, 0);
        this.adapter = timeAgoAdapter;
        ((RecyclerView) this.binding.recyclerView).setAdapter(timeAgoAdapter);
    }

    @Override
    public final void onItemsLoaded(List list) {
        if (!list.isEmpty()) {
            this.refreshing.set(false);
        }
        list.toString();
        this.setRefreshing2(false);
        // Wrapping into ChatUser objects happens on a new thread, and the UI thread appends the
        // results later.
        new Thread(new UsersLoadRunnable(this, list, 0)).start();
    }

    @Override
    public final void initViews() {
        this.items = new ArrayList();
    }

    @Override
    public final long getCacheTime() {
        ArrayList arrayList = this.items;
        // Returns -1 when nothing is loaded. Otherwise it returns the deletion time of the ChatUser that
        // ErrorLogger.getFromEnd(1, items) returns.
        if (arrayList == null || arrayList.isEmpty()) {
            return -1L;
        }
        return ((ChatUser) ErrorLogger.getFromEnd(1, this.items)).deletionTime;
    }
}
