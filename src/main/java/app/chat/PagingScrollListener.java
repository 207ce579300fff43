/*
 * Scroll listener shared by several lists; the type given at construction chooses the target's
 * class and the near-end rule. Most cases compare the item count with the last visible position
 * and, near the end, call the target's load-more listener and set a flag on the target, so later
 * scroll events skip the call while the flag stays set. Case 0 goes through
 * BaseListFragment.requestRefresh, whose own flag and delay gate the load, and case 1 relies on
 * the activity's loadingMore flag. Cases 3 and 5 only set their flag.
 */
package app.chat;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.solvero.ChatActivity;
import app.solvero.adapters.CommentAdapter;
import app.solvero.adapters.ChatPickerAdapter;
import app.solvero.adapters.FeedAdapter;
import app.solvero.adapters.FursonaAdapter2;
import app.solvero.adapters.ItemListAdapter;
import app.solvero.adapters.PostAdapter;
import app.solvero.adapters.PostFeedAdapter;
import app.solvero.adapters.PostListAdapter;

import listeners.Listener;

public final class PagingScrollListener extends RecyclerView.OnScrollListener {

    public final Object target;
    /**
     * Selects the branch and so the target's class: 0 BaseListFragment, 1 ChatActivity, 2
     * PostAdapter, 3 ChatPickerAdapter, 4 PostFeedAdapter, 5 FursonaAdapter2, 6 PostListAdapter, 7
     * FeedAdapter, any other ItemListAdapter.
     */
    public final int type;
    public final LinearLayoutManager layoutManager;

