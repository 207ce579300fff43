/*
 * Splits page delivery into two steps. A mode 1 instance converts and filters the page on whatever
 * thread runs it. It then posts a mode 0 copy carrying the filtered entries, with the same
 * fragment, activity and startTime, to the UI thread. That second step appends under the
 * fragment's lock and tells the adapter exactly which range was added.
 */
package tasks;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import app.chat.BaseFeedFragment;
import app.social.GalleryFragment;
import app.solvero.data.PostFeed;
import base.HostActivity;

/**
 * Runs in one of two phases chosen by mode. 1 converts a gallery page off the UI thread and drops
 * blocked posts. Any other value appends the entries to the fragment's feed on the UI thread.
 */
public final class FeedUpdater implements Runnable {

    public final GalleryFragment fragment;
    /**
     * Holds the raw page for mode 1 and the filtered entries for the follow-up.
     */
    public final Object result;
    public final FragmentActivity activity;
    /**
     * The fragment's lastUpdate at request time. A page is dropped when the filter changed since.
     */
    public final long startTime;
    public final int mode;

    public FeedUpdater(GalleryFragment fragment, Object result, FragmentActivity activity, long startTime, int mode) {
        this.fragment = fragment;
        this.result = result;
        this.activity = activity;
        this.startTime = startTime;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 1: {
                ArrayList entries = PostFeed.toEntries(activity, (List) result);
                BaseFeedFragment.removeBlockedItems((HostActivity) activity, entries);
                // The follow-up gets mode 0, which lands in the default branch.
                activity.runOnUiThread(new FeedUpdater(fragment, entries, activity, startTime, 0));
                break;
            }
            default: {
                GalleryFragment fra = this.fragment;
                // Example: a page requested when lastUpdate was 100 is discarded if lastUpdate is
                // 200 by now, and loading is left as it was.
                if (fra.lastUpdate != startTime) {
                    return;
                }
                // The lock keeps the size read, the append and the notify together against other
                // code holding the same lock.
                synchronized (fra.lock) {
                    fra.adapter.loading = false;
                    // start is the size before the append, so with 20 items and 10 added, rows 20
                    // to 29 are reported as inserted.
                    int start = fra.items.items.size();
                    int added = fra.items.addEntries((List) result);
                    fra.adapter.notifyItemRangeInserted(start, added);
                }
                break;
            }
        }
    }
}
