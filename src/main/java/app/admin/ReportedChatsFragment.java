/*
 * Lists reported chats. Each fetched report row becomes a UserCard holding the reporter, the
 * report time, the reason, the report id and, when a message is linked, a Chat built from it.
 * Cards are appended to the items list shared with the ChatItemHolder adapter, and the adapter is
 * told of the inserted range.
 */
package app.admin;

import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

import app.solvero.adapters.ChatItemHolder;
import app.chat.BaseListFragment;
import app.solvero.data.Chat;
import app.solvero.data.UserCard;
import base.ErrorLogger;

public class ReportedChatsFragment extends BaseListFragment {

    public ArrayList items;
    public ChatItemHolder adapter;

    @Override
    public final void onItemsLoaded(List objects) {
        // Refreshing is cleared whenever any objects arrived. An empty batch leaves it as it was.
        if (!objects.isEmpty()) {
            refreshing.set(false);
        }
        setRefreshing2(false);

        ArrayList<UserCard> users = new ArrayList<>();

        for (Object obj : objects) {
            ParseObject po = (ParseObject) obj;

            ParseUser reporter = po.getParseUser("u");
            String reason = po.getString("r");
            ParseObject message = po.getParseObject("i");
            long createdAt = po.getCreatedAt().getTime();

            String objectId = po.getObjectId();

            // chat stays null when the row has no "i" message, and the card is still added with
            // it.
            Chat chat = null;
            if (message != null) {
                String chatId = message.getObjectId();
                chat = Chat.create(null, message);
            }

            // Every row yields exactly one card, so the inserted count always equals the batch
            // size.
            UserCard user = new UserCard(reporter, createdAt, reason, objectId, chat);

            users.add(user);
        }

        int start = items.size();
        items.addAll(users);
        adapter.notifyItemRangeInserted(start, users.size());
    }

    @Override
    public final void onAdapterReady() {
        int size = items.size();

        items.clear();
        adapter.notifyItemRangeRemoved(0, size);
    }

    @Override
    public final void setupRecycler() {
        adapter = new ChatItemHolder(requireContext(), items, 4);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public final boolean hasMore() {
        // True only while no card is held.
        return items == null || items.isEmpty();
    }

    @Override
    public final String getFunctionName() {
        return "getReportedChats";
    }

    @Override
    public final long getCacheTime() {
        // -1 when empty, else the timestamp of the card ErrorLogger.getFromEnd(1, items) returns.
        // For these cards that value is the report's creation time set above.
        return items == null || items.isEmpty() ? -1 : ((UserCard) ErrorLogger.getFromEnd(1, items)).timestamp;
    }

    @Override
    public final void initViews() {
        items = new ArrayList<>();
    }

}
