/*
 * A BaseFeedFragment that shows a user's gallery, their favorites or a preset list, chosen by the
 * "t" argument. onCreateView reads the arguments and creates the feed from the static sharedItems.
 * loadData then calls the matching cloud function, or in mode 17 disables refresh and filters an
 * empty list.
 */
package app.social;

import app.chat.BaseFeedFragment;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.FeedScreenBinding;

import app.solvero.data.PostFeed;

public class UserGalleryFragment extends BaseFeedFragment {

    /**
     * Static list passed to the PostFeed of every instance whose view is created afterward.
     */
    public static List sharedItems;

    public int mode;
    public String userName;
    public String targetId;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BaseBundle args = getArguments();
        userName = null;
        targetId = null;
        // Mode defaults to 15 when there are no arguments or no "t" value, and contentType follows
        // it.
        mode = 15;
        if (args != null) {
            userName    = args.getString("u", null);
            targetId    = args.getString("i", null);
            mode        = args.getInt("t", 15);
        }
        contentType = mode;
        feed = new PostFeed((ArrayList) sharedItems);
        binding = FeedScreenBinding.inflate(inflater, container);

        return (ConstraintLayout) binding.root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Mode 17 turns off pull-to-refresh after the base setup, so swiping cannot start a
        // reload.
        if ( mode == 17 ) {
            ((SwipeRefreshLayout) binding.swipeRefresh).setEnabled( false );
            ((SwipeRefreshLayout) binding.swipeRefresh).setRefreshing( false );
            ((SwipeRefreshLayout) binding.swipeRefresh).setOnRefreshListener( null );
        }
    }

    @Override
    public final void loadData() {
        if ( mode == 17 ) {
            ((SwipeRefreshLayout) binding.swipeRefresh).setEnabled( false );
            ((SwipeRefreshLayout) binding.swipeRefresh).setRefreshing( false );
            ((SwipeRefreshLayout) binding.swipeRefresh).setOnRefreshListener( null );
            // Mode 17 fetches nothing and only runs filterBlockedAsync on an empty list.
            filterBlockedAsync( new ArrayList( 0 ) );
            return;
        }
        // Only "u" is put in the parameters; mode 15 calls getUserGallery2, and every other mode
        // except 17 calls getUserGalleryFav.
        HashMap params = new HashMap();
        params.put("u", userName);

        // Invoke the cloud function to load pictures
        callCloudFunction((mode == 15 ? "getUserGallery2" : "getUserGalleryFav"), params);
    }

    @Override
    public final String getTargetId() {
        return targetId;
    }

    @Override
    public final boolean canLoadMore() {
        // True in every mode.
        return true;
    }

    @Override
    public final void refreshContent() {
        // Nothing to do here.
    }
}
