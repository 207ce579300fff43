/*
 * Feeds fetched notifications into the notifications list in two stages. The first stage builds
 * items plus section markers on a worker thread, reading and updating the fragment's lastSeenTime
 * and hasStaleMarker. It then posts a second loader with the built list to the activity's UI
 * thread. The second loader appends that list to fragment.items under itemsLock and reports the
 * inserted range to the adapter.
 */
package notifications;

import android.content.Context;

import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

import base.HostActivity;

import app.solvero.data.Comic;
import app.solvero.data.FixedSpanItem;
import app.solvero.data.GridSpanItem;
import app.solvero.data.Notification2;
import app.solvero.data.Post;

import util.ActivityUtils;

// Mode 0 converts fetched objects into list items off the UI thread; any other mode inserts them on the UI thread.
public final class NotificationLoader implements Runnable {
    public final int mode;
    public final NotificationsFragment fragment;
    /**
     * Raw ParseObjects in mode 0; ready list items in any other mode.
     */
    public final List items;

    public NotificationLoader(NotificationsFragment fragment, List notifications, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.items = notifications;
    }

    @Override
     public final void run() {
        switch (mode) {
            case 0: {
            NotificationsFragment fragment = this.fragment;
            fragment.getClass();
            List<ParseObject> iterable = this.items;
            // Builds a separate list so fragment.items is not changed off the UI thread.
            ArrayList arrayList = new ArrayList(iterable.size());
            for (ParseObject parseObject : iterable) {
                Context context = fragment.getContext();
                // If the fragment loses its context partway through, the whole batch is dropped.
                if (context == null) {
                    return;
                }
                long updatedAt = parseObject.getUpdatedAt().getTime();
                Number number = parseObject.getNumber("d");
                int type  = parseObject.getInt("t");
                String actionId = parseObject.getString("r");
                boolean isActive = parseObject.getBoolean("a");
                ParseUser from = parseObject.getParseUser("f");
                ParseObject ppost = parseObject.getParseObject("p");
                // The post, and the comic read from the post's "co" field, are parsed only when
                // the "p" pointer is set.
                Post p = (ppost != null ? Post.fromParse(context, ppost, false) : null);
                ParseObject comment = parseObject.getParseObject("c");
                ParseObject extra = parseObject.getParseObject("e");

                ParseObject comicObject = (ppost == null) ? null : ppost.getParseObject("co");
                Comic comic = (comicObject == null) ? null : Comic.fromObject(context, comicObject);

                Notification2 notification = new Notification2(context, parseObject.getObjectId(), updatedAt, type, isActive, from, p, comment, extra, comic, number, actionId);
                // Marker 0 goes at the head of a batch whose first item is newer than a known
                // last-seen time, but only when the list is empty or holds just the permission
                // prompt.
                if (fragment.lastSeenTime > 0 && updatedAt > fragment.lastSeenTime) {
                    if (arrayList.isEmpty() && (fragment.items.isEmpty() || ((fragment.items.size() == 1 && fragment.items.get(0) instanceof FixedSpanItem)))) {
                        arrayList.add(new GridSpanItem(0));
                    }
                } else if (updatedAt < fragment.lastSeenTime) {
                    if (!fragment.hasStaleMarker) {
                        arrayList.add(new GridSpanItem(1));
                        fragment.hasStaleMarker = true;
                    }
                    fragment.lastSeenTime = -1L;
                }
                arrayList.add(notification);
            }
            HostActivity activity = (HostActivity) fragment.getActivity();
            // The batch is handed to the UI thread only while the activity is alive; otherwise it
            // is discarded.
            if (ActivityUtils.isAlive(activity)) {
                activity.runOnUiThread(new NotificationLoader(fragment, arrayList, 1));
                return;
            }
            return;
            }
             default: {
                NotificationsFragment fragment = this.fragment;
                List iterable = this.items;
                fragment.getClass();
                if (ActivityUtils.isAlive(fragment)) {
                    synchronized (fragment.itemsLock) {
                        // The start index is read before addAll, under the lock, so the reported
                        // range matches exactly the appended items.
                        int size = fragment.items.size();
                        fragment.items.addAll(iterable);
                        fragment.adapter.notifyItemRangeInserted(size, iterable.size());
                    }
                    return;
                }
                return;
            }
        }
    }
}
