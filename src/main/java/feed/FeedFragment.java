/*
 * Shows the news feed: the base fragment inflates layout variant 1, and each load calls getNews.
 */
package feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.chat.BaseFeedFragment;

/**
 * Drawer feed of the news posts, the list that "addPostToNews" and "removePostFromNews"
 * (PostInfoClickListener) edit.
 */
public class FeedFragment extends BaseFeedFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflateLayout(1, inflater, parent);
    }

    @Override
    public final void loadData() {
        // Passes no argument map, unlike the other drawer feeds.
        callCloudFunction("getNews", null);
    }

    @Override
    public final boolean canLoadMore() {
        return true;
    }

    @Override
    public final void refreshContent() {
    }
}
