/*
 * Shows posts matching a single filter value through the same postSearch2 function as the full
 * search. The value comes from argument "c", and argument "t" picks which filter list it is sent
 * in.
 */
package app.solvero.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.chat.BaseFeedFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class PostSearchTypeFragment extends BaseFeedFragment {
    public int value;
    public int filterType;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        value = 0;
        filterType = 0;
        if (getArguments() != null) {
            value = getArguments().getInt("c", 0);
            filterType = getArguments().getInt("t", 0);
        }
        return inflateLayout(106, inflater, parent);
    }

    @Override
    public final void loadData() {
        ArrayList<Integer> filter = new ArrayList<>(1);
        filter.add(value);

        HashMap<String, Object> args = new HashMap<>();
        // Example: c=5 and t=1 send {cf=[5]}. A type other than 0, 1 or 2 sends an empty map, so
        // the search runs with no filter.
        switch (filterType) {
            case 0 -> {
                args.put("c", filter);
            }
            case 1 -> {
                args.put("cf", filter);
            }
            case 2 -> {
                args.put("cw", filter);
            }
        }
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
