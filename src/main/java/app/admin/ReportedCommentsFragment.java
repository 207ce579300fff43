/*
 * Lists reported comments. Each report row is packed into a UserWithPoll whose fields carry the
 * report's data, and the reported comment, if present, is converted by FeedComment.fromParse.
 * Reports are appended to the items list the ChatItemHolder adapter shares, and the adapter is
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
import app.solvero.data.FeedComment;
import app.solvero.data.UserWithPoll;
import base.ErrorLogger;

public class ReportedCommentsFragment extends BaseListFragment {

    public ArrayList items;
    public ChatItemHolder adapter;

    @Override
    public final void onItemsLoaded(List objects) {
        if (!objects.isEmpty()) {
            refreshing.set(false);
        }
        setRefreshing2(false);

        ArrayList<UserWithPoll> reports = new ArrayList<>(objects.size());

        for (Object obj : objects) {
            ParseObject po = (ParseObject) obj;

            long updatedAt = po.getUpdatedAt().getTime();
            ParseUser owner = po.getParseUser("u");
            ParseUser reporter = po.getParseUser("o");
            String reason = po.getString("r");
            ParseObject comment = po.getParseObject("i");

            UserWithPoll report = new UserWithPoll();
            // Without an "i" comment the report keeps its default poll and is still listed.
            if (comment != null) {
                FeedComment feedComment = FeedComment.fromParse(comment, false);
                report.poll = feedComment;
            }
            // The fields are reused for report data: coverUrl holds the reason, headerUrl the
            // report id and position the "a" number. The thumb comes from the "u" user and the
            // user from the "o" reporter.
            report.coverUrl = reason;
            report.setUserThumb(owner);
            report.setUser(reporter);
            // updatedTime is the value getCacheTime reads back from the list.
            report.updatedTime = updatedAt;
            report.headerUrl = po.getObjectId();
            report.position = po.getInt("a");

            reports.add(report);
        }

        int start = items.size();
        items.addAll(reports);
        adapter.notifyItemRangeInserted(start, reports.size());
    }

    @Override
    public final void onAdapterReady() {
        int size = items.size();

        items.clear();
        adapter.notifyItemRangeRemoved(0, size);
    }

    @Override
    public final void setupRecycler() {
        adapter = new ChatItemHolder(requireContext(), items, 5);
        ((RecyclerView) binding.recyclerView).setAdapter(adapter);
    }

    @Override
    public final boolean hasMore() {
        // True only while the list is empty.
        return items == null || items.isEmpty();
    }

    @Override
    public final String getFunctionName() {
        return "getReportedComments";
    }

    @Override
    public final long getCacheTime() {
        // -1 when empty, else the update time of the report ErrorLogger.getFromEnd(1, items)
        // returns.
        return items == null || items.isEmpty() ? -1 : ((UserWithPoll) ErrorLogger.getFromEnd(1, items)).updatedTime;
    }

    @Override
    public final void initViews() {
        items = new ArrayList<>();
    }

}
