/*
 * Shows a feed of posts that match a text query read from the "f" argument. loadData sends the
 * query under "f" to the "searchPosts" cloud function through the base feed. The query is set in
 * onCreateView, so the header and loading only work after that call.
 */
package app.solvero.search;

import app.chat.BaseFeedFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * Fragment for posts matching a search query
 */
public class SearchPostsFragment extends BaseFeedFragment {
    public String query;

    @Override
    public final void setHeaderText(String title) {
        // Ignores the passed title and formats a string resource with the query instead.
        super.setHeaderText(getString(2131952215, query));
    }

    @Override
    public final void refreshContent() {
        // does nothing
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        query = null;
        if (getArguments() != null) {
            query = getArguments().getString("f", null);
        }
        return inflateLayout(108, inflater, container);
    }

    @Override
    public final boolean canLoadMore() {
        return true;
    }

    @Override
    public final void loadData() {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("f", query);
        // search for posts
        callCloudFunction("searchPosts", params);
    }
}
