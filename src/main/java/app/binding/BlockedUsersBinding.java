/*
 * Groups the blocked-users screen's root, list, refresh container, toolbar and empty text as final
 * fields. The only way to build it is the public constructor, which stores each argument
 * unchecked.
 */
package app.binding;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * View binding of activity_blocked_users: the toolbar, the empty text and the pull-to-refresh
 * list of blocked users. BlockedUsersActivity looks the views up itself.
 */
public final class BlockedUsersBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final Toolbar toolbar;
    public final TextView emptyText;

    /**
     * Nothing is checked here: a null argument is kept as given and fails only when its field is
     * first used.
     */
    public BlockedUsersBinding(ConstraintLayout root, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, Toolbar toolbar, TextView emptyText) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
    }
}
