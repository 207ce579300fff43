// Stand-in for the app's server-side cloud code (profiles), answered from LocalBackend's store. A profile lives on
// its user (class _User) under the keys the app reads back: username, ul (username lower-cased, for lookups),
// dn/dnad display names and i/iad bios (plain/ad), bd birth date, sc content level, f/d/e chip choices, is/ie avatar
// and bs/be banner file names (plain/ad). Posts (class Post) point to their author under u. Follow rows: f follower,
// t followed; Fursona rows: u owner, n name, d description, s species, i image file, t its name; Block rows: u who
// blocks, t the blocked user, va ca ma ha la (true: still shown). A key stored as null reads as unset. Lists come
// newest first, in pages of PAGE behind the cursor d the app sends.
package com.parse;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class CloudCodeProfiles {
    private static final int PAGE = 30;
    /** How many of each list the profile screen's sections get. */
    private static final int FIRST = 6;

    private CloudCodeProfiles() {
    }

    static void defineAll() {
        // u: the viewed user's id. Reply: u the user, a the object holding its bios (the user itself), f whether the caller
        // follows it, s counts (a following, b followers, c favourites, e comments, g posts) and the first items of each:
        // p posts {p: post}, q Fav rows, c comments, ia Follow rows it made, ib Follow rows of its followers, g fursonas.
        LocalBackend.define("getUserProfile3", (params, user) -> {
            ParseObject viewed = user(params.get("u"));
            String id = viewed.getObjectId();
            List<ParseObject> posts = newest(LocalBackend.find("Post", post -> id.equals(CloudCodePosts.idOf(post, "u"))));
            List<ParseObject> favs = newest(LocalBackend.find("Fav", fav -> id.equals(CloudCodePosts.idOf(fav, "u"))));
            List<ParseObject> comments = newest(LocalBackend.find("Comment", c -> id.equals(CloudCodePosts.idOf(c, "u"))));
            List<ParseObject> following = newest(LocalBackend.find("Follow", f -> id.equals(CloudCodePosts.idOf(f, "f"))));
            List<ParseObject> followers = newest(LocalBackend.find("Follow", f -> id.equals(CloudCodePosts.idOf(f, "t"))));
            ParseObject stats = new ParseObject("Stats");
            stats.put("a", following.size());
            stats.put("b", followers.size());
            stats.put("c", favs.size());
            stats.put("e", comments.size());
            stats.put("g", posts.size());
            List<Map<String, Object>> entries = new ArrayList<>();
            for (ParseObject post : first(posts)) entries.add(Map.of("p", post));
            Map<String, Object> reply = new HashMap<>();
            reply.put("u", viewed);
            reply.put("a", viewed);
            reply.put("p", entries);
            reply.put("q", first(favs));
            reply.put("c", first(comments));
            reply.put("ia", present(first(following), "t"));
            reply.put("ib", present(first(followers), "f"));
            reply.put("g", first(LocalBackend.find("Fursona", f -> id.equals(CloudCodePosts.idOf(f, "u")))));
            reply.put("s", stats);
            reply.put("f", user != null && followers.stream().anyMatch(f -> by(f, user, "f")));
            return reply;
        });
        // u: the edited user's id (the caller or, for an admin, anyone). Reply: the stored profile fields.
        LocalBackend.define("getUserEditProfile3", (params, user) -> {
            ParseObject edited = editable(params.get("u"), user);
            Map<String, Object> reply = new HashMap<>();
            reply.put("u", edited.getString("username"));
            for (String key : new String[] {"dn", "dnad", "i", "iad", "is", "ie", "bs", "be"}) {
                if (edited.has(key)) reply.put(key, edited.getString(key));
            }
            if (edited.has("bd")) reply.put("bd", edited.getLong("bd"));
            if (edited.has("f")) reply.put("f", edited.getInt("f"));
            if (edited.has("d")) reply.put("d", edited.getInt("d"));
            if (edited.has("e")) reply.put("e", edited.getBoolean("e"));
            return reply;
        });
        // u: the edited user's id; n username; dn display name and j bio (of the ad pair when ad); bd birth date
        // (optional); b content level (-1: none chosen); f, d chip indexes; e flag. Reply: b whether it was saved.
        LocalBackend.define("editProfile3", (params, user) -> {
            ParseObject edited = editable(params.get("u"), user);
            String username = (String) params.get("n");
            Map<String, Object> reply = new HashMap<>();
            if (username == null || username.isEmpty()) {
                reply.put("b", false);
                return reply;
            }
            String lower = username.toLowerCase(Locale.ENGLISH);
            if (!LocalBackend.find("_User", other -> !other.getObjectId().equals(edited.getObjectId())
                    && lower.equals(other.getString("username").toLowerCase(Locale.ENGLISH))).isEmpty()) {
                throw new ParseException(ParseException.USERNAME_TAKEN, "Account already exists for this username.");
            }
            boolean ad = Boolean.TRUE.equals(params.get("ad"));
            edited.put("username", username);
            edited.put("ul", lower);
            edited.put(ad ? "dnad" : "dn", params.get("dn"));
            edited.put(ad ? "iad" : "i", params.get("j"));
            if (params.get("bd") instanceof Number bd) edited.put("bd", bd.longValue());
            int level = ((Number) params.get("b")).intValue();
            if (level >= 0) edited.put("sc", level);
            edited.put("f", ((Number) params.get("f")).intValue());
            edited.put("d", ((Number) params.get("d")).intValue());
            edited.put("e", Boolean.TRUE.equals(params.get("e")));
            LocalBackend.save(edited);
            reply.put("b", true);
            return reply;
        });
        defineLists();
    }

    private static void defineLists() {
        // u: whom the caller follows (f true) or stops following. Reply: true.
        LocalBackend.define("followUser", (params, user) -> {
            ParseObject followed = user(params.get("u"));
            if (followed.getObjectId().equals(CloudCode.signedIn(user).getObjectId())) {
                throw new ParseException(ParseException.OTHER_CAUSE, "You can't follow yourself");
            }
            List<ParseObject> rows = LocalBackend.find("Follow", f -> by(f, user, "f")
                    && followed.getObjectId().equals(CloudCodePosts.idOf(f, "t")));
            if (Boolean.TRUE.equals(params.get("f")) && rows.isEmpty()) {
                ParseObject row = new ParseObject("Follow");
                row.put("f", user);
                row.put("t", followed);
                LocalBackend.save(row);
            } else if (!Boolean.TRUE.equals(params.get("f"))) {
                for (ParseObject row : rows) LocalBackend.delete("Follow", row.getObjectId());
            }
            return true;
        });
        // u: a user; f: the ones u follows (the list reads t), else u's followers (it reads f). A page of Follow rows
        // older than d; a row whose user is gone comes without that pointer.
        LocalBackend.define("getFollowers", (params, user) -> {
            boolean following = Boolean.TRUE.equals(params.get("f"));
            String id = user(params.get("u")).getObjectId();
            return present(page(LocalBackend.find("Follow", f -> id.equals(CloudCodePosts.idOf(f, following ? "f" : "t"))), params.get("d")), following ? "t" : "f");
        });
        // i: a Follow row of the caller's whose followed account no longer exists; it is removed.
        LocalBackend.define("unfollowDeletedAccount", (params, user) -> {
            ParseObject row = CloudCodePosts.found("Follow", (String) params.get("i"));
            if (!by(row, CloudCode.signedIn(user), "f") || LocalBackend.get("_User", CloudCodePosts.idOf(row, "t")) != null) {
                throw new ParseException(ParseException.SCRIPT_ERROR, "Not a follow of a deleted account");
            }
            LocalBackend.delete("Follow", row.getObjectId());
            return null;
        });
        // u: a user; d cursor; r the shown ratings (bit 4 << rating; 0 all). A page of u's posts as feed entries
        // {p, f faved by the caller, d time, v 0}.
        LocalBackend.define("getUserGallery2", (params, user) -> {
            String id = user(params.get("u")).getObjectId();
            List<Map<String, Object>> entries = new ArrayList<>();
            for (ParseObject post : page(LocalBackend.find("Post", p -> p.getBoolean("in") && id.equals(CloudCodePosts.idOf(p, "u")) && rated(p, params.get("r"))), params.get("d"))) {
                entries.add(entry(post, post.getCreatedAt().getTime(), user));
            }
            return entries;
        });
        // As getUserGallery2, for the posts u favourited: d and the cursor are the favourite's time.
        LocalBackend.define("getUserGalleryFav", (params, user) -> {
            String id = user(params.get("u")).getObjectId();
            List<Map<String, Object>> entries = new ArrayList<>();
            for (ParseObject fav : page(LocalBackend.find("Fav", f -> id.equals(CloudCodePosts.idOf(f, "u"))
                    && f.getParseObject("p").isDataAvailable() && f.getParseObject("p").getBoolean("in") && rated(f.getParseObject("p"), params.get("r"))), params.get("d"))) {
                entries.add(entry(fav.getParseObject("p"), fav.getCreatedAt().getTime(), user));
            }
            return entries;
        });
        // u: a user; d cursor. A page of u's comments.
        LocalBackend.define("getProfileComments", (params, user) -> {
            String id = user(params.get("u")).getObjectId();
            return page(LocalBackend.find("Comment", c -> id.equals(CloudCodePosts.idOf(c, "u"))), params.get("d"));
        });
        // u: the edited user; i banner (else avatar); a the ad variant; f the saved file. Reply: {key: file name}.
        LocalBackend.define("setProfileImage", (params, user) -> {
            ParseObject edited = editable(params.get("u"), user);
            String name = ((ParseFile) params.get("f")).getName();
            edited.put(imageKey(params), name);
            LocalBackend.save(edited);
            Map<String, Object> reply = new HashMap<>();
            reply.put(imageKey(params), name);
            return reply;
        });
        // u, i, a as for setProfileImage: that picture is removed.
        LocalBackend.define("deleteProfileImage", (params, user) -> {
            ParseObject edited = editable(params.get("u"), user);
            edited.data.put(imageKey(params), null);
            LocalBackend.save(edited);
            return null;
        });
        // u: a user. Reply: u's Fursona rows, oldest first.
        LocalBackend.define("getFursonas", (params, user) -> {
            String id = user(params.get("u")).getObjectId();
            return LocalBackend.find("Fursona", f -> id.equals(CloudCodePosts.idOf(f, "u")));
        });
        // f: the fursona to change (absent: a new one of the caller's); n, d, s its texts; i a new image file, or
        // "deleted" to remove it. Reply: the saved Fursona row.
        LocalBackend.define("saveFursona", (params, user) -> {
            CloudCode.signedIn(user);
            ParseObject fursona = params.get("f") == null ? new ParseObject("Fursona") : ownFursona(params.get("f"), user);
            if (params.get("f") == null) fursona.put("u", user);
            for (String key : new String[] {"n", "d", "s"}) fursona.put(key, params.get(key) == null ? "" : params.get(key));
            if (params.get("i") instanceof ParseFile image) {
                fursona.put("i", image);
                fursona.put("t", image.getName());
            } else if ("deleted".equals(params.get("i"))) {
                fursona.data.put("i", null);
                fursona.data.put("t", null);
            }
            return LocalBackend.save(fursona);
        });
        // f: a fursona of the caller's (or any, for a moderator); it is removed.
        LocalBackend.define("deleteFursona", (params, user) -> {
            LocalBackend.delete("Fursona", ownFursona(params.get("f"), user).getObjectId());
            return null;
        });
        // u: a user. Reply: what the caller still sees of u (va ca ma ha la; all true without a Block row).
        LocalBackend.define("getBlockUser2", (params, user) -> {
            String id = user(params.get("u")).getObjectId();
            Map<String, Object> reply = new HashMap<>();
            for (ParseObject row : blocks(CloudCode.signedIn(user), id)) {
                for (String key : BLOCK_KEYS) reply.put(key, row.getBoolean(key));
            }
            return reply;
        });
        // u: a user; va ca ma ha la: what the caller still sees of u. All true removes the Block row.
        LocalBackend.define("blockUser2", (params, user) -> {
            ParseObject blocked = user(params.get("u"));
            List<ParseObject> rows = blocks(CloudCode.signedIn(user), blocked.getObjectId());
            boolean none = true;
            for (String key : BLOCK_KEYS) none &= !Boolean.FALSE.equals(params.get(key));
            if (none) {
                for (ParseObject row : rows) LocalBackend.delete("Block", row.getObjectId());
                return null;
            }
            ParseObject row = rows.isEmpty() ? new ParseObject("Block") : rows.get(0);
            row.put("u", user);
            row.put("t", blocked);
            for (String key : BLOCK_KEYS) row.put(key, !Boolean.FALSE.equals(params.get(key)));
            LocalBackend.save(row);
            return null;
        });
        // d: cursor (the last row's update time). A page of the caller's Block rows, last changed first.
        LocalBackend.define("getBlockedUsers", (params, user) -> {
            CloudCode.signedIn(user);
            long before = params.get("d") instanceof Number d && d.longValue() > 0 ? d.longValue() : Long.MAX_VALUE;
            List<ParseObject> rows = LocalBackend.find("Block", b -> by(b, user, "u")
                    && b.getUpdatedAt().getTime() < before);
            rows.sort(Comparator.comparing(ParseObject::getUpdatedAt).reversed());
            return rows.subList(0, Math.min(PAGE, rows.size()));
        });
        // n: text in a user's username or display names; d: how many were loaded. Reply: a page of {u: user}.
        LocalBackend.define("searchUsers", (params, user) -> {
            String query = String.valueOf(params.get("n")).toLowerCase(Locale.ROOT);
            List<Map<String, Object>> found = new ArrayList<>();
            for (ParseObject u : LocalBackend.find("_User", u -> holds(u, query, "username", "dn", "dnad"))) found.add(Map.of("u", u));
            return skip(found, params.get("d"));
        });
        // o: the order (0 newest, 1 recently active, both paged by the last user's time d; 2 most followers, 3 posts,
        // 4 favourites received, 5 comments, paged by the count d already loaded). Reply: {u: user, s: its count}.
        LocalBackend.define("getUsers", (params, user) -> {
            int order = ((Number) params.get("o")).intValue();
            long before = params.get("d") instanceof Number d && d.longValue() > 0 ? d.longValue() : Long.MAX_VALUE;
            List<ParseObject> users = LocalBackend.find("_User", u -> order > 1 || u.getCreatedAt().getTime() < before);
            Map<String, Integer> counts = new HashMap<>();
            for (ParseObject u : users) counts.put(u.getObjectId(), order < 2 ? 0 : count(order, u.getObjectId()));
            users.sort(Comparator.comparing((ParseObject u) -> order < 2 ? 0 : counts.get(u.getObjectId()))
                    .thenComparing(u -> order == 1 ? u.getUpdatedAt() : u.getCreatedAt()).reversed());
            List<Map<String, Object>> found = new ArrayList<>();
            for (ParseObject u : users) found.add(Map.of("u", u, "s", counts.get(u.getObjectId())));
            return order < 2 ? found.subList(0, Math.min(PAGE, found.size())) : skip(found, params.get("d"));
        });
        // o: the order (0 newest, 1 last message, 2 most members); d: how many were loaded. Reply: a page of public
        // groups (Chat t 1) as {c: chat}.
        LocalBackend.define("browseChats", (params, user) -> {
            int order = ((Number) params.get("o")).intValue();
            List<ParseObject> chats = LocalBackend.find("Chat", c -> c.getInt("t") == 1);
            Map<String, Integer> members = new HashMap<>();
            for (ParseObject c : chats) {
                members.put(c.getObjectId(), LocalBackend.find("ChatMember", m -> c.getObjectId().equals(CloudCodePosts.idOf(m, "c")) && m.getInt("r") >= 1).size());
            }
            chats.sort(Comparator.comparing((ParseObject c) -> order == 0 ? c.getCreatedAt().getTime() : order == 1 ? c.getLong("l")
                    : members.get(c.getObjectId())).reversed());
            return skip(chats(chats), params.get("d"));
        });
        // n: text in a public group's name; d: how many were loaded. Reply: a page of {c: chat}, newest first.
        LocalBackend.define("searchChats", (params, user) -> {
            String query = String.valueOf(params.get("n")).toLowerCase(Locale.ROOT);
            return skip(chats(newest(LocalBackend.find("Chat", c -> c.getInt("t") == 1 && holds(c, query, "n")))), params.get("d"));
        });
    }

    /** Whether the row's pointer under key is this user. */
    private static boolean by(ParseObject row, ParseUser user, String key) {
        return user.getObjectId().equals(CloudCodePosts.idOf(row, key));
    }

    private static final String[] BLOCK_KEYS = {"va", "ca", "ma", "ha", "la"};

    private static List<ParseObject> newest(List<ParseObject> rows) {
        rows.sort(Comparator.comparing(ParseObject::getCreatedAt).reversed());
        return rows;
    }

    /** The rows, each without its pointer under key when that user no longer exists. */
    private static List<ParseObject> present(List<ParseObject> rows, String key) {
        for (ParseObject row : rows) {
            if (LocalBackend.get("_User", CloudCodePosts.idOf(row, key)) == null) row.data.remove(key);
        }
        return rows;
    }

    private static <T> List<T> first(List<T> rows) {
        return rows.subList(0, Math.min(FIRST, rows.size()));
    }

    /** The newest PAGE rows created before the cursor (none or not positive: from the newest). */
    private static List<ParseObject> page(List<ParseObject> rows, Object cursor) {
        long before = cursor instanceof Number d && d.longValue() > 0 ? d.longValue() : Long.MAX_VALUE;
        rows.removeIf(row -> row.getCreatedAt().getTime() >= before);
        return newest(rows).subList(0, Math.min(PAGE, rows.size()));
    }

    /** The PAGE rows after the first d (the count the app has loaded). */
    private static <T> List<T> skip(List<T> rows, Object loaded) {
        int from = Math.min(rows.size(), loaded instanceof Number d ? Math.max(0, d.intValue()) : 0);
        return new ArrayList<>(rows.subList(from, Math.min(from + PAGE, rows.size())));
    }

    private static List<Map<String, Object>> chats(List<ParseObject> chats) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (ParseObject chat : chats) found.add(Map.of("c", chat));
        return found;
    }

    private static boolean holds(ParseObject object, String query, String... keys) {
        for (String key : keys) {
            String value = object.getString(key);
            if (value != null && value.toLowerCase(Locale.ROOT).contains(query)) return true;
        }
        return false;
    }

    /** Whether the post's rating r is among the shown ones (bit 4 << r of flags; 0 or none shows all). */
    private static boolean rated(ParseObject post, Object flags) {
        int shown = flags instanceof Number n ? n.intValue() : 0;
        return shown == 0 || (shown & (4 << post.getInt("r"))) != 0;
    }

    private static Map<String, Object> entry(ParseObject post, long time, ParseUser user) {
        String id = post.getObjectId();
        Map<String, Object> entry = new HashMap<>();
        entry.put("p", post);
        entry.put("f", user != null && !LocalBackend.find("Fav", f -> id.equals(CloudCodePosts.idOf(f, "p")) && CloudCodePosts.mine(f, user)).isEmpty());
        entry.put("d", time);
        entry.put("v", 0);
        return entry;
    }

    /** The user's count for a getUsers ranking: 2 followers, 3 posts, 4 favourites of its posts, 5 comments. */
    private static int count(int order, String id) {
        return switch (order) {
            case 2 -> LocalBackend.find("Follow", f -> id.equals(CloudCodePosts.idOf(f, "t"))).size();
            case 3 -> LocalBackend.find("Post", p -> id.equals(CloudCodePosts.idOf(p, "u"))).size();
            case 4 -> LocalBackend.find("Fav", f -> f.getParseObject("p").isDataAvailable() && id.equals(CloudCodePosts.idOf(f.getParseObject("p"), "u"))).size();
            default -> LocalBackend.find("Comment", c -> id.equals(CloudCodePosts.idOf(c, "u"))).size();
        };
    }

    private static String imageKey(Map<String, Object> params) {
        boolean ad = Boolean.TRUE.equals(params.get("a"));
        return Boolean.TRUE.equals(params.get("i")) ? (ad ? "be" : "bs") : (ad ? "ie" : "is");
    }

    /** The fursona with this id, when the caller owns it or is a moderator. */
    private static ParseObject ownFursona(Object id, ParseUser user) throws ParseException {
        ParseObject fursona = CloudCodePosts.found("Fursona", (String) id);
        if (!CloudCodePosts.mine(fursona, CloudCode.signedIn(user)) && !user.getBoolean("b")) {
            throw new ParseException(ParseException.SCRIPT_ERROR, "Not your character");
        }
        return fursona;
    }

    /** The Block rows by which blocker hides the user with this id. */
    private static List<ParseObject> blocks(ParseUser blocker, String id) {
        return LocalBackend.find("Block", b -> by(b, blocker, "u") && id.equals(CloudCodePosts.idOf(b, "t")));
    }

    private static ParseObject user(Object id) throws ParseException {
        ParseObject found = id == null ? null : LocalBackend.get("_User", id.toString());
        if (found == null) throw new ParseException(ParseException.OBJECT_NOT_FOUND, "User not found");
        return found;
    }

    /** The user with this id, when the caller may edit it: the caller's own profile, or any for an admin. */
    private static ParseObject editable(Object id, ParseUser caller) throws ParseException {
        if (caller == null) throw new ParseException(ParseException.INVALID_SESSION_TOKEN, "Not logged in");
        ParseObject edited = user(id);
        if (!edited.getObjectId().equals(caller.getObjectId()) && !caller.getBoolean("a")) {
            throw new ParseException(ParseException.SCRIPT_ERROR, "You can't edit this profile");
        }
        return edited;
    }
}
