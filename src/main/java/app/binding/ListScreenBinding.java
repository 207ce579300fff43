/*
 * Holds the four views of a list screen as final fields. Unlike the bindings that have a bind
 * method, it checks nothing, so the caller must have found each view, and a null argument stays
 * null.
 */
package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * View binding of fragment_list, the pull-to-refresh list screen every BaseListFragment shows.
 * contentLayout is the SwipeRefreshLayout and titleText the error/empty text. Built by
 * BaseListFragment.onCreateView after its own lookups.
 */
public final class ListScreenBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout contentLayout;
    public final TextView titleText;

    public ListScreenBinding(ConstraintLayout root, RecyclerView recyclerView, SwipeRefreshLayout contentLayout, TextView titleText) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }
}
