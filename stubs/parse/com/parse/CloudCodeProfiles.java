// Stand-in for the app's server-side cloud code (profiles), answered from LocalBackend's store. A profile lives on
// its user (class _User) under the keys the app reads back: username, ul (username lower-cased, for lookups),
// dn/dnad display names and i/iad bios (plain/ad), bd birth date, sc content level, f/d/e chip choices. Posts
// (class Post) point to their author under u.
package com.parse;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class CloudCodeProfiles {
    private CloudCodeProfiles() {
    }

    static void defineAll() {
        // u: the viewed user's id. Reply: u the user, a the object holding its bios (the user itself), p its posts,
        // newest first, as entries {p: post}.
        LocalBackend.define("getUserProfile3", (params, user) -> {
            ParseObject viewed = user(params.get("u"));
            List<ParseObject> posts = LocalBackend.find("Post", post -> LocalBackend.same(post.getParseObject("u"), viewed));
            posts.sort(Comparator.comparing(ParseObject::getCreatedAt).reversed());
            List<Map<String, Object>> entries = new ArrayList<>();
            for (ParseObject post : posts) {
                Map<String, Object> entry = new HashMap<>();
                entry.put("p", post);
                entries.add(entry);
            }
            Map<String, Object> reply = new HashMap<>();
            reply.put("u", viewed);
            reply.put("a", viewed);
            reply.put("p", entries);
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
