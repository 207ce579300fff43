/*
 * Shows photo and video posts: the base fragment inflates layout variant 3, and each load sends
 * postSearch2 a type filter.
 */
package inbox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.chat.BaseFeedFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Drawer feed of photo and video posts: "postSearch2" with the post types image 0, gif 2,
 * video 4 and gallery 6 under "v", the same key and values the search filter sends.
 */
public class InboxFragment extends BaseFeedFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflateLayout(3, inflater, parent);
    }

    @Override
    public final void loadData() {
        // A fresh list and map are built on each load, so nothing from an earlier request is
        // carried over.
        ArrayList<Integer> types = new ArrayList<>(4);
        types.add(0);
        types.add(2);
        types.add(4);
        types.add(6);
        HashMap<String, Object> args = new HashMap<>();
        // The types go in as a List of Integers under the single filter key.
        args.put("v", types);
        callCloudFunction("postSearch2", args);
    }

    @Override
    public final boolean canLoadMore() {
        return true;
    }

    @Override
    public final void refreshContent() {
    }
}
