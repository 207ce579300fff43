/*
 * Loads one user's fursonas through the "getFursonas" cloud function into a single items list that
 * a FursonaAdapter2 displays. onViewCreated reads the user id, builds the list, shows the spinner
 * and starts the request, and done later appends the results and stops the spinner. The add item
 * is registered only when the signed-in user's object id equals the requested id. The menu inserts
 * at position 0 of the same list the results append to, so both can happen in either order.
 */
package posts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.parse.FunctionCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ads2.ParseHelper;

import app.solvero.R;
import app.solvero.adapters.FursonaAdapter2;
import app.solvero.data.MediaFile;
import app.solvero.data.Post2;

/**
 * A user's fursonas (argument "u"), opened from the profile's fursona card (ProfileClickListener
 * 1 and 16) in FragmentViewActivity. FursonaAdapter2 shows, edits and deletes them. On the member's own list
 * the toolbar's add item puts a new, unsaved character in edit mode on top, which the adapter saves without an id
 * (a new one) or, cancelled, drops.
 */
public class UserPostsFragment extends Fragment implements FunctionCallback, MenuProvider {
    public FursonaAdapter2 adapter;
    public ArrayList items;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Stays null when no "u" argument is given; null is then sent as the request parameter and the
     * own-list check is false, since equals(null) never matches.
     */
    public String userName = null;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rec_view_container, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            userName = getArguments().getString("u", null);
        }
        // The inflated root is cast straight to SwipeRefreshLayout, so rec_view_container's root
        // must be one; pull-to-refresh is turned off and the spinner is shown only for this first
        // load.
        refreshLayout = (SwipeRefreshLayout) view;
        refreshLayout.setEnabled(false);
        RecyclerView recyclerView = refreshLayout.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        items = new ArrayList();
        adapter = new FursonaAdapter2(items, (base.HostActivity) requireActivity(), recyclerView, false, false);
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshing(true);
        // The cloud call carries the helper's base parameters plus "u", and this fragment receives
        // the reply in done.
        HashMap params = ParseHelper.newRequestParams();
        params.put("u", userName);
        ParseCloud.callFunctionInBackground("getFursonas", params, this);
        ParseUser me = ParseUser.getCurrentUser();
        if (me != null && me.getObjectId().equals(userName)) {
            // Registered with the view lifecycle owner, so the add item is removed when the view
            // is destroyed and is not added twice on recreation.
            requireActivity().addMenuProvider(this, getViewLifecycleOwner());
        }
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater inflater) {
        // The string resource id doubles as the menu item id, which onMenuItemSelected compares
        // against.
        menu.add(Menu.NONE, R.string.add_character, Menu.NONE, R.string.add_character).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem item) {
        if (item.getItemId() != R.string.add_character) {
            return false;
        }
        Post2 fursona = new Post2(null, System.currentTimeMillis(), ParseUser.getCurrentUser(), new MediaFile(), "", "", "");
        fursona.isFlagged = true;
        // Inserting at 0 and calling notifyItemInserted(0) shifts the loaded rows down without
        // rebinding them all.
        items.add(0, fursona);
        adapter.notifyItemInserted(0);
        return true;
    }

    @Override
    public final void done(Object result, ParseException e) {
        // The reply can arrive after the view is gone; returning here keeps the code below from
        // touching a destroyed screen.
        if (getView() == null) {
            return;
        }
        refreshLayout.setRefreshing(false);
        // On failure the spinner stops, only a stack trace is printed and the list keeps whatever
        // it holds.
        if (e != null) {
            e.printStackTrace();
            return;
        }
        // The result must be a list of ParseObject; entries for which fromParse returns null are
        // skipped, and the rest are appended after any characters added meanwhile before the whole
        // list is rebound.
        for (ParseObject object : (List<ParseObject>) result) {
            Post2 fursona = Post2.fromParse(object);
            if (fursona != null) {
                items.add(fursona);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
