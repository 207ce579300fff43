/*
 * Shows recent feed comments. Each fetched row becomes a FeedComment via FeedComment.fromParse and
 * is appended to the items list that the ChatItemHolder adapter shares, and the adapter is then
 * told of the inserted range.
 */
package app.admin;

import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.List;

import app.solvero.adapters.ChatItemHolder;
import app.chat.BaseListFragment;
import app.solvero.data.FeedComment;
import base.ErrorLogger;

public class RecentCommentsFragment extends BaseListFragment {

    public ArrayList items;
    public ChatItemHolder adapter;

    @Override
    public final void onItemsLoaded(List objects) {
        if (!objects.isEmpty()) {
            refreshing.set(false);
        }
        setRefreshing2(false);

        ArrayList<FeedComment> users = new ArrayList<>(objects.size());

        for (Object obj : objects) {
            ParseObject po = (ParseObject) obj;
            FeedComment comment = FeedComment.fromParse(po, false);
            users.add(comment);
        }

        // New comments go after existing ones, and the notify range starts at the old size so
        // earlier rows keep their positions.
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
        adapter = new ChatItemHolder(requireContext(), items, 2);
        ((RecyclerView) binding.recyclerView).setAdapter(adapter);
    }

    @Override
    public final boolean hasMore() {
        // Reports more only while the list is empty, so it reports false after the first non-empty
        // batch.
        return items == null || items.isEmpty();
    }

    @Override
    public final String getFunctionName() {
        return "getRecentComments";
    }

    @Override
    public final long getCacheTime() {
        // -1 when empty, else the createdAt of the comment ErrorLogger.getFromEnd(1, items)
        // returns.
        return items == null || items.isEmpty() ? -1 : ((FeedComment) ErrorLogger.getFromEnd(1, items)).createdAt;
    }

    @Override
    public final void initViews() {
        items = new ArrayList<>();
    }

}
