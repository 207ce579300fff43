/*
 * Shows the home feed: the base fragment inflates layout variant 0, and each load calls
 * postSearch2.
 */
package home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.chat.BaseFeedFragment;

import java.util.HashMap;

/**
 * Drawer home feed: the latest posts, from the same "postSearch2" function as the search lists,
 * with no filter.
 */
public class HomeFragment extends BaseFeedFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflateLayout(0, inflater, parent);
    }

    @Override
    public final void loadData() {
        // An empty map, not null, is sent, so the search runs with no filter keys at all.
        callCloudFunction("postSearch2", new HashMap());
    }

    @Override
    public final boolean canLoadMore() {
        return true;
    }

    @Override
    public final void refreshContent() {
    }
}
