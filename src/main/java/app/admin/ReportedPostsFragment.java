/*
 * Lists reported posts, but unlike the sibling lists it does not build items itself. Instead,
 * onItemsLoaded hands the fetched rows, this fragment and its context to a SwitchTask run on a new
 * thread. The adapter shares the items list created in initViews, and getCacheTime reads items as
 * UserWithPost.
 */
package app.admin;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.solvero.adapters.ChatItemHolder;
import app.chat.BaseListFragment;
import util.ActivityUtils;
import app.solvero.data.UserWithPost;
import app.dispatch.SwitchTask;
import base.ErrorLogger;

public class ReportedPostsFragment extends BaseListFragment {

    public ArrayList items;
    public ChatItemHolder adapter;

    @Override
    public final void onItemsLoaded(List objects) {
        Context context = getContext();
        // Batches that arrive after the fragment is gone or detached from its context are ignored,
        // and so is the refreshing reset for them.
        if (ActivityUtils.isAlive(this) && context != null) {

            if (!objects.isEmpty()) {
                refreshing.set(false);
            }
            setRefreshing2(false);

            // the items are built off the main thread
            new Thread(new SwitchTask(this, objects, context, 19)).start();
        }
    }

    @Override
    public final void onAdapterReady() {
        int size = items.size();

        items.clear();
        adapter.notifyItemRangeRemoved(0, size);
    }

    @Override
    public final void setupRecycler() {
        adapter = new ChatItemHolder(requireContext(), items, 6);
        ((RecyclerView) binding.recyclerView).setAdapter(adapter);
    }

    @Override
    public final boolean hasMore() {
        return items.isEmpty();
    }

    @Override
    public final String getFunctionName() {
        return "getReportedPosts";
    }

    @Override
    public final long getCacheTime() {
        // -1 when empty, else the updatedTime of the post ErrorLogger.getFromEnd(1, items)
        // returns.
        return items == null || items.isEmpty() ? -1 : ((UserWithPost) ErrorLogger.getFromEnd(1, items)).updatedTime;
    }

    @Override
    public final void initViews() {
        items = new ArrayList<>();
    }

}
