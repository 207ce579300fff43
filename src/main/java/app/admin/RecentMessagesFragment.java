/*
 * Shows recent messages, optionally for one user whose id comes in the "uid" argument and is sent
 * as the "u" extra parameter. Fetched rows become Message objects that are appended to the items
 * list shared with the ChatItemHolder adapter, followed by a notify for the inserted range.
 */
package app.admin;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.solvero.adapters.ChatItemHolder;
import app.chat.BaseListFragment;
import app.solvero.data.Message;
import base.ErrorLogger;

public class RecentMessagesFragment extends BaseListFragment {

    public String uid;
    public ArrayList items;
    public ChatItemHolder adapter;

    @Override
    public final void onItemsLoaded(List objects) {
        // Refreshing is cleared only for a non-empty batch, while setRefreshing2(false) runs every
        // time.
        if (!objects.isEmpty()) {
            refreshing.set(false);
        }

        setRefreshing2(false);

        ArrayList<Message> users = new ArrayList<>(objects.size());

        for (Object obj : objects) {
            ParseObject po = (ParseObject) obj;

            Message message = Message.fromObject(po);
            // Rows that Message.fromObject turns into null are skipped, so the inserted count can
            // be smaller than the batch size.
            if (message != null) {
                users.add(message);
            }
        }

        int start = items.size();
        items.addAll(users);
        adapter.notifyItemRangeInserted(start, users.size());
    }

    @Override
    public final void onAdapterReady() {
        // The size is captured before clear() so the removal notice covers every row that was
        // shown.
        int size = items.size();

        items.clear();
        adapter.notifyItemRangeRemoved(0, size);
    }

    @Override
    public final void setupRecycler() {
        adapter = new ChatItemHolder(requireContext(), items, 3);
        ((RecyclerView) binding.recyclerView).setAdapter(adapter);
    }

    @Override
    public final boolean hasMore() {
        return items == null || items.isEmpty();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            uid = args.getString("uid", null);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final HashMap getExtraParams() {
        // With no uid the map stays empty and no "u" filter is sent.
        HashMap<String, Object> params = new HashMap<>(1);
        if (uid != null) {
            params.put("u", uid);
        }
        return params;
    }

    @Override
    public final String getFunctionName() {
        return "getRecentMessages2";
    }

    @Override
    public final long getCacheTime() {
        // -1 when empty, else the createdAt of the message ErrorLogger.getFromEnd(1, items)
        // returns.
        return items == null || items.isEmpty() ? -1 : ((Message) ErrorLogger.getFromEnd(1, items)).createdAt;
    }

    @Override
    public final void initViews() {
        items = new ArrayList<>();
    }

}
