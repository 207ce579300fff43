/*
 * Argument-free trigger; implementers keep their own paging position between calls.
 */
package listeners;

/**
 * Load-more listener of the paged lists: PagingScrollListener calls it when the list is scrolled
 * near its end.
 */
public interface Listener {
    void loadMore();
}
