/*
 * Keeps the comic pages screen's views as final fields, with the SwipeRefreshLayout as the root,
 * so pull-to-refresh covers the whole screen. The constructor only stores its seven arguments; the
 * lookups happen in the fragment before it is called.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.solvero.views.PressedShapeableImageView;

/**
 * View binding of activity_pages, the pages of a comic (ComicPagesFragment): the comic cover
 * (avatarView), title (summary) and details line, the owner avatar (headerImage), the progress
 * bar and the page grid, all under a SwipeRefreshLayout root. ComicPagesFragment looks the views
 * up itself.
 */
public final class ComicPagesBinding {
    public final SwipeRefreshLayout root;
    /**
     * The page count and owner line.
     */
    public final TextView detailsText;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    /**
     * Despite its name, this shows the comic cover; the owner's avatar is headerImage.
     */
    public final ImageView avatarView;
    /**
     * Holds the comic title.
     */
    public final TextView titleView;
    /**
     * The comic owner's avatar; a tap opens the owner's profile.
     */
    public final PressedShapeableImageView headerImage;

    /**
     * detailsText and titleView are both TextView, so their order in a call is not type-checked.
     */
    public ComicPagesBinding(SwipeRefreshLayout root, TextView detailsText, ProgressBar progressBar, RecyclerView recyclerView, ImageView avatarView, TextView titleView, PressedShapeableImageView headerImage) {
        this.root = root;
        this.detailsText = detailsText;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.avatarView = avatarView;
        this.titleView = titleView;
        this.headerImage = headerImage;
    }
}
