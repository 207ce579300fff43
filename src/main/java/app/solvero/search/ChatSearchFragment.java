/*
 * Lists chats returned by a named cloud function, either as a text search or as one of three
 * browse orders, and shows them through a ChatItemHolder built over the chats list. The base list
 * fragment builds each request from getFunctionName and getExtraParams and passes every page of
 * results to onItemsLoaded, which appends to chats and reports the inserted range to the adapter.
 * mode drives both the function name and its parameters; it starts from the "ob" argument, and
 * menu items change it, clear the list and fetch again.
 */
package app.solvero.search;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.chat.BaseListFragment;
import app.solvero.action.CallbackDispatcher;
import app.solvero.adapters.ChatItemHolder;
import app.solvero.data.Announcement;
import app.solvero.data.Chat;
import dialogs.DialogHelper;
import menu.MenuItemListener;
import util.ActivityUtils;

public class ChatSearchFragment extends BaseListFragment implements MenuItemListener {
    public static final Object LOCK = new Object();

    public String query;
    public ChatItemHolder adapter;
    public ArrayList<Chat> chats;
    /**
     * -1 selects searchChats; 0, 1 and 2 select browseChats and are sent as "o".
     */
    public int mode;

    @Override
    public final void onItemsLoaded(List list) {
        if (!ActivityUtils.isAlive(this)) {
            return;
        }

        if (!list.isEmpty()) {
            refreshing.set(false);
            hideError();
        } else if (chats.isEmpty()) {
            showError(getString(2131952191));
        }

        setRefreshing2(false);

        ArrayList<Chat> items = new ArrayList<>();
        // Each result is a map whose "c" entry holds the chat object. Entries without it are
        // skipped, and results that Chat.create does not return as an Announcement are dropped, so
        // fewer items than the page held may be added.
        for (Object item1 : list) {
            Map item = (Map) item1;
            ParseObject chatObj = (ParseObject) item.get("c");
            if (chatObj != null) {
                Chat chat = Chat.create(null, chatObj);
                if (chat instanceof Announcement) {
                    items.add((Announcement) chat);
                }
            }
        }

        // The insertion is reported from the old end of the list: with 10 chats shown and 4 kept
        // from this page, positions 10 to 13 are announced.
        int startPos = chats.size();
        chats.addAll(items);
        adapter.notifyItemRangeInserted(startPos, items.size());
    }

    @Override
    public final void onAdapterReady() {
        int size = chats.size();
        chats.clear();
        adapter.notifyItemRangeRemoved(0, size);
    }

    @Override
    public final void setupRecycler() {
        adapter = new ChatItemHolder(requireActivity(), chats, 1);
        ((RecyclerView) binding.recyclerView).setAdapter(adapter);
    }

    public final void showConfirmDialog() {
        DialogHelper.showInputDialog(requireContext(), getLayoutInflater(), getString(2131952196), getString(2131953077), 2131558563, 2131363021, query, new CallbackDispatcher(this, 16));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // mode is set before the base class runs its setup, so anything it reads during that setup
        // sees the argument value and not the default.
        mode = getArguments() != null ? getArguments().getInt("ob", 0) : 0;

        super.onViewCreated(view, bundle);
        if (mode == -1) {
            showConfirmDialog();
        }
    }

    @Override
    public final void onMenuItemSelected(int id) {
        if (id == 2131361919) {
            showConfirmDialog();
            return;
        }

        if (id == 2131361897) {
            mode = 0;
        } else if (id == 2131361900) {
            mode = 1;
        } else if (id != 2131361901) {
            return;
        } else {
            mode = 2;
        }

        refreshing.set(false);
        onAdapterReady();
        setRefreshing2(true);
        fetchData();
    }

    @Override
    public final HashMap getExtraParams() {
        HashMap params = new HashMap();
        // Example: mode 2 gives {o=2} for browseChats. Mode -1 with query "cat" gives {n=cat}, and
        // with a null query it gives an empty map.
        if (mode == -1) {
            if (query != null) {
                params.put("n", query);
            }
        } else {
            params.put("o", mode);
        }
        return params;
    }

    @Override
    public final String getFunctionName() {
        return mode == -1 ? "searchChats" : "browseChats";
    }

    @Override
    public final long getCacheTime() {
        // Returns the number of chats loaded, such as 25, or -1 when the list is empty or not
        // created yet.
        return (chats != null && (!chats.isEmpty())) ? (long) chats.size() : -1L;
    }

    @Override
    public final boolean hasMore() {
        // True only while nothing is loaded; once the list holds a chat this returns false.
        return chats == null || chats.isEmpty();
    }

    @Override
    public final void initViews() {
        chats = new ArrayList<>();
    }
}
