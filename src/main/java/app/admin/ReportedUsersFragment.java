/*
 * Lists reported users. Each report row is packed into a UserInfo and appended to the items list
 * that the ChatItemHolder adapter shares, and the adapter is told of the inserted range.
 */
package app.admin;

import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

import app.solvero.adapters.ChatItemHolder;
import app.chat.BaseListFragment;
import app.solvero.data.UserInfo;
import base.ErrorLogger;

public class ReportedUsersFragment extends BaseListFragment {

    public ArrayList items;
    public ChatItemHolder adapter;

    @Override
    public final void onItemsLoaded(List objects) {

        if (!objects.isEmpty()) {
            refreshing.set(false);
        }
        setRefreshing2(false);

        ArrayList<UserInfo> reports = new ArrayList<>();

        for (Object obj : objects) {
            ParseObject po = (ParseObject) obj;

            // The update time, not the creation time, is kept, and it is what getCacheTime reads
            // back.
            long updatedAt = po.getUpdatedAt().getTime();
            ParseUser owner = po.getParseUser("u");
            ParseUser reporter = po.getParseUser("i");
            String reason = po.getString("r");

            // The fields are reused for report data: coverUrl holds the reason, headerUrl the
            // report id and position the "a" number. The thumb comes from the "u" user and the
            // user from the "i" reporter.
            UserInfo report = new UserInfo();
            report.coverUrl = reason;
            report.setUserThumb(owner);
            report.setUser(reporter);
            report.updatedTime = updatedAt;
            report.headerUrl = po.getObjectId();
            report.position = po.getInt("a");

            reports.add(report);
        }

        // Worked case: with 10 items held and 4 reports built, the adapter gets one notice for 4
        // inserts at position 10.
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
        adapter = new ChatItemHolder(requireContext(), items, 7);
        ((RecyclerView) binding.recyclerView).setAdapter(adapter);
    }

    @Override
    public final boolean hasMore() {
        return items == null || items.isEmpty();
    }

    @Override
    public final String getFunctionName() {
        return "getReportedUsers";
    }

    @Override
    public final long getCacheTime() {
        // -1 when empty, else the updatedTime of the report ErrorLogger.getFromEnd(1, items)
        // returns.
        return items == null || items.isEmpty() ? -1 : ((UserInfo) ErrorLogger.getFromEnd(1, items)).updatedTime;
    }

    @Override
    public final void initViews() {
        items = new ArrayList<>();
    }

}
