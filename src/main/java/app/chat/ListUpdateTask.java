/*
 * Runnable for a feed fragment, with two jobs chosen by kind. Kind 0 appends a page of entries
 * under the fragment's lock, announces the inserted range to the adapter, stops the spinner, and
 * then sets a header message or hides the empty text. Any other kind passes the list to
 * filterBlockedAsync, but only while ActivityUtils.isAlive accepts the fragment.
 */
package app.chat;

import android.widget.TextView;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import util.ActivityUtils;

public final class ListUpdateTask implements Runnable {
    public final int kind;
    public final BaseFeedFragment owner;
    public final List items;

    public ListUpdateTask(BaseFeedFragment outerThis, List items, int kind) {
        this.kind = kind;
        this.owner = outerThis;
        this.items = items;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                BaseFeedFragment fragment = this.owner;
                List newItems = this.items;
                // The lock keeps the size read, the append and the adapter notice together, so the
                // announced range matches the list.
                synchronized (fragment.lock) {
                    int oldSize = fragment.feed.items.size();
                    int added = fragment.feed.addEntries(newItems);
                    // The count returned by addEntries is used rather than newItems' size; with 10
                    // old items and 4 added, positions 10 to 13 are announced.
                    fragment.adapter.notifyItemRangeInserted(oldSize, added);
                    if (!fragment.feed.empty) {
                        // Clearing emptyState lets ScrollListener's compareAndSet start the next
                        // page load.
                        fragment.emptyState.set(false);
                    }
                    fragment.refreshContent();
                    ((SwipeRefreshLayout) fragment.binding.swipeRefresh).setRefreshing(false);
                    if (fragment.feed.items.isEmpty()) {
                        if (fragment.contentType == 5) {
                            String emptyMsg = fragment.getString(2131952932);
                            fragment.setHeaderText(emptyMsg);
                        } else {
                            fragment.setHeaderText(null);
                        }
                    } else {
                        ((TextView) fragment.binding.emptyText).setVisibility(View.GONE);
                    }
                }
                break;
            }
            default:
                BaseFeedFragment baseFeedFragment = this.owner;
                if (ActivityUtils.isAlive(baseFeedFragment)) {
                    baseFeedFragment.filterBlockedAsync((ArrayList) this.items);
                    break;
                }
                break;
        }
    }
}
