/*
 * Shows a pull-to-refresh list of a user's followers, fetched page by page from the getFollowers
 * cloud function. onViewCreated reads the user name and flag from the arguments, builds a
 * CommentListAdapter over the items list, and registers one FollowersListener as both the
 * adapter's dataListener and the refresh listener, then requests the first page. Replies go to a
 * CallbackDispatcher, and lock guards items between this fragment and its listener.
 */
package app.social;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.parse.ParseCloud;

import java.util.ArrayList;
import java.util.HashMap;

import androidx.fragment.app.Fragment;

import ads2.ParseHelper;

import app.solvero.R;

import app.chat.CallbackDispatcher;

import app.solvero.adapters.CommentListAdapter;

public class FollowersFragment extends Fragment {

    public CommentListAdapter adapter;
    public ArrayList items;
    /**
     * Read from argument "f"; it is passed to the adapter and sent as "f" with every request.
     */
    public boolean flagged;
    public SwipeRefreshLayout refreshLayout;
    public String userName = null;
    public final Object lock = new Object();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rec_view_container, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        BaseBundle args = getArguments();
        if (args != null) {
            userName    = args.getString("u", null);
            flagged     = args.getBoolean("f", false);
        }

        // The inflated layout's root is itself the SwipeRefreshLayout, so getView is cast
        // directly; onCreateView has already run, so the view exists.
        refreshLayout = (SwipeRefreshLayout) getView();
        refreshLayout.setColorSchemeResources( 2131099741, 2131099768, 2131099785, 2131099752 );
        RecyclerView recyclerView = refreshLayout.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager( new LinearLayoutManager( requireContext() ) );

        // Create an adapter for the RecyclerView
        items = new ArrayList();
        adapter = new CommentListAdapter(items,
                (base.HostActivity) requireActivity(), recyclerView, flagged,
                ParseHelper.isCurrentUser( userName ));

        FollowersListener listener = new FollowersListener(this);
        adapter.dataListener = listener;
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener( listener );
        loadFollowers(-1);
    }

    /**
     * Shows the spinner and requests one page; "d" is sent only for a positive time, so the -1
     * used for the first load and for refresh sends no cursor, while FollowersListener passes the
     * last follower's createdAt.
     */
    public final void loadFollowers(long time) {
        refreshLayout.setRefreshing(true);
        HashMap params = ParseHelper.newRequestParams();
        params.put("f", flagged);
        params.put("u", userName);
        if ( time > 0 ) {
            params.put("d", time);
        }

        // Invoke the cloud function to load the followers
        ParseCloud.callFunctionInBackground("getFollowers", params,
                new CallbackDispatcher(this, 6));
    }
}
