// Stand-in for the app's server-side cloud code, answered from LocalBackend's store: the user's own settings live on
// the user object under the keys the app reads back (a admin, b moderator, bd birth date, sc level, bt blocked tags,
// cf hidden safe-content ids, cw shown sensitive-content ids). Posts are objects of class Post.
package com.parse;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class CloudCode {
    private CloudCode() {
    }

    static void defineAll() {
        CloudCodePosts.defineAll();
        CloudCodeProfiles.defineAll();
        CloudCodeChats.defineAll();
        CloudCodeHub.defineAll();
        CloudCodeAccount.defineAll();
        CloudCodeComics.defineAll();
        CloudCodeModeration.defineAll();
        CloudCodePremium.defineAll();
        LocalBackend.define("getUserSettings2", (params, user) -> {
            Map<String, Object> settings = new HashMap<>();
            settings.put("a", user != null && user.getBoolean("a"));
            settings.put("b", user != null && user.getBoolean("b"));
            settings.put("bd", user == null || !user.has("bd") ? null : user.getLong("bd"));
            settings.put("sc", user == null ? 0 : user.getInt("sc"));
            settings.put("bt", list(user, "bt"));
            settings.put("cf", list(user, "cf"));
            settings.put("cw", list(user, "cw"));
            return settings;
        });
        // A page of posts (class Post) as feed entries (p the post, f faved by the caller, d its time, v the entry's
        // variant): those passing the filters r (rating flags, or a list of ratings), v types, c/cf/cw ids (any of them
        // when a1/a2/a3, else all), t tags (all), without the caller's blocked tags; o orders, d is the cursor.
        LocalBackend.define("postSearch2", (params, user) -> feedPage(params, user, post ->
                matches(post.getList("c"), params.get("c"), Boolean.TRUE.equals(params.get("a1")))
                && matches(post.getList("cf"), params.get("cf"), Boolean.TRUE.equals(params.get("a2")))
                && matches(post.getList("cw"), params.get("cw"), Boolean.TRUE.equals(params.get("a3")))
                && matches(post.getList("t"), params.get("t"), false)
                && (!(params.get("v") instanceof List<?> types) || types.isEmpty() || matches(types, List.of(post.getInt("v")), true))));
        LocalBackend.define("getContentPreferences", (params, user) -> {
            Map<String, Object> preferences = new HashMap<>();
            preferences.put("cf", list(signedIn(user), "cf"));
            preferences.put("cw", list(user, "cw"));
            return preferences;
        });
        // i: category id; s: a sensitive category (shown when e), otherwise a safe one (hidden unless e).
        LocalBackend.define("setContentPreference", (params, user) -> {
            Integer id = ((Number) params.get("i")).intValue();
            boolean sensitive = Boolean.TRUE.equals(params.get("s"));
            boolean on = Boolean.TRUE.equals(params.get("e"));
            List<Object> ids = list(signedIn(user), sensitive ? "cw" : "cf");
            ids.remove(id);
            if (sensitive == on) ids.add(id);
            user.put(sensitive ? "cw" : "cf", ids);
            return save(user);
        });
        LocalBackend.define("setAge", (params, user) -> {
            signedIn(user).put("bd", ((Number) params.get("bd")).longValue());
            return save(user);
        });
        LocalBackend.define("setBlockedTags", (params, user) -> {
            signedIn(user).put("bt", new ArrayList<>((List<?>) params.get("t")));
            return save(user);
        });
        LocalBackend.define("addBlockedTag", (params, user) -> {
            List<Object> tags = list(signedIn(user), "bt");
            if (!tags.contains(params.get("t"))) tags.add(params.get("t"));
            user.put("bt", tags);
            return save(user);
        });
    }

    /** Posts in a feed page, as postSearch2 and searchPosts answer them. */
    static final int PAGE = 20;

    /**
     * A page of the active posts (in; a deleted post is kept with in false) that pass the filter, the rating filter r and the caller's blocked tags, as feed entries.
     * o: 0 newest first, 1 oldest first (d a time cursor), 2 most favourites, 3 rank, 4 most comments (d the number
     * of entries already loaded).
     */
    static List<Map<String, Object>> feedPage(Map<String, Object> params, ParseUser user, Predicate<ParseObject> filter) {
        long cursor = params.get("d") instanceof Number d ? d.longValue() : -1;
        int order = params.get("o") instanceof Number o ? o.intValue() : 0;
        Object ratings = params.get("r");
        List<Object> blocked = list(user, "bt");
        List<ParseObject> posts = LocalBackend.find("Post", post -> post.getBoolean("in") && filter.test(post) && rated(post.getInt("r"), ratings)
                && (post.getList("t") == null || post.getList("t").stream().noneMatch(blocked::contains))
                && (order > 1 || cursor <= 0 || (order == 1 ? post.getCreatedAt().getTime() > cursor : post.getCreatedAt().getTime() < cursor)));
        Comparator<ParseObject> newest = Comparator.comparing(ParseObject::getCreatedAt).reversed();
        Comparator<ParseObject> sort = switch (order) {
            case 1 -> newest.reversed();
            case 2 -> Comparator.comparingInt((ParseObject post) -> -post.getInt("k")).thenComparing(newest);
            case 3 -> Comparator.comparingDouble((ParseObject post) -> -post.getDouble("rank")).thenComparing(newest);
            case 4 -> Comparator.comparingInt((ParseObject post) -> -post.getInt("j")).thenComparing(newest);
            default -> newest;
        };
        posts.sort(sort);
        int from = order > 1 ? (int) Math.min(Math.max(cursor, 0), posts.size()) : 0;
        List<Map<String, Object>> entries = new ArrayList<>();
        for (ParseObject post : posts.subList(from, Math.min(from + PAGE, posts.size()))) {
            Map<String, Object> entry = new HashMap<>();
            entry.put("p", post);
            entry.put("f", user != null && !LocalBackend.find("Fav", fav -> post.getObjectId().equals(CloudCodePosts.idOf(fav, "p"))
                    && CloudCodePosts.mine(fav, user)).isEmpty());
            entry.put("d", post.getCreatedAt().getTime());
            entry.put("v", 0);
            entries.add(entry);
        }
        return entries;
    }

    /** Whether a rating passes r: a list of ratings, or the feed's flags (none or 4: rating 0, 8: 1, 0x10: higher). */
    private static boolean rated(int rating, Object r) {
        if (r instanceof List<?> list) return list.isEmpty() || matches(list, List.of(rating), true);
        int flags = r instanceof Number n ? n.intValue() : 0;
        return rating == 0 ? flags == 0 || (flags & 4) != 0 : rating == 1 ? (flags & 8) != 0 : (flags & 0x10) != 0;
    }

    /** Whether the values hold any (or all) of the wanted ones; no wanted values pass everything. */
    static boolean matches(List<?> values, Object wanted, boolean any) {
        if (!(wanted instanceof List<?> list) || list.isEmpty()) return true;
        if (values == null) return false;
        Predicate<Object> held = w -> values.stream().anyMatch(v -> LocalBackend.same(v, w));
        return any ? list.stream().anyMatch(held) : list.stream().allMatch(held);
    }

    static ParseUser signedIn(ParseUser user) throws ParseException {
        if (user == null) throw new ParseException(ParseException.INVALID_SESSION_TOKEN, "Not logged in");
        return user;
    }

    static List<Object> list(ParseUser user, String key) {
        List<Object> stored = user == null ? null : user.getList(key);
        return stored == null ? new ArrayList<>() : new ArrayList<>(stored);
    }

    static Object save(ParseUser user) throws ParseException {
        LocalBackend.save(user);
        return null;
    }
}