    public PagingScrollListener(Object target, LinearLayoutManager manager, int i) {
        this.type = i;
        this.target = target;
        this.layoutManager = manager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (this.type) {
            case 0: {
                LinearLayoutManager manager = this.layoutManager;
                int totalItemCount = manager.getItemCount();
                int lastVisibleItem = manager.findLastVisibleItemPosition();
                // With 20 items, a last visible position of 15 gives 20 >= 20, so loading starts
                // five rows before the end; the count check stops an empty list from requesting.
                boolean nearEnd = lastVisibleItem + 5 >= totalItemCount;
                if (totalItemCount > 0 && nearEnd) {
                    ((BaseListFragment) this.target).requestRefresh();
                }
                break;
            }
            case 1: {
                LinearLayoutManager manager = this.layoutManager;
                int itemCount = manager.getItemCount();
                int lastVisible = manager.findLastVisibleItemPosition() + 1;
                ChatActivity activity = (ChatActivity) this.target;
                // Fires when lastVisible reaches itemCount: 20 items and findLastVisibleItemPosition() at 19 give 20 <= 20.
                // No flag is set here, so only activity.loadingMore stops repeat calls.
                if (!activity.loadingMore.get() && itemCount <= lastVisible) {
                    Listener listener = activity.loadMoreListener;
                    if (listener != null) {
                        listener.loadMore();
                    }
                    break;
                }
                break;
            }
            case 2: {
                LinearLayoutManager manager2 = this.layoutManager;
                int itemCount = manager2.getItemCount();
                PostAdapter adapter = (PostAdapter) this.target;
                // The item count is stored on the adapter on every scroll, then compared with last
                // visible + 3: 30 items fire once position 27 is on screen.
                adapter.scrollPosition = itemCount;
                int firstVisible = manager2.findLastVisibleItemPosition();
                // The flag is checked before the call and set after it, so one load per flag cycle
                // is requested even if the listener is null.
                if (!adapter.hasMore && adapter.scrollPosition <= firstVisible + 3) {
                    Listener loadMoreListener = adapter.loadMoreListener;
                    if (loadMoreListener != null) {
                        loadMoreListener.loadMore();
                    }
                    adapter.hasMore = true;
                }
                break;
            }
            case 3: {
                LinearLayoutManager manager2 = this.layoutManager;
                int itemCount = manager2.getItemCount();
                ChatPickerAdapter adapter = (ChatPickerAdapter) this.target;
                adapter.selectedIndex = itemCount;
                int firstVisible = manager2.findLastVisibleItemPosition();
                // This case sets only multiSelect; no listener is called.
                if (!adapter.multiSelect && adapter.selectedIndex <= firstVisible + 3) {
                    adapter.multiSelect = true;
                }
                break;
            }
            case 4: {
                LinearLayoutManager manager = this.layoutManager;
                int itemCount = manager.getItemCount();
                int lastVisible = manager.findLastVisibleItemPosition() + 1;
                PostFeedAdapter adapter = (PostFeedAdapter) this.target;
                // Fires only when the last item is at least partly visible: 12 items need position
                // 11 on screen.
                if (!adapter.pendingUpdate && itemCount <= lastVisible) {
                    Listener presenter = adapter.listener;
                    if (presenter != null) {
                        presenter.loadMore();
                    }
                    adapter.pendingUpdate = true;
                }
                break;
            }
            case 5: {
                LinearLayoutManager manager2 = this.layoutManager;
                int itemCount = manager2.getItemCount();
                FursonaAdapter2 adapter = (FursonaAdapter2) this.target;
                adapter.lastPosition = itemCount;
                int firstVisible = manager2.findLastVisibleItemPosition();
                // As in case 3, only the flag is set and no listener is called.
                if (!adapter.dirty && adapter.lastPosition <= firstVisible + 3) {
                    adapter.dirty = true;
                }
                break;
            }
            case 6: {
                LinearLayoutManager manager2 = this.layoutManager;
                int itemCount = manager2.getItemCount();
                PostListAdapter adapter = (PostListAdapter) this.target;
                adapter.selectedCount = itemCount;
                int firstVisible = manager2.findLastVisibleItemPosition();
                // Same look-ahead of three rows as case 2, with hasSelection as the once-only
                // flag.
                if (!adapter.hasSelection && adapter.selectedCount <= firstVisible + 3) {
                    Listener postMenu = adapter.postMenu;
                    if (postMenu != null) {
                        postMenu.loadMore();
                    }
                    adapter.hasSelection = true;
                }
                break;
            }
            case 7: {
                // For this case and the default, the manager passed in must be a
                // GridLayoutManager, or this cast throws.
                GridLayoutManager gridManager = (GridLayoutManager) this.layoutManager;
                int totalItemCount = gridManager.getItemCount();
                int lastVisibleIndex = gridManager.findLastVisibleItemPosition();
                FeedAdapter adapter = (FeedAdapter) this.target;
                adapter.spanCount = totalItemCount;
                int lastVisibleItem = lastVisibleIndex + 1;
                boolean atEnd = totalItemCount <= lastVisibleItem;
                // The load is requested once the last grid cell is visible: 24 items need index
                // 23.
                if (!adapter.loading && atEnd) {
                    Listener loadMoreListener = adapter.loadMoreListener;
                    if (loadMoreListener != null) {
                        loadMoreListener.loadMore();
                    }
                    adapter.loading = true;
                }
                break;
            }
            case 8: {
                LinearLayoutManager manager2 = this.layoutManager;
                int itemCount = manager2.getItemCount();
                CommentAdapter adapter = (CommentAdapter) this.target;
                adapter.highlightPosition = itemCount;
                int firstVisible = manager2.findLastVisibleItemPosition();
                // Same three-row look-ahead as case 2; the adapter's loading flag blocks repeat
                // calls.
                if (!adapter.loading && adapter.highlightPosition <= firstVisible + 3) {
                    Listener dataListener = adapter.dataListener;
                    if (dataListener != null) {
                        dataListener.loadMore();
                    }
                    adapter.loading = true;
                }
                break;
            }
            default: {
                GridLayoutManager gridManager = (GridLayoutManager) this.layoutManager;
                int totalItemCount = gridManager.getItemCount();
                int lastVisibleIndex = gridManager.findLastVisibleItemPosition();
                ItemListAdapter adapter = (ItemListAdapter) this.target;
                adapter.lastPosition = totalItemCount;
                // Fires when last visible index + 1 reaches the stored count, e.g. 40 items and
                // index 39.
                boolean atEnd = adapter.lastPosition <= lastVisibleIndex + 1;
                if (!adapter.hasMore && atEnd) {
                    Listener pageLoader = adapter.pageLoader;
                    if (pageLoader != null) {
                        pageLoader.loadMore();
                    }
                    adapter.hasMore = true;
                }
                break;
            }
        }
    }
}
