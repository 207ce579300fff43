// Stand-in for the app's server-side cloud code (moderation: reports, moderator logs, deleted and recent items, bans, cleanup tasks), answered from LocalBackend's store.
// Reports (ReportedPost, ReportedComment, ReportedUser, ReportedChat) and ModLog, BannedIp rows keep the keys of
// shared/map/backend.md; a ModLog the public may read ("*" read in its ACL) is not hidden. A ban is a row of class Ban
// (u the member, t ban type, e when it ends in ms, r reason, s the ban form's flag, m the moderator). A member's
// account is deleted when its x (ms) is set, a post when its in is false, a message when its x is. Moderators (b) and admins
// (a) may call these; the admin's functions are adminVerifyEmail, adminDeleteAccount, addMod, removeMod, hideModLog,
// banIp, unbanIp and the cleanup tasks.
package com.parse;

import static com.parse.CloudCodePosts.found;
import static com.parse.CloudCodePosts.idOf;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Registers the moderation functions with LocalBackend.define. Each handler first calls staff,
 * which throws unless the caller has a set, or b where admins are not required, and then reads or
 * writes LocalBackend's rows directly. The list functions go through page and newest: they keep
 * the rows whose time is below the cursor d, where a missing or non-positive d means no limit, and
 * sort them newest first. Handlers that act on a member also write a publicly readable ModLog
 * through log. The cleanup tasks go through cleanup and removeAll and reply with how many rows
 * they removed.
 */
final class CloudCodeModeration {
    /** What the cleanup tasks count as old: older than this many ms (30 days). */
    private static final long OLD = 30L * 24 * 3600 * 1000;

    private CloudCodeModeration() {
    }

