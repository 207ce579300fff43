/*
 * Shows posts for a single tag read from the "t" argument. loadData wraps the tag in a one-element
 * list, sends it under "t" to the "postSearch2" cloud function through the base feed, and the
 * header formats a string resource with the tag.
 */
package app.solvero.search;

import app.chat.BaseFeedFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fragment for posts for a single tag
 */
public class TagPostsFragment extends BaseFeedFragment {
    public String tag;

    @Override
    public final void setHeaderText(String title) {
        super.setHeaderText(getString(2131952214, tag));
    }

    @Override
    public final void refreshContent() {
        // does nothing
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        // Reset first, so a fragment without arguments has a null tag.
        tag = null;
        if (getArguments() != null) {
            tag = getArguments().getString("t", null);
        }
        return inflateLayout(105, inflater, container);
    }

    @Override
    public final boolean canLoadMore() {
        return true;
    }

    @Override
    public final void loadData() {
        // A capacity of one matches the single tag the list carries.
        ArrayList<String> list = new ArrayList<>(1);
        list.add(tag);
        final HashMap<String, Object> params = new HashMap<>();
        params.put("t", list);
        // search for posts
        callCloudFunction("postSearch2", params);
    }
}
