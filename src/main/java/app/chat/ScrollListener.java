/*
 * Scroll listener with two modes chosen by kind. Kind 0 serves a feed fragment: near the end of
 * the list it starts one load at a time, at most once per second, then sets the visibility of the
 * host's container view from the ratings of the fully visible entries and records the first
 * completely visible position on the view model. Any other kind acts on a chat activity's
 * new-messages button.
 */
package app.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.solvero.ChatActivity;
import app.solvero.MainActivity;

import base.HostActivity;
import app.solvero.data.FeedEntry;
import listeners.ActivityHost;

/**
 * The library case R8 merged in here (1) is kept in ScrollListenerLibrary, outside the build.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {

    public final int kind;
    public final Object target;

    public ScrollListener(Object target2, int i) {
        this.kind = i;
        this.target = target2;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Starts at 0, View.VISIBLE, and is used below as a visibility value, not a position.
        int firstVisibleItem = 0;
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                BaseFeedFragment fragment = (BaseFeedFragment) target;
                int totalItems = fragment.layoutManager.getItemCount();
                int lastVisibleItem = fragment.layoutManager.findLastVisibleItemPosition();
                int firstVisibleItem2 = fragment.layoutManager.findFirstCompletelyVisibleItemPosition();
                boolean nearEnd = (lastVisibleItem + 5) >= totalItems;
                // Last visible + 5 must reach the count, and both the time check and compareAndSet
                // on emptyState must pass; a start at t=5000 blocks further starts until t=6000.
                // ListUpdateTask sets emptyState back to false once an append leaves the feed
                // non-empty.
                if (totalItems > 0 && nearEnd && fragment.loadStartMillis <= System.currentTimeMillis() && fragment.emptyState.compareAndSet(false, true)) {
                    fragment.loadStartMillis = System.currentTimeMillis() + 1000;
                    ((SwipeRefreshLayout) fragment.binding.swipeRefresh).setRefreshing(true);
                    fragment.loadData();
                }

                HostActivity activity = (HostActivity) fragment.getActivity();
                // Only hosts that implement ActivityHost get the visibility update; such a host is
                // then cast to MainActivity.
                if (activity instanceof ActivityHost) {
                    ActivityHost hostActivity = (ActivityHost) activity;
                    // The scan starts at the first completely visible row, which is -1 when no row
                    // is fully visible, and then is skipped.
                    boolean explicitRating = false;
                    // If any visible entry with variant 0 has rating > 1, the banner ad container becomes
                    // INVISIBLE (4). Otherwise it is VISIBLE (0), or GONE (8) for an ad-free member.
                    if (firstVisibleItem2 >= 0 && lastVisibleItem >= firstVisibleItem2 && !fragment.feed.items.isEmpty()) {
                        for (int i = firstVisibleItem2; i <= lastVisibleItem; i++) {
                            FeedEntry entry = (FeedEntry) fragment.feed.items.get(i);
                            if (entry.variant == 0 && entry.post.rating > 1) {
                                explicitRating = true;
                                break;
                            }
                        }
                    }
                    View unreadBadgeTarget = ((MainActivity) hostActivity).setupHelper.container;
                    if (explicitRating) firstVisibleItem = 4;
                    // Checked last, so GONE for an ad-free member wins over the rating result.
                    if (fragment.pagingHelper.isAdFree()) firstVisibleItem = 8;
                    unreadBadgeTarget.setVisibility(firstVisibleItem);
                }
                // Recorded on every scroll event, including -1 when no row is fully visible.
                fragment.viewModel.scrollPosition = firstVisibleItem2;
                break;
            }
            default: {
                ChatActivity activity = (ChatActivity) target;
                // Only downward scrolling (towards the newest message) hides the new-messages
                // button; scrolling back up does not show it again.
                if (dy > 0) activity.binding.newMessagesButton.setVisibility(View.GONE);
                break;
            }
        }
    }
}
