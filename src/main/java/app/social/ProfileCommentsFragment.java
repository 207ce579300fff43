/*
 * Shows a user's profile comments in a pull-to-refresh list, loaded page by page from the
 * getProfileComments cloud function. onViewCreated builds a PostListAdapter over the items list,
 * registers one CommentListener as the adapter's postMenu and as the refresh listener, then loads
 * the first page. Replies go to a CallbackDispatcher, and ResultUpdater appends converted comments
 * to items while holding the same lock.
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

import app.solvero.adapters.PostListAdapter;

public class ProfileCommentsFragment extends Fragment {

    public PostListAdapter adapter;
    public ArrayList items;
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
            userName = args.getString("u", null);
        }

        // The layout root is the SwipeRefreshLayout itself, hence the direct cast of getView.
        refreshLayout = (SwipeRefreshLayout) getView();
        refreshLayout.setColorSchemeResources( 2131099741, 2131099768, 2131099785, 2131099752 );
        RecyclerView recyclerView = refreshLayout.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager( new LinearLayoutManager( requireContext() ) );

        // Create an adapter for the RecyclerView
        items = new ArrayList();
        // The adapter receives the same lock that guards items.
        adapter = new PostListAdapter(items, (base.HostActivity) requireActivity(), recyclerView, lock);

        CommentListener listener = new CommentListener(this);
        adapter.postMenu = listener;
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(listener);
        loadComments(-1L);
    }

    /**
     * Starts the spinner and requests one page; "d" is sent only for a positive time, so the -1
     * from the first load and from refresh sends no cursor, while CommentListener passes the last
     * comment's createdAt.
     */
    public final void loadComments(long time) {
        refreshLayout.setRefreshing(true);
        HashMap params = ParseHelper.newRequestParams();
        params.put("u", userName);
        if ( time > 0 ) {
            params.put("d", time);
        }

        // Invoke the cloud function to load the comments
        ParseCloud.callFunctionInBackground("getProfileComments", params,
                new CallbackDispatcher(this, 5));
    }
}