    static void defineAll() {
        // d: the list's cursor (-1 for the first page). Reply: the rows before it, newest first (reports and deleted
        // posts by their last change, the rest by creation).
        page("getReportedPosts", "ReportedPost", row -> true, o -> o.getUpdatedAt().getTime());
        page("getReportedComments", "ReportedComment", row -> true, o -> o.getUpdatedAt().getTime());
        page("getReportedUsers", "ReportedUser", row -> true, o -> o.getUpdatedAt().getTime());
        page("getReportedChats", "ReportedChat", row -> true, o -> o.getCreatedAt().getTime());
        page("getDeletedPosts", "Post", post -> !post.getBoolean("in"), o -> o.getUpdatedAt().getTime());
        page("getDeletedUsers", "_User", member -> member.has("x") && member.getNumber("x") != null, o -> o.getLong("x"));
        page("getRecentComments", "Comment", comment -> true, o -> o.getCreatedAt().getTime());
        // i: the report to resolve (its row goes).
        for (String kind : new String[] {"Post", "Comment", "User", "Chat"}) {
            LocalBackend.define("resolveReported" + kind, (params, user) -> {
                staff(user, false);
                LocalBackend.delete("Reported" + kind, found("Reported" + kind, (String) params.get("i")).getObjectId());
                return null;
            });
        }
        // d: cursor, u: the member the logs concern (optional). Reply: ModLog rows, newest first; hidden ones for admins.
        LocalBackend.define("getModeratorLogs", (params, user) -> {
            boolean admin = staff(user, false).getBoolean("a");
            Object member = params.get("u");
            return newest("ModLog", log -> (admin || log.getACL() == null || log.getACL().getPublicReadAccess())
                    && (member == null || member.equals(idOf(log, "i")) || member.equals(idOf(log, "u"))), params,
                    o -> o.getCreatedAt().getTime());
        });
        // o: the ModLog to hide from everyone but admins.
        LocalBackend.define("hideModLog", (params, user) -> {
            staff(user, true);
            ParseObject log = found("ModLog", (String) params.get("o"));
            Map<String, Object> hidden = new HashMap<>();
            hidden.put("*", Map.of("read", false));
            log.put("ACL", new ParseACL(hidden));
            LocalBackend.save(log);
            return null;
        });
        // d: cursor, u: the sender (optional). Reply: Message rows, newest first.
        LocalBackend.define("getRecentMessages2", (params, user) -> {
            staff(user, false);
            Object sender = params.get("u");
            return newest("Message", message -> sender == null || sender.equals(idOf(message, "u")), params, o -> o.getCreatedAt().getTime());
        });
        // p: a deleted post, shown again.
        LocalBackend.define("restorePost", (params, user) -> {
            staff(user, false);
            ParseObject post = found("Post", (String) params.get("p"));
            post.put("in", true);
            LocalBackend.save(post);
            log(user, post.getParseObject("u"), "Restored post " + post.getObjectId());
            return null;
        });
        // p: a post to remove for good, with its comments and favourites.
        LocalBackend.define("destroyPost", (params, user) -> {
            staff(user, false);
            String post = found("Post", (String) params.get("p")).getObjectId();
            for (String kind : new String[] {"Comment", "Fav"}) removeAll(kind, row -> post.equals(idOf(row, "p")));
            LocalBackend.delete("Post", post);
            return null;
        });
        // u: a deleted account (x set), removed for good.
        LocalBackend.define("deleteDeletedAccount", (params, user) -> {
            staff(user, false);
            ParseObject member = member(params);
            if (!member.has("x") || member.getNumber("x") == null) throw new ParseException(ParseException.SCRIPT_ERROR, "This account is not deleted");
            LocalBackend.delete("_User", member.getObjectId());
            return null;
        });
        // u: the member; d: the ban's length in ms; r: reason; t: ban type; s: the form's flag.
        LocalBackend.define("banUser", (params, user) -> {
            staff(user, false);
            ParseObject member = member(params);
            ParseObject ban = new ParseObject("Ban");
            ban.put("u", member);
            ban.put("t", ((Number) params.get("t")).intValue());
            ban.put("e", System.currentTimeMillis() + ((Number) params.get("d")).longValue());
            ban.put("r", params.get("r") == null ? "" : params.get("r"));
            ban.put("s", Boolean.TRUE.equals(params.get("s")));
            ban.put("m", user);
            LocalBackend.save(ban);
            log(user, member, "Banned: " + ban.getString("r"));
            return null;
        });
        // u: the member; t: the ban type lifted.
        LocalBackend.define("unbanUser", (params, user) -> {
            staff(user, false);
            ParseObject member = member(params);
            int type = ((Number) params.get("t")).intValue();
            removeAll("Ban", ban -> member.getObjectId().equals(idOf(ban, "u")) && ban.getInt("t") == type);
            log(user, member, "Unbanned");
            return null;
        });
        // u: the member whose posts are deleted (they can be restored), comments removed, or messages deleted.
        LocalBackend.define("deleteAllPostsFrom", (params, user) -> {
            staff(user, false);
            ParseObject member = member(params);
            for (ParseObject post : LocalBackend.find("Post", post -> member.getObjectId().equals(idOf(post, "u")))) {
                post.put("in", false);
                LocalBackend.save(post);
            }
            log(user, member, "Deleted all posts");
            return null;
        });
        LocalBackend.define("deleteAllCommentsFrom", (params, user) -> {
            staff(user, false);
            ParseObject member = member(params);
            removeAll("Comment", comment -> member.getObjectId().equals(idOf(comment, "u")));
            log(user, member, "Deleted all comments");
            return null;
        });
        LocalBackend.define("deleteAllMessagesFrom", (params, user) -> {
            staff(user, false);
            ParseObject member = member(params);
            for (ParseObject message : LocalBackend.find("Message", message -> member.getObjectId().equals(idOf(message, "u")))) {
                message.put("x", true);
                LocalBackend.save(message);
            }
            log(user, member, "Deleted all messages");
            return null;
        });
        // u: the member whose email counts as verified, who becomes a moderator or no longer is one, or whose account
        // is deleted (x set to now).
        Map<String, Object[]> flags = Map.of("adminVerifyEmail", new Object[] {"emailVerified", true},
                "addMod", new Object[] {"b", true}, "removeMod", new Object[] {"b", false},
                "adminDeleteAccount", new Object[] {"x", null});
        flags.forEach((name, change) -> LocalBackend.define(name, (params, user) -> {
            staff(user, true);
            ParseObject member = member(params);
            member.put((String) change[0], change[1] != null ? change[1] : (Object) System.currentTimeMillis());
            LocalBackend.save(member);
            log(user, member, name);
            return null;
        }));
        // i: an IP address, r: why it is banned. Reply: how many bans were added or lifted.
        LocalBackend.define("banIp", (params, user) -> {
            staff(user, true);
            if (!LocalBackend.find("BannedIp", ip -> ip.getString("i").equals(params.get("i"))).isEmpty()) return 0;
            ParseObject ip = new ParseObject("BannedIp");
            ip.put("i", params.get("i"));
            ip.put("r", params.get("r") == null ? "" : params.get("r"));
            LocalBackend.save(ip);
            return 1;
        });
        LocalBackend.define("unbanIp", (params, user) -> {
            staff(user, true);
            return removeAll("BannedIp", ip -> ip.getString("i").equals(params.get("i")));
        });
        // The cleanup tasks (no params). Reply: how many rows each removed.
        cleanup("deleteOldFollowing", "PostFollow", row -> old(row.getCreatedAt().getTime()));
        cleanup("deleteDeletedMessages", "Message", message -> message.getBoolean("x"));
        cleanup("deleteOldControlMessages", "Message", message -> message.getInt("t") != 0 && old(message.getCreatedAt().getTime()));
        cleanup("deleteOldLikedNotifications", "Notification", note -> note.getInt("t") == 0 && old(note.getCreatedAt().getTime()));
        cleanup("deleteOldInstallations", "_Installation", row -> old(row.getUpdatedAt().getTime()));
        // A chat no one is left in (no membership with a role of 1 or more) goes with its rows.
        LocalBackend.define("deleteDeletedChats", (params, user) -> {
            staff(user, true);
            int count = 0;
            for (ParseObject chat : LocalBackend.find("Chat", chat -> LocalBackend.find("ChatMember",
                    row -> chat.getObjectId().equals(idOf(row, "c")) && row.getInt("r") >= 1).isEmpty())) {
                for (String kind : new String[] {"ChatMember", "Message"}) removeAll(kind, row -> chat.getObjectId().equals(idOf(row, "c")));
                LocalBackend.delete("Chat", chat.getObjectId());
                count++;
            }
            return count;
        });
    }

