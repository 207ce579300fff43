/*
 * Applies a server reply of counts to the main screen's badges. The reply is read as a map of
 * integers under short keys, and each missing key counts as 0. Three counts are forced to 0 when
 * their constructor flag is false, while the other five are always shown as received. Nothing
 * changes when the call failed or the activity is finishing or destroyed.
 */
package app.solvero.callbacks;

import app.solvero.MainActivity;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import java.util.Map;

public final class MainCountsCallback implements FunctionCallback {
    public final MainActivity activity;
    public final boolean hasCourses;
    public final boolean hasNotes;
    public final boolean hasFollowers;

    public MainCountsCallback(MainActivity activity, boolean hasCourses, boolean hasNotes, boolean hasFollowers) {
        this.activity = activity;
        this.hasCourses = hasCourses;
        this.hasNotes = hasNotes;
        this.hasFollowers = hasFollowers;
    }

    @Override
    public void done(Object result, ParseException e) {
        // The cast runs before the error check, and the map is only read on success.
        Map map = (Map) result;
        MainActivity activity = this.activity;
        if (e != null) {
            e.printStackTrace();
        } else if (!activity.isFinishing() && !activity.isDestroyed()) {
            // Each present value must be an Integer; only a missing key falls back to 0.
            int intValue = (Integer) map.getOrDefault("c", 0);
            int intValue2 = (Integer) map.getOrDefault("n", 0);
            int intValue3 = (Integer) map.getOrDefault("f", 0);
            int intValue4 = (Integer) map.getOrDefault("s", 0);
            int intValue5 = (Integer) map.getOrDefault("ac", 0);
            int intValue6 = (Integer) map.getOrDefault("mp", 0);
            int intValue7 = (Integer) map.getOrDefault("mc", 0);
            int intValue8 = (Integer) map.getOrDefault("mu", 0);
            // For example, c=3 shows 0 on chatInviteBadge when hasCourses is false and 3 when it
            // is true; n and f follow hasNotes and hasFollowers the same way.
            MainActivity.setBadgeCount(activity.chatInviteBadge, this.hasCourses ? intValue : 0);
            if (!this.hasNotes) {
                intValue2 = 0;
            }
            MainActivity.setBadgeCount(activity.sectionBadge, intValue2);
            if (!this.hasFollowers) {
                intValue3 = 0;
            }
            MainActivity.setBadgeCount(activity.notificationBadge, intValue3);
            // Badges are paired by key, not by read order: ac goes to reportChatBadge and s to
            // photosBadge.
            MainActivity.setBadgeCount(activity.reportChatBadge, intValue5);
            MainActivity.setBadgeCount(activity.photosBadge, intValue4);
            MainActivity.setBadgeCount(activity.reportPostBadge, intValue6);
            MainActivity.setBadgeCount(activity.reportCommentBadge, intValue7);
            MainActivity.setBadgeCount(activity.reportUserBadge, intValue8);
        }
    }
}
