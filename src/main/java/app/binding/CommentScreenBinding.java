/*
 * Collects the comments screen's views, including two nested bindings for the post header and the
 * composer, so the activity reaches every part through one object. The nested bindings are built
 * before this one and passed in. The constructor stores all eight arguments without checks.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * View binding of activity_comment, the comments screen of a post: the app bar with the post
 * header (contentItem) and its content frame, the comment composer, the loading progress, the
 * comment list and the empty text. CommentActivity looks the views up itself; collapsing_toolbar
 * is only checked for presence.
 */
public final class CommentScreenBinding {
    public final ConstraintLayout root;
    public final AppBarLayout appBar;
    /**
     * The post content (image, GIF, text or image grid) is inflated in here.
     */
    public final FrameLayout frame;
    /**
     * The post author header (item_content).
     */
    public final ContentItemBinding contentItem;
    /**
     * Composer binding. Its avatar, layout and field are reached through it, not through fields
     * here.
     */
    public final CommentInputBinding inputBinding;
    public final ProgressBar progress;
    public final RecyclerView recycler;
    public final TextView emptyView;

    /**
     * contentItem and inputBinding must already be built. An inputBinding returned by
     * CommentInputBinding.bind is complete, since bind throws when a composer view is missing.
     */
    public CommentScreenBinding(ConstraintLayout root, AppBarLayout appBar, FrameLayout frame, ContentItemBinding contentItem, CommentInputBinding inputBinding, ProgressBar progress, RecyclerView recycler, TextView emptyView) {
        this.root = root;
        this.appBar = appBar;
        this.frame = frame;
        this.contentItem = contentItem;
        this.inputBinding = inputBinding;
        this.progress = progress;
        this.recycler = recycler;
        this.emptyView = emptyView;
    }
}
