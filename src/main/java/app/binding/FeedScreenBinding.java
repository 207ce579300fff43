/*
 * Finds the six child views of the feed layout once and keeps them as final fields, so the
 * fragment reads them directly afterwards. inflate creates the view tree and hands it to bind.
 * bind returns a binding only when every child is present and throws otherwise, so a returned
 * binding never holds a null view. The root must be the layout's ConstraintLayout, because bind
 * casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.solvero.R;

import com.airbnb.lottie.LottieAnimationView;

import viewutil.ViewFinder;

/**
 * View binding of fragment_feed, the post feed shown by BaseFeedFragment and its subclasses:
 * header line, empty text, pull-to-refresh list, the loading animation and the favourite
 * animation played over the list.
 */
public final class FeedScreenBinding {
    public final ConstraintLayout root;
    public final TextView headerText;
    public final TextView emptyText;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final LottieAnimationView loadingAnimation;
    public final LottieAnimationView favoriteAnimation;

    public FeedScreenBinding(ConstraintLayout root, TextView headerText, TextView emptyText, SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView, LottieAnimationView loadingAnimation, LottieAnimationView favoriteAnimation) {
        this.root = root;
        this.headerText = headerText;
        this.emptyText = emptyText;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.loadingAnimation = loadingAnimation;
        this.favoriteAnimation = favoriteAnimation;
    }

    /**
     * Inflates without attaching; the fragment returns the root from onCreateView.
     */
    public static FeedScreenBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attach set to false, the inflater uses parent's layout params for the root without
        // adding the root to it. If parent is null, the root's own layout attributes are not
        // applied.
        return bind(inflater.inflate(R.layout.fragment_feed, parent, false));
    }

    /**
     * Checks children in a fixed order. viewId always holds the ID being looked up, so the
     * exception names the first missing one.
     */
    public static FeedScreenBinding bind(View view) {
        int viewId = R.id.feed_header_text;
        // Each lookup runs only after the previous one succeeded, so every found view is a local
        // of a deeper block and all six are in scope at the constructor call.
        TextView headerText = (TextView) ViewFinder.findChildViewById(R.id.feed_header_text, view);
        if (headerText != null) {
            viewId = R.id.feed_empty_text;
            TextView emptyText = (TextView) ViewFinder.findChildViewById(R.id.feed_empty_text, view);
            if (emptyText != null) {
                viewId = R.id.feed_refresh;
                SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewFinder.findChildViewById(R.id.feed_refresh, view);
                if (swipeRefresh != null) {
                    viewId = R.id.feed_recycler;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.feed_recycler, view);
                    if (recyclerView != null) {
                        viewId = R.id.feed_loading_animation;
                        LottieAnimationView loadingAnimation = (LottieAnimationView) ViewFinder.findChildViewById(R.id.feed_loading_animation, view);
                        if (loadingAnimation != null) {
                            viewId = R.id.feed_favorite_animation;
                            LottieAnimationView favoriteAnimation = (LottieAnimationView) ViewFinder.findChildViewById(R.id.feed_favorite_animation, view);
                            if (favoriteAnimation != null) {
                                // Reached only when all six lookups returned non-null. The root
                                // cast still throws ClassCastException if the layout's top view is
                                // not a ConstraintLayout.
                                return new FeedScreenBinding((ConstraintLayout) view, headerText, emptyText, swipeRefresh, recyclerView, loadingAnimation, favoriteAnimation);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full resource name; for example, a missing
        // empty text gives a message ending in id/feed_empty_text. An ID with no resource makes
        // getResourceName throw Resources.NotFoundException instead.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
