// Stand-in for the app's server-side cloud code (main hub: unread counts, notifications, news, single posts, about),
// answered from LocalBackend's store. A notification (class Notification) keeps what NotificationLoader reads: u the
// member it is for, t type, f from user, p post, c comment, e the reply, r text, a active, d a time. The member's
// user keeps nr, when the member last opened the notifications. News rows (class News) point to their post under p.
// The about page's contributors are the config value about_contributors: entries {t 0 with u a user id, or t 1 with
// n a name; w what they did}; its staff are the admins (a) and moderators (b).
package com.parse;

import static com.parse.CloudCode.signedIn;
import static com.parse.CloudCodePosts.found;
import static com.parse.CloudCodePosts.idOf;
import static com.parse.CloudCodePosts.mine;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class CloudCodeHub {
    /** Notifications and news come in pages of this many. */
    private static final int PAGE = 20;

    private CloudCodeHub() {
    }

    @SuppressWarnings("unchecked")
    static void defineAll() {
        // The member's unread counts: c chats with unread messages, n notifications since nr, f new followers and s new
        // photo/video posts of followed users since nr; for an admin (a) mp/mc/mu reported posts/comments/users, for a
        // moderator (b) ac reported chats.
        LocalBackend.define("countUnread", (params, user) -> {
            String me = signedIn(user).getObjectId();
            long seen = user.getLong("nr");
            Map<String, Object> counts = new HashMap<>();
            counts.put("c", LocalBackend.find("ChatMember", row -> me.equals(idOf(row, "u")) && row.getInt("r") >= 1
                    && !LocalBackend.find("Message", m -> row.getParseObject("c").getObjectId().equals(idOf(m, "c"))
                    && !me.equals(idOf(m, "u")) && m.getCreatedAt().getTime() > row.getLong("s")).isEmpty()).size());
            counts.put("n", LocalBackend.find("Notification", n -> mine(n, user) && n.getUpdatedAt().getTime() > seen).size());
            counts.put("f", LocalBackend.find("Follow", f -> me.equals(idOf(f, "t")) && f.getCreatedAt().getTime() > seen).size());
            List<String> followed = new ArrayList<>();
            for (ParseObject follow : LocalBackend.find("Follow", f -> me.equals(idOf(f, "f")))) followed.add(idOf(follow, "t"));
            counts.put("s", LocalBackend.find("Post", p -> followed.contains(idOf(p, "u")) && List.of(0, 2, 4, 6).contains(p.getInt("v"))
                    && p.getCreatedAt().getTime() > seen).size());
            boolean admin = user.getBoolean("a");
            counts.put("mp", admin ? LocalBackend.find("ReportedPost", r -> true).size() : 0);
            counts.put("mc", admin ? LocalBackend.find("ReportedComment", r -> true).size() : 0);
            counts.put("mu", admin ? LocalBackend.find("ReportedUser", r -> true).size() : 0);
            counts.put("ac", admin || user.getBoolean("b") ? LocalBackend.find("ReportedChat", r -> true).size() : 0);
            return counts;
        });
        // The member's notifications changed before d (all when d <= 0), newest first, a page of them.
        LocalBackend.define("getNotifications", (params, user) -> {
            signedIn(user);
            long before = params.get("d") instanceof Number d && d.longValue() > 0 ? d.longValue() : Long.MAX_VALUE;
            List<ParseObject> found = LocalBackend.find("Notification", n -> mine(n, user) && n.getUpdatedAt().getTime() < before);
            found.sort(Comparator.comparing(ParseObject::getUpdatedAt).reversed());
            return new ArrayList<>(found.subList(0, Math.min(PAGE, found.size())));
        });
        // Marks the member's notifications read (nr: now).
        LocalBackend.define("resetNotificationCount", (params, user) -> {
            signedIn(user).put("nr", System.currentTimeMillis());
            return CloudCode.save(user);
        });
        // Deletes the member's notifications; replies how many.
        LocalBackend.define("clearNotifications", (params, user) -> deleteAll("Notification", signedIn(user)));
        // n: one of the member's notifications, deleted.
        LocalBackend.define("deleteNotification", (params, user) -> {
            ParseObject notification = found("Notification", (String) params.get("n"));
            if (!mine(notification, signedIn(user))) throw new ParseException(ParseException.OTHER_CAUSE, "Not your notification");
            LocalBackend.delete("Notification", notification.getObjectId());
            return null;
        });
        // Ends the member's following of posts' comments (PostFollow rows); replies how many.
        LocalBackend.define("clearFollowingPosts", (params, user) -> deleteAll("PostFollow", signedIn(user)));
        // p: the post of a comment notification, c: the comment whose replies are shown; replies {p: the post, c: the comment}.
        LocalBackend.define("getNotificationCommentData", (params, user) -> {
            Map<String, Object> data = new HashMap<>();
            data.put("p", found("Post", (String) params.get("p")));
            if (params.get("c") != null) data.put("c", found("Comment", (String) params.get("c")));
            return data;
        });
        // News posts (News rows) added before d, newest first, that the rating flags r allow, a page of feed entries.
        LocalBackend.define("getNews", (params, user) -> {
            long before = params.get("d") instanceof Number d && d.longValue() > 0 ? d.longValue() : Long.MAX_VALUE;
            List<ParseObject> news = LocalBackend.find("News", n -> n.getCreatedAt().getTime() < before
                    && n.getParseObject("p") != null && n.getParseObject("p").getBoolean("in") && allowed(params, n.getParseObject("p")));
            news.sort(Comparator.comparing(ParseObject::getCreatedAt).reversed());
            List<Map<String, Object>> entries = new ArrayList<>();
            for (ParseObject row : news.subList(0, Math.min(PAGE, news.size()))) {
                entries.add(entry(found("Post", idOf(row, "p")), row.getCreatedAt().getTime(), user));
            }
            return entries;
        });
        // p: one post as a feed entry; "NSFW" when the rating flags r do not allow it.
        LocalBackend.define("getPost", (params, user) -> {
            ParseObject post = found("Post", (String) params.get("p"));
            if (!allowed(params, post)) throw new ParseException(ParseException.OTHER_CAUSE, "NSFW");
            return List.of(entry(post, post.getCreatedAt().getTime(), user));
        });
        // The about page: c the contributors (config about_contributors, user ids made users), m the staff {u, w}.
        LocalBackend.define("getAbout", (params, user) -> {
            List<Object> contributors = new ArrayList<>();
            Object listed = LocalBackend.configValue("about_contributors");
            for (Object item : listed instanceof List<?> l ? l : List.of()) {
                Map<String, Object> row = new HashMap<>((Map<String, Object>) item);
                if (row.get("u") instanceof String id) row.put("u", LocalBackend.get("_User", id));
                contributors.add(row);
            }
            List<Object> staff = new ArrayList<>();
            for (ParseObject member : LocalBackend.find("_User", u -> u.getBoolean("a") || u.getBoolean("b"))) {
                staff.add(Map.of("u", member, "w", member.getBoolean("a") ? "Administrator" : "Moderator"));
            }
            Map<String, Object> about = new HashMap<>();
            about.put("c", contributors);
            about.put("m", staff);
            return about;
        });
        // Counts of the store: b users, c posts, d comments, e follows, f tags, g chats, h messages, i likes, j bytes stored.
        LocalBackend.define("getStats", (params, user) -> {
            ParseObject stats = new ParseObject("Stats");
            String[][] counted = {{"b", "_User"}, {"c", "Post"}, {"d", "Comment"}, {"e", "Follow"}, {"f", "Tag"}, {"g", "Chat"},
                    {"h", "Message"}, {"i", "Fav"}};
            for (String[] count : counted) stats.put(count[0], LocalBackend.find(count[1], o -> true).size());
            stats.put("j", LocalBackend.storedBytes());
            return stats;
        });
    }

    /** Whether the rating flags r (bit 4 or none: rating 0, bit 8: rating 1, bit 16: higher) allow the post. */
    private static boolean allowed(Map<String, Object> params, ParseObject post) {
        int flags = params.get("r") instanceof Number r ? r.intValue() : 0;
        int rating = post.getInt("r");
        return rating == 0 ? flags == 0 || (flags & 4) != 0 : (flags & (rating == 1 ? 8 : 16)) != 0;
    }

    /** A feed entry as postSearch2 gives it: p the post, f faved by the caller, d its time, v 0. */
    private static Map<String, Object> entry(ParseObject post, long time, ParseUser user) {
        Map<String, Object> entry = new HashMap<>();
        entry.put("p", post);
        entry.put("f", user != null && !LocalBackend.find("Fav", fav -> mine(fav, user) && post.getObjectId().equals(idOf(fav, "p"))).isEmpty());
        entry.put("d", time);
        entry.put("v", 0);
        return entry;
    }

    private static Integer deleteAll(String className, ParseUser user) {
        List<ParseObject> rows = LocalBackend.find(className, row -> mine(row, user));
        for (ParseObject row : rows) LocalBackend.delete(className, row.getObjectId());
        return rows.size();
    }
}
