/*
 * Shows notifications fetched through the cloud function named by getFunctionName, with an
 * optional permission-prompt row at index 0. onItemsLoaded gets each fetched batch and passes
 * conversion to a NotificationLoader thread. On the first batch after a reset, it also records the
 * previous visit time. onAdapterReady and refresh clear the list and reset the marker state so the
 * next batch starts fresh. The adapter shares items and itemsLock.
 */
package notifications;

import app.chat.BaseListFragment;
import app.chat.NotificationListener;

import app.solvero.adapters.ItemAdapter;
import app.solvero.data.FixedSpanItem;
import app.solvero.data.Notification2;
import app.solvero.data.SpanItem;

import callbacks.FunctionCallback2;

import ads2.ParseHelper;


import handlers.ResultHandler;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseCloud;

import java.util.ArrayList;
import java.util.List;

import util.ActivityUtils;

public class NotificationsFragment extends BaseListFragment implements NotificationListener {
    public ItemAdapter adapter;

    public ArrayList items;
    public final Object itemsLock;
    /**
     * Set once a stale-section marker row is in the list.
     */
    public boolean hasStaleMarker;

    /**
     * 0 means the visit time has not been read since the last reset. -1 means there is no stored
     * time or the stale marker has been placed. A positive value is the previous visit time in
     * milliseconds.
     */
    public long lastSeenTime;

    /**
     * Registered as a field initializer, so it happens during construction, as
     * registerForActivityResult requires.
     */
    public final ActivityResultLauncher launcher = (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ResultHandler(this, 27));

    public NotificationsFragment() {
        this.itemsLock = new Object();
    }

    @Override
    public final void onItemsLoaded(List parseObjects) {

        if (!ActivityUtils.isAlive(this)) {
            return;
        }
        if (!parseObjects.isEmpty()) {
            refreshing.set(false);
        }

        // Runs only for the first batch after a reset. It reads the stored "n_last" time (-1 if
        // absent), asks the server to reset the unread count and stores the current time for the
        // next visit. Later pages reuse the same lastSeenTime.
        if (lastSeenTime == 0) {
            lastSeenTime = layoutBinding.getPreferences().getLong("n_last", -1L);
            ParseCloud.callFunctionInBackground("resetNotificationCount", ParseHelper.newRequestParams(), new FunctionCallback2(1));
            layoutBinding.getEditor().putLong("n_last", System.currentTimeMillis()).apply();
        }

        setRefreshing2(false);
        (new Thread(new NotificationLoader(this, parseObjects, 0))).start();
    }

    @Override
    public final void onAdapterReady() {
        // Clearing and notifying under the lock keeps the adapter from seeing a list whose size
        // disagrees with its notifications.
        synchronized (itemsLock) {
            int size = items.size();
            items.clear();
            adapter.notifyItemRangeRemoved(0, size);
        }
        addPermissionPrompt();
        // Resetting lastSeenTime to 0 makes the next onItemsLoaded read "n_last" again.
        hasStaleMarker = false;
        lastSeenTime = 0L;
    }

    @Override
    public final void setupRecycler() {
        adapter = new ItemAdapter((base.HostActivity) requireActivity(), this, items, itemsLock, launcher);
        ((RecyclerView) binding.recyclerView).setAdapter(adapter);
    }

    public final void addPermissionPrompt() {
        // A result of 0 means granted, so the prompt row is added only while the permission is
        // missing. adapter is still null when this runs from initViews.
        if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.POST_NOTIFICATIONS") != 0) {
            items.add(0, new FixedSpanItem());
            if (adapter != null) {
                adapter.notifyItemInserted(0);
            }
        }
    }

    @Override
    public final void refresh() {
        // Does nothing until the adapter exists and the list has at least one row.
        if (adapter != null && !items.isEmpty()) {
            onAdapterReady();
            setRefreshing2(true);
            fetchData();
        }
    }

    @Override
    public final String getFunctionName() {
        return "getNotifications";
    }

    @Override
    public final long getCacheTime() {
        // Scans from the end for the update time of the last notification row, skipping prompt and
        // marker rows; -1 if there is none.
        for (int i = items.size() - 1; i >= 0; i--) {
            SpanItem spanitem = (SpanItem) items.get(i);

            if (spanitem instanceof Notification2) {
                return ((Notification2) spanitem).updatedAt;
            }

        }
        return -1L;
    }

    @Override
    public final void initViews() {
        items = new ArrayList();
        hasStaleMarker = false;
        lastSeenTime = 0L;
        addPermissionPrompt();
    }

    @Override
    public final boolean hasMore() {
        // True while the list holds nothing, or only the permission prompt.
        return items == null || items.isEmpty() || (items.size() == 1 && items.get(0) instanceof FixedSpanItem);
    }
}
