/*
 * Builds process records through BlockedContentDao, either from explicit arguments or from the
 * running processes that share the calling app's uid. getProcessesWithSameUid reads the process
 * list from the activity service, drops null entries and other uids, and marks a record as default
 * when its process name matches the app's own process name.
 */
package app.signup;

import shared.ProcessDetails;

import listutil.ListOps;
import listutil.CollectionSizes;
import listutil.EmptyItems;

import android.app.ActivityManager;
import android.content.Context;

import checks.NullChecks;

import builders.BlockedContentDao;

import java.util.ArrayList;
import java.util.List;

public final class ProcessUtils {

    public static ProcessDetails createProcessInfo(String processName, int pid, int importance, int flags) {
        boolean defaultProcess;
        // flag bit 4 means no importance was given
        if ((flags & 4) != 0) {
            // Example: flags 5 has the 4 bit set, so an importance of 100 becomes 0 before it is
            // stored.
            importance = 0;
        }
        NullChecks.requireParam(processName, "processName");
        // Records made by this method are never marked as the default process.
        defaultProcess = false;
        BlockedContentDao builder = new BlockedContentDao(2);
        builder.processName = processName;
        builder.pid = pid;
        builder.importance = importance;
        builder.defaultProcess = defaultProcess;
        return builder.build();
    }

    public static ArrayList getProcessesWithSameUid(Context context) {
        NullChecks.requireParam(context, "context");
        int uid = context.getApplicationInfo().uid;
        String processName = context.getApplicationInfo().processName;
        Object systemService = context.getSystemService("activity");
        boolean isActivityManager = systemService instanceof ActivityManager;
        List<ActivityManager.RunningAppProcessInfo> list = null;
        ActivityManager activityManager;
        // A missing or non-ActivityManager service leaves list null, which later yields an empty
        // result rather than an error.
        if (isActivityManager) {
            activityManager = (ActivityManager) systemService;
        } else {
            activityManager = null;
        }
        if (activityManager != null) {
            list = activityManager.getRunningAppProcesses();
        }
        // EmptyItems.INSTANCE stands in for a null list, so the loops below need no null check.
        ArrayList processes = ListOps.filterNonNull((Iterable) (list == null ? EmptyItems.INSTANCE : list));
        ArrayList sameUid = new ArrayList<>();
        for (Object item : processes) {
            if (((ActivityManager.RunningAppProcessInfo) item).uid == uid) {
                sameUid.add(item);
            }
        }
        ArrayList result = new ArrayList<>(CollectionSizes.sizeOrDefault(sameUid));
        for (ActivityManager.RunningAppProcessInfo info : (ArrayList<ActivityManager.RunningAppProcessInfo>) sameUid) {
            BlockedContentDao builder = new BlockedContentDao(2);
            String infoProcessName = info.processName;
            // One entry with a null processName aborts the whole call instead of being skipped.
            if (infoProcessName == null) {
                throw new NullPointerException("Null processName");
            }
            builder.processName = infoProcessName;
            builder.pid = info.pid;
            builder.importance = info.importance;
            builder.defaultProcess = NullChecks.same(info.processName, processName);
            result.add(builder.build());
        }
        return result;
    }
}
