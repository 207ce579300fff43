/*
 * Shows a user's gallery or favorites as a grid fed by getUserGallery2 or getUserGalleryFav,
 * paging by the PostFeed's cursorTime. loadItems uses the loading flag to allow one pending
 * request at a time, and GalleryCallback clears that flag before handing results to FeedUpdater. A
 * filter change from the menu, or a refresh from GalleryListener, empties the feed under lock,
 * resets cursorTime to -1 and loads again.
 */
package app.social;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.parse.ParseCloud;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import ads2.ContentFlags;

import ads2.ParseHelper;

import app.solvero.R;

import app.solvero.adapters.FeedAdapter;

import app.solvero.data.PostFeed;

import menu.MenuItemListener;

/**
 * Grid of a user's gallery or favorites, with a content filter and server-side paging by
 * cursorTime.
 */
public class GalleryFragment extends Fragment implements MenuItemListener {

    public FeedAdapter adapter;
    public PostFeed items;
    public boolean favoritesOnly;
    /**
     * Active filter code, with -1 meaning all images; it starts at 0, so the setFilter(-1) call in
     * onViewCreated counts as a change.
     */
    public int sortOrder;
    public ContentFlags pageSettings;
    public SwipeRefreshLayout refreshLayout;
    public AtomicBoolean loading;
    public String userName = null;
    /**
     * Time of the last filter change, given to each GalleryCallback as its startTime.
     */
    public long lastUpdate = 0L;
    public final Object lock = new Object();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rec_view_container, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        BaseBundle args = getArguments();
        Context ctx = requireContext().getApplicationContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);

        // Preferences conf_re (default 28) and conf_pr (default 0) build the ContentFlags whose
        // flags are sent as "r".
        int minRat = prefs.getInt("conf_re", 28);
        int pref = prefs.getInt("conf_pr", 0);
        pageSettings = new ContentFlags(minRat, pref);
        loading = new AtomicBoolean(false);

        if (args != null) {
            userName = args.getString("u", null);
            favoritesOnly = args.getBoolean("f", false);
        }

        refreshLayout = (SwipeRefreshLayout) getView();
        refreshLayout.setColorSchemeResources( 2131099741, 2131099768, 2131099785, 2131099752 );
        RecyclerView recyclerView = refreshLayout.findViewById(R.id.recycler_view);
        int spanCount = getResources().getBoolean(R.bool.large_layout) ? 4 : 3;
        recyclerView.setLayoutManager( new GridLayoutManager( requireContext(), spanCount ) );

        // Create an adapter for the RecyclerView
        items = new PostFeed(new ArrayList());
        adapter = new FeedAdapter(items,
                (base.HostActivity) requireActivity(), recyclerView, userName, favoritesOnly, pageSettings);

        GalleryListener listener = new GalleryListener(this);
        adapter.loadMoreListener = listener;
        // sortOrder is still 0 here, so setFilter(-1) takes its change path: it sets lastUpdate,
        // resets the empty feed and calls loadItems.
        setFilter(-1);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener( listener );
        refreshLayout.setRefreshing( true );
        long lastModified = items.cursorTime;
        // If the request started by setFilter(-1) is still pending, loading is true and this call
        // returns at once.
        loadItems();
    }

    /**
     * Maps each filter button to a code from -1 to 5; ids that match none are ignored.
     */
    @Override
    public final void onMenuItemSelected(int id) {
        if ( id == R.id.button_all_images ) {
            setFilter(-1);
        } else if ( id == R.id.button_black_and_white_images ) {
            setFilter(0);
        } else if ( id == R.id.button_half_body_shots ) {
            setFilter(1);
        } else if ( id == R.id.button_cam_images ) {
            setFilter(2);
        } else if ( id == R.id.button_vaginal_images ) {
            setFilter(3);
        } else if ( id == R.id.button_legs_images ) {
            setFilter(4);
        } else if (id == R.id.button_hands_images) {
            setFilter(5);
        }
    }

    public final void loadItems() {
        // Atomically claims the loading flag; while a request is pending, this call does nothing.
        if ( !loading.compareAndSet(false, true) ) {
            return;
        }
        HashMap params = ParseHelper.newRequestParams();
        params.put("d", items.cursorTime);
        params.put("r", pageSettings.flags);
        params.put("u", userName);
        params.toString();

        String proc = favoritesOnly ? "getUserGalleryFav" : "getUserGallery2";

        // Invoke the cloud function to load pictures
        ParseCloud.callFunctionInBackground( proc, params, new GalleryCallback(this, lastUpdate));
    }

    /**
     * Does nothing when the filter is unchanged; otherwise it resets the request state and empties
     * the feed and its cursor under lock, then loads the first page.
     */
    public final void setFilter(int filter) {
        int sortOrder = filter;
        if ( this.sortOrder != sortOrder ) {
            this.sortOrder = sortOrder;
            lastUpdate = System.currentTimeMillis();
            synchronized (lock) {
                refreshLayout.setRefreshing(false);
                // Clearing loading lets the load below start even if an older request is still
                // outstanding; that older reply reaches a GalleryCallback holding the earlier
                // lastUpdate.
                loading.set(false);
                int count = items.items.size();
                PostFeed feed = items;
                feed.items.clear();
                feed.cursorTime = -1L;
                feed.empty = false;
                // count is taken before the clear so the adapter hears how many rows went; with 30
                // items, positions 0 to 29 are removed.
                adapter.notifyItemRangeRemoved(0, count);
            }
            long lastModified = items.cursorTime;
            loadItems();
        }
    }
}