    private static boolean old(long time) {
        return time < System.currentTimeMillis() - OLD;
    }

    /** The caller, when a moderator or admin (an admin when admin is set). */
    static ParseUser staff(ParseUser user, boolean admin) throws ParseException {
        if (user == null || !(user.getBoolean("a") || (!admin && user.getBoolean("b")))) {
            throw new ParseException(ParseException.SCRIPT_ERROR, admin ? "Only admins can do this" : "Only moderators can do this");
        }
        return user;
    }

    private static ParseObject member(Map<String, Object> params) throws ParseException {
        return found("_User", (String) params.get("u"));
    }

    private static void page(String name, String className, Predicate<ParseObject> filter, Function<ParseObject, Long> time) {
        LocalBackend.define(name, (params, user) -> {
            staff(user, false);
            return newest(className, filter, params, time);
        });
    }

    private static List<ParseObject> newest(String className, Predicate<ParseObject> filter, Map<String, Object> params,
            Function<ParseObject, Long> time) {
        long before = params.get("d") instanceof Number d && d.longValue() > 0 ? d.longValue() : Long.MAX_VALUE;
        List<ParseObject> rows = LocalBackend.find(className, row -> filter.test(row) && time.apply(row) < before);
        rows.sort(Comparator.comparing(time).reversed());
        return rows;
    }

    private static void cleanup(String name, String className, Predicate<ParseObject> filter) {
        LocalBackend.define(name, (params, user) -> {
            staff(user, true);
            return removeAll(className, filter);
        });
    }

    private static int removeAll(String className, Predicate<ParseObject> filter) {
        List<ParseObject> rows = LocalBackend.find(className, filter);
        for (ParseObject row : rows) LocalBackend.delete(className, row.getObjectId());
        return rows.size();
    }

    /** A ModLog row the public may read: moderator, the member acted on and what was done. */
    private static void log(ParseUser moderator, ParseObject member, String text) throws ParseException {
        ParseObject log = new ParseObject("ModLog");
        log.put("u", moderator);
        if (member != null) log.put("i", member);
        log.put("d", text);
        Map<String, Object> open = new HashMap<>();
        open.put("*", Map.of("read", true));
        log.put("ACL", new ParseACL(open));
        LocalBackend.save(log);
    }
}
