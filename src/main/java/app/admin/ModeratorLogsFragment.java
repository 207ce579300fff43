/*
 * Shows moderator log entries, optionally for one user whose id comes in the "uid" argument.
 * onItemsLoaded turns each fetched row into a ModeratorLog, appends it to items and tells the
 * adapter about the new range. onAdapterReady empties the list the same way. The adapter made in
 * setupRecycler shares the items list made in initViews, so each change to that list is paired
 * with a notify call.
 */
package app.admin;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseACL;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.solvero.adapters.FursonaAdapter;
import app.chat.BaseListFragment;
import app.solvero.data.MediaFile;
import app.solvero.data.ModeratorLog;
import base.ErrorLogger;

public class ModeratorLogsFragment extends BaseListFragment {

    public String uid;

    public ArrayList items;
    public FursonaAdapter adapter;

    @Override
    public final void onItemsLoaded(List objects) {
        // The refreshing flag is cleared only when the batch holds rows, while
        // setRefreshing2(false) below runs for every batch, empty or not.
        if (!objects.isEmpty()) {
            refreshing.set(false);
        }
        setRefreshing2(false);

        ArrayList<ModeratorLog> logs = new ArrayList<>(objects.size());

        for (Object obj : objects) {
            ParseObject po = (ParseObject) obj;

            ModeratorLog log = null;

            ParseUser u = po.getParseUser("u");
            // Rows without a "u" user are dropped. The reporter "r", target "i", post "p" and poll
            // "e" may each be absent and then become null.
            if (u != null) {
                MediaFile userMedia = new MediaFile(u.getString("is"));

                ParseUser reporter = po.getParseUser("r");
                ParseUser target = po.getParseUser("i");

                MediaFile reporterMedia = reporter == null ? null : new MediaFile(reporter.getString("is"));
                MediaFile targetMedia = target == null ? null : new MediaFile(target.getString("is"));

                String reason = po.getString("d");

                ParseObject post = po.getParseObject("p");
                String pid = post == null ? null : post.getObjectId();

                ParseObject comment = po.getParseObject("c");
                String cid = comment == null ? null : comment.getObjectId();

                ParseObject poll = po.getParseObject("e");
                String eid = poll == null ? null : poll.getObjectId();

                long createdAt = po.getCreatedAt().getTime();
                ParseACL acl = po.getACL();
                log = new ModeratorLog(po.getObjectId(), u, reporter, target, reason, pid, eid, userMedia, reporterMedia, targetMedia, createdAt, acl);
            }

            if (log != null) {
                logs.add(log);
            }
        }

        // Worked case: with 3 items held and 5 logs built, the adapter hears of 5 inserts starting
        // at position 3.
        int start = items.size();
        items.addAll(logs);
        adapter.notifyItemRangeInserted(start, logs.size());
    }

    @Override
    public final void onAdapterReady() {
        // The size is taken before clear() because afterwards it would be 0 and the adapter would
        // hear of no removal.
        int size = items.size();

        items.clear();
        adapter.notifyItemRangeRemoved(0, size);
    }

    @Override
    public final void setupRecycler() {
        // The hosting context must be a base.HostActivity or this cast throws.
        adapter = new FursonaAdapter((base.HostActivity) requireContext(), items, 1);
        ((RecyclerView) binding.recyclerView).setAdapter(adapter);
    }

    @Override
    public final boolean hasMore() {
        // True only while nothing is held, so after one non-empty batch it reports false.
        return items == null || items.isEmpty();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // uid is read before super.onViewCreated so any base-class work started there already
            // sees it.
            uid = args.getString("uid", null);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final HashMap getExtraParams() {
        HashMap<String, Object> params = new HashMap<>(1);
        if (uid != null) {
            params.put("u", uid);
        }
        return params;
    }

    @Override
    public final String getFunctionName() {
        return "getModeratorLogs";
    }

    @Override
    public final long getCacheTime() {
        // -1 when empty; otherwise the createdAt of the item ErrorLogger.getFromEnd picks with
        // offset 1.
        return items == null || items.isEmpty() ? -1 : ((ModeratorLog) ErrorLogger.getFromEnd(1, items)).createdAt;
    }

    @Override
    public final void initViews() {
        items = new ArrayList<>();
    }

}
