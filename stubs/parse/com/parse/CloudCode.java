// Stand-in for the app's server-side cloud code, answered from LocalBackend's store: the user's own settings live on
// the user object under the keys the app reads back (a admin, b moderator, bd birth date, sc level, bt blocked tags,
// cf hidden safe-content ids, cw shown sensitive-content ids). Posts are objects of class Post.
package com.parse;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
        // The newest posts (class Post) older than the feed cursor d, as feed entries: p the post, f faved, d its time,
        // v the entry's variant.
        LocalBackend.define("postSearch2", (params, user) -> {
            long cursor = params.get("d") instanceof Number ? ((Number) params.get("d")).longValue() : -1;
            List<ParseObject> posts = LocalBackend.find("Post", post -> cursor <= 0 || post.getCreatedAt().getTime() < cursor);
            posts.sort(Comparator.comparing(ParseObject::getCreatedAt).reversed());
            List<Map<String, Object>> entries = new ArrayList<>();
            for (ParseObject post : posts) {
                Map<String, Object> entry = new HashMap<>();
                entry.put("p", post);
                entry.put("f", false);
                entry.put("d", post.getCreatedAt().getTime());
                entry.put("v", 0);
                entries.add(entry);
            }
            return entries;
        });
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
