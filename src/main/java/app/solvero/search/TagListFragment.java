/*
 * Lists tags loaded through the base list's "getTags" cloud function. Each returned ParseObject
 * becomes a CachedItem appended to items, which the FursonaAdapter shares. The sort order comes
 * from the "ob" argument or a menu choice and is sent as "o". getCacheTime supplies the paging
 * position: the item count for order 1, or the last item's timestamp otherwise. A menu change
 * clears the list and fetches again from the start.
 */
package app.solvero.search;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseObject;

import base.ErrorLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.solvero.adapters.FursonaAdapter;

import app.solvero.data.CachedItem;

import util.ActivityUtils;
import app.chat.BaseListFragment;
import menu.MenuItemListener;

/**
 * Fragment for tag list
 */
public class TagListFragment extends BaseListFragment implements MenuItemListener {
    /**
     * setupRecycler hands this same list to the adapter, so each change here is followed by a
     * matching adapter notification.
     */
    public ArrayList items;
    public FursonaAdapter adapter;
    public int order;
    public boolean hasAccess = false;

    @Override
    public final void initViews() {
        items = new ArrayList<>();
        // When the flags allow sensitive content, getExtraParams adds "s" = false to every request.
        hasAccess = layoutBinding.getContentFlags().shouldDisplay();
    }

    @Override
    public final boolean hasMore() {
        // True only while no tags have been loaded.
        return items.isEmpty();
    }

    @Override
    public final void onItemsLoaded(List results) {
        if (!ActivityUtils.isAlive(this)) {
            return;
        }
        // items successfully retrieved, then dismiss error message if displayed
        if (!results.isEmpty()) {
            refreshing.set(false);
            hideError();
        } else if (items.isEmpty()) {
            // An empty result shows the error only when nothing is listed yet; later empty pages
            // leave the existing tags as they are.
            showError(getString(2131952218));
        }
        setRefreshing2(false);

        ArrayList<CachedItem> newTags = new ArrayList<>();
        for (Object o : results) {
            // Skips results that are not ParseObjects or have no fetched data, and drops any
            // object without a "t" value.
            if (o instanceof ParseObject obj && obj != null && obj.isDataAvailable()) {
                String tag = obj.getString("t");
                String objId = obj.getObjectId();
                CachedItem ct = null;
                if (tag != null) {
                    int c = obj.getInt("c");
                    boolean f = obj.getBoolean("s");
                    // The update time in milliseconds becomes the item's timestamp, which
                    // getCacheTime uses for paging.
                    long u = obj.getUpdatedAt().getTime();
                    ct = new CachedItem(objId, u, c, tag, f);
                }
                if (ct != null) {
                    newTags.add(ct);
                }
            }
        }

        // For example, with 20 tags listed and 10 new ones, positions 20 to 29 are reported as
        // inserted.
        int start = items.size();
        items.addAll(newTags);
        adapter.notifyItemRangeInserted(start, newTags.size());
    }

    @Override
    public final void onAdapterReady() {
        int s = items.size();
        items.clear();
        // The size is read before clearing, so the removal notice covers every row that was shown.
        adapter.notifyItemRangeRemoved(0, s);
    }

    @Override
    public final void setupRecycler() {
        adapter = new FursonaAdapter((base.HostActivity) requireActivity(), items, 0);
        ((RecyclerView) binding.recyclerView).setAdapter(adapter);
    }

    @Override
    public final void onViewCreated(View v, Bundle s) {
        // retrieve ordering method from bundle value
        if (getArguments() != null) {
            // A missing argument gives order 0.
            order = getArguments().getInt("ob", 0);
        } else {
            order = 0;
        }

        super.onViewCreated(v, s);
        // Read again after the base setup has run.
        hasAccess = layoutBinding.getContentFlags().shouldDisplay();
    }

    @Override
    public final String getFunctionName() {
        return "getTags";
    }

    @Override
    public final HashMap getExtraParams() {
        HashMap<String, Object> params = new HashMap<>();
        if (hasAccess) {
            params.put("s", false);
        }
        params.put("o", order);
        return params;
    }

    @Override
    public final long getCacheTime() {
        // -1 marks an empty list, so the next fetch starts from the first page.
        if (items == null || items.isEmpty()) {
            return -1;
        }

        if (order == 1) {
            // For order 1 the count is the offset; for example, with 40 tags listed the next page
            // starts after 40.
            return items.size();
        } else {
            return ((CachedItem) ErrorLogger.getFromEnd(1, items)).timestamp;
        }
    }

    @Override
    public final void onMenuItemSelected(int id) {
        // Any other menu ID returns without refreshing.
        if (id == 2131361906) {
            order = 0;
        } else if (id == 2131361904) {
            order = 1;
        } else {
            return;
        }

        // begin refresh
        refreshing.set(false);
        // Clearing first makes getCacheTime return -1, so fetchData starts from the first page in
        // the new order.
        onAdapterReady();
        // show the progress circle
        setRefreshing2(true);
        // fetch new feed items with specified order
        fetchData();
    }
}
