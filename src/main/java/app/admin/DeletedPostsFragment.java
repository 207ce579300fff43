/*
 * Shows deleted posts on top of BaseListFragment. It names the getDeletedPosts cloud function,
 * keeps the loaded Post objects in items for a MultiTypeAdapter, and hands each fetched page to
 * PostsLoadRunnable. That runnable converts the page on a worker thread and appends it on the UI
 * thread. initViews must create items before setupRecycler gives the same list to the adapter.
 */
package app.admin;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.BaseListFragment;
import app.solvero.adapters.MultiTypeAdapter;
import app.solvero.data.Post;
import base.ErrorLogger;
import base.HostActivity;

import java.util.ArrayList;
import java.util.List;

public class DeletedPostsFragment extends BaseListFragment {
    public MultiTypeAdapter adapter;
    public ArrayList items;

    @Override
    public final void onAdapterReady() {
        // The count is taken before clearing so the removal notice covers every old row; for
        // example, 12 loaded posts give notifyItemRangeRemoved(0, 12).
        int itemCount = this.items.size();
        this.items.clear();
        this.adapter.notifyItemRangeRemoved(0, itemCount);
    }

    @Override
    public final String getFunctionName() {
        return "getDeletedPosts";
    }

    @Override
    public final boolean hasMore() {
        return this.items.isEmpty();
    }

    @Override
    public final void setupRecycler() {
        HostActivity activity = (HostActivity) requireActivity();
        ArrayList arrayList = this.items;
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(((RecyclerView) this.binding.recyclerView), activity, arrayList);
        this.adapter = multiTypeAdapter;
        ((RecyclerView) this.binding.recyclerView).setAdapter(multiTypeAdapter);
    }

    @Override
    public final void onItemsLoaded(List list) {
        if (!list.isEmpty()) {
            this.refreshing.set(false);
        }
        list.toString();
        this.setRefreshing2(false);
        // Each page is converted into Post objects on a new thread rather than on the calling one.
        new Thread(new PostsLoadRunnable(this, list, 0)).start();
    }

    @Override
    public final void initViews() {
        this.items = new ArrayList();
    }

    @Override
    public final long getCacheTime() {
        ArrayList arrayList = this.items;
        if (arrayList == null || arrayList.isEmpty()) {
            return -1L;
        }
        // Uses the timeUpdated of the Post that ErrorLogger.getFromEnd(1, items) returns.
        return ((Post) ErrorLogger.getFromEnd(1, this.items)).timeUpdated;
    }
}
