package app.solvero.search;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseUser;

import base.ErrorLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.solvero.adapters.ConfirmingAdapter;

import app.solvero.data.RankedUserRef;

import util.ActivityUtils;
import app.solvero.action.CallbackDispatcher;
import dialogs.DialogHelper;
import app.chat.BaseListFragment;
import menu.MenuItemListener;

/**
 * Fragment for user list
 */
public class UserListFragment extends BaseListFragment implements MenuItemListener {
    public ArrayList items;
    public ConfirmingAdapter adapter;
    public String query;
    public boolean showSubscribed;
    public int mode;

    /**
     * Displays an input dialog for a search query
     */
    public final void showSearchDialog() {
        final Context context = requireContext();
        final String text = getString(2131952241);
        // The dialog is prefilled with the current query, which may be null.
        DialogHelper.showInputDialog(context, getLayoutInflater(), text, getString(2131953077), 2131558565, 2131363021, query, new CallbackDispatcher(this, 18));
    }

    @Override
    public final void onViewCreated(View v, Bundle s) {
        // retrieve options from bundle value
        if (getArguments() != null) {
            mode = getArguments().getInt("ob", 0);
            // Without arguments, showSubscribed keeps its current value.
            showSubscribed = getArguments().getBoolean("su", false);
        } else {
            mode = 0;
        }

        super.onViewCreated(v, s);

        // show search query box in search mode
        if (mode == -1) {
            // Mode -1 is search mode, so the query box opens as soon as the view exists.
            showSearchDialog();
        }
    }

    @Override
    public final void initViews() {
        items = new ArrayList<>();
    }

    @Override
    public final boolean hasMore() {
        // This is null-safe because it may be asked before initViews ran.
        return items == null || items.isEmpty();
    }

    @Override
    public final void onItemsLoaded(List results) {
        if (!ActivityUtils.isAlive(this)) {
            return;
        }
        // items successfully retrieved, then dismiss error message if displayed
        if (!results.isEmpty()) {
            refreshing.set(false);
            hideError();
        } else if (items.isEmpty()) {
            showError(getString(2131952228));
        }
        // dismiss loading circle if showing
        setRefreshing2(false);

        ArrayList<RankedUserRef> userList = new ArrayList<>();
        for (Object o : results) {
            // Every result must be a Map whose "u" entry is a ParseUser, or the casts throw.
            final Map<String, Object> map = (Map<String, Object>) o;
            ParseUser user = (ParseUser) map.get("u");
            // does this mode require ranked user refs?
            if (mode >= 0) {
                // The "s" value must be an Integer; any other number type makes the unboxing cast
                // throw. A missing "s" counts as 0.
                int score = (int) map.getOrDefault("s", 0);
                userList.add(new RankedUserRef(user, score));
            } else {
                boolean a = (boolean) map.getOrDefault("a", false);
                boolean b = (boolean) map.getOrDefault("b", false);
                userList.add(new RankedUserRef(user));
            }
        }

        int start = items.size();
        // start is read before addAll, so only the new rows are announced as inserted.
        items.addAll(userList);
        adapter.notifyItemRangeInserted(start, userList.size());
    }

    @Override
    public final void onAdapterReady() {
        // The size must be read before clear(), because afterwards it is 0.
        int s = items.size();
        items.clear();
        adapter.notifyItemRangeRemoved(0, s);
    }

    @Override
    public final void setupRecycler() {
        adapter = new ConfirmingAdapter((RecyclerView) binding.recyclerView, (base.HostActivity) requireActivity(), items);
        adapter.mode = mode;
        // Modes 2 to 5 are rankings and show a rank index. setMode repeats this rule, so keep both in step.
        adapter.showIndex = mode == 2 || mode == 3 || mode == 4 || mode == 5;
        // Removal asks for confirmation only when the fragment was opened with "su" set.
        adapter.confirmRemoval = showSubscribed;
        ((RecyclerView) binding.recyclerView).setAdapter(adapter);
    }

    /**
     * The adapter must already exist, so this may only run after setupRecycler.
     */
    public final void setMode(int i) {
        mode = i;
        adapter.mode = i;
        adapter.showIndex = i == 2 || i == 3 || i == 4 || i == 5;
    }

    @Override
    public final String getFunctionName() {
        // is this a search query?
        if (mode == -1) {
            return "searchUsers";
        }
        return "getUsers";
    }

    @Override
    public final HashMap getExtraParams() {
        HashMap<String, Object> params = new HashMap<>();

        // add query, if this is a search query
        if (mode == -1) {
            // A search without a query sends no "n", and search requests never send "o".
            if (query != null) {
                params.put("n", query);
            }
        } else {
            // if not a search query, put options in bundle
            params.put("o", mode);
        }

        return params;
    }

    @Override
    public final long getCacheTime() {
        if (items == null || items.isEmpty()) {
            return -1;
        }

        // Modes 0 and 1 page by the last row's timestamp; other modes page by the row count.
        if (mode == 0 || mode == 1) {
            return ((RankedUserRef) ErrorLogger.getFromEnd(1, items)).createdAt;
        } else {
            return items.size();
        }
    }

    @Override
    public final void onMenuItemSelected(int id) {
        if (id == 2131361919) {
            showSearchDialog();
            // Opening the search box does not clear or reload the list here.
            return;
        } else if (id == 2131361902) {
            setMode(0);
        } else if (id == 2131361903) {
            setMode(1);
        } else if (id == 2131361896) {
            setMode(2);
        } else if (id == 2131361899) {
            setMode(3);
        } else if (id == 2131361905) {
            setMode(4);
        } else if (id == 2131361898) {
            setMode(5);
        } else {
            // Unknown menu IDs leave the mode and the list unchanged.
            return;
        }

        // begin refresh
        refreshing.set(false);
        // The list is emptied before fetching, so the request starts from page key -1 with the new
        // mode.
        onAdapterReady();
        setRefreshing2(true);
        fetchData();
    }
}
