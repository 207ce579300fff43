/*
 * Shows a feed of posts matching a PostSearch passed under "p", loading pages through the
 * postSearch2 cloud function. onCreateView must have set searchParams before loadData or
 * getLastUpdated runs, since both read it without a null check.
 */
package app.solvero.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.chat.BaseFeedFragment;
import app.solvero.data.FeedEntry;

import java.util.HashMap;
import java.util.Objects;

public class PostSearchResultFragment extends BaseFeedFragment {
    public PostSearch searchParams;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        searchParams = getArguments() != null ? (PostSearch) getArguments().getSerializable("p") : null;
        // Without search parameters no layout is created and null is returned as the view.
        if (searchParams == null) {
            return null;
        }
        ConstraintLayout layout = inflateLayout(107, inflater, parent);
        // Only orderBy 1 puts the newest entries first; every other value leaves the feed's
        // default order.
        feed.newestFirst = searchParams.orderBy == 1;
        return layout;
    }

    @Override
    public final void loadData() {
        HashMap<String, Object> args = new HashMap<>();
        // Parameter keys: r for ratings, v for types, c for categories, cf and cw for safe and
        // sensitive content, a1 to a3 for the three any flags, t for tags and o for the order.
        args.put("r", searchParams.ratings);
        args.put("v", searchParams.types);
        args.put("c", searchParams.categories);
        args.put("cf", searchParams.contentSafe);
        args.put("cw", searchParams.contentSensitive);
        args.put("a1", searchParams.anyCategory);
        args.put("a2", searchParams.anyContentSafe);
        args.put("a3", searchParams.anyContentSensitive);
        args.put("t", searchParams.tags);
        args.put("o", searchParams.orderBy);

        Objects.toString(searchParams);
        callCloudFunction("postSearch2", args);
    }

    @Override
    public final boolean canLoadMore() {
        return true;
    }

    @Override
    public final long getLastUpdated() {
        // Example of the count path: an order of 2 with 20 entries loaded, 15 of them labelled,
        // returns 15.
        if (searchParams.orderBy == 0 || searchParams.orderBy == 1) {
            return feed.cursorTime;
        }
        // Other orderings page by the number of labelled entries loaded so far
        long count = 0;
        if (feed != null) {
            for (int i = 0; i < feed.items.size(); i++) {
                if (((FeedEntry) feed.items.get(i)).getLabel() != null) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public final void refreshContent() {
    }
}
