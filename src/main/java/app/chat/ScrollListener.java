package app.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.y_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.solvero.ChatActivity;
import app.solvero.MainActivity;

import host.HostActivity;
import app.solvero.data.FeedEntry;
import listeners.ActivityHost;

public final class ScrollListener extends RecyclerView.OnScrollListener {

    public final int kind;
    public final Object target;

    public ScrollListener(Object target2, int i) {
        this.kind = i;
        this.target = target2;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int firstVisibleItem = 0;
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                BaseFeedFragment fragment = (BaseFeedFragment) target;
                int totalItems = fragment.layoutManager.G();
                int lastVisibleItem = fragment.layoutManager.T0();
                int firstVisibleItem2 = fragment.layoutManager.S0();
                boolean nearEnd = (lastVisibleItem + 5) >= totalItems;
                // The same gate as requestRefresh, but with a 1000 ms gap. emptyState must go back
                // to false before another load can start.
                if (totalItems > 0 && nearEnd && fragment.loadStartMillis <= System.currentTimeMillis() && fragment.emptyState.compareAndSet(false, true)) {
                    fragment.loadStartMillis = System.currentTimeMillis() + 1000;
                    ((SwipeRefreshLayout) fragment.binding.swipeRefresh).setRefreshing(true);
                    fragment.loadData();
                }

                HostActivity activity = fragment.y();
                if (activity instanceof ActivityHost) {
                    ActivityHost hostActivity = (ActivityHost) activity;
                    boolean explicitRating = false;
                    // If any visible entry with variant 0 has rating > 1, the badge becomes
                    // INVISIBLE (4). Otherwise it stays VISIBLE (0).
                    if (firstVisibleItem2 >= 0 && lastVisibleItem >= firstVisibleItem2 && !fragment.feed.entries.isEmpty()) {
                        for (int i = firstVisibleItem2; i <= lastVisibleItem; i++) {
                            FeedEntry entry = (FeedEntry) fragment.feed.entries.get(i);
                            if (entry.variant == 0 && entry.post.rating > 1) {
                                explicitRating = true;
                                break;
                            }
                        }
                    }
                    // The host must be a MainActivity as well as an ActivityHost, or the cast
                    // throws.
                    View unreadBadgeTarget = ((MainActivity) hostActivity).setupHelper.unreadBadge;
                    if (explicitRating) firstVisibleItem = 4;
                    unreadBadgeTarget.setVisibility(firstVisibleItem);
                }
                // Saved on every scroll, whether or not a load started.
                fragment.viewModel.lastVisibleItem = firstVisibleItem2;
                break;
            }
            case 1: {
                int offsetX = recyclerView.computeHorizontalScrollOffset();
                int offsetY = recyclerView.computeVerticalScrollOffset();
                y_2 scrollBar = (y_2) target;
                int rangeY = scrollBar.s.computeVerticalScrollRange();
                int rangeX = scrollBar.r;
                int hiddenWidth = scrollBar.a;
                // Vertical is enabled only when rangeY is bigger than rangeX and rangeX is at
                // least a.
                boolean enabledY = rangeY - rangeX > 0 && rangeX >= hiddenWidth;
                scrollBar.t = enabledY;
                int rangeXWidth = scrollBar.s.computeHorizontalScrollRange();
                int hiddenHeight = scrollBar.q;
                boolean enabledX = rangeXWidth - hiddenHeight > 0 && hiddenHeight >= hiddenWidth;
                scrollBar.u = enabledX;
                boolean visible = enabledY;
                if (visible || enabledX) {
                    if (visible) {
                        float dy2 = rangeX;
                        // With rangeX 1000, rangeY 4000 and offsetY 600: l = (500 + 600) * 1000 /
                        // 4000 = 275 and k = min(1000, 250) = 250. Integer division truncates k.
                        scrollBar.l = (int) (((dy2 / 2.0f) + offsetY) * dy2 / rangeY);
                        scrollBar.k = Math.min(rangeX, (rangeX * rangeX) / rangeY);
                    }
                    if (scrollBar.u) {
                        float dx2 = hiddenHeight;
                        scrollBar.o = (int) (((dx2 / 2.0f) + offsetX) * dx2 / rangeXWidth);
                        scrollBar.n = Math.min(hiddenHeight, (hiddenHeight * hiddenHeight) / rangeXWidth);
                    }
                    // j(1) is called only from state 0 or 1; other states are left alone.
                    if (scrollBar.v == 0 || scrollBar.v == 1) {
                        scrollBar.j(1);
                        return;
                    }
                    return;
                }
                // With neither axis enabled, j(0) is called only if the state is not already 0.
                if (scrollBar.v != 0) scrollBar.j(0);
                break;
            }
            default: {
                ChatActivity activity = (ChatActivity) target;
                // Only downward scrolling hides the placeholder; scrolling back up does not show
                // it again.
                if (dy > 0) activity.binding.placeholder.setVisibility(8);
                break;
            }
        }
    }
}
