// Stand-in for the app's Parse backend, in-process: objects by class and objectId, users with
// their passwords and session tokens, config values, saved files and a table of cloud functions.
// Not part of the Parse SDK's API; tests and start code use it to set up and inspect the backend.
package com.parse;

import android.os.Handler;
import android.os.Looper;

import com.parse.boltsinternal.Task;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LocalBackend {
    /** A cloud function: gets the call's parameters and the calling user (null when logged out). */
    public interface CloudFunction {
        Object call(Map<String, Object> params, ParseUser user) throws ParseException;
    }

    interface Work<T> {
        T run() throws ParseException;
    }

    /** How many levels of pointers a returned object carries with their fields filled in. */
    private static final int DEPTH = 3;

    private static final Map<String, Map<String, ParseObject>> objects = new HashMap<>();
    private static final Map<String, String> passwords = new HashMap<>(); // user id -> password
    private static final Map<String, String> sessions = new HashMap<>(); // session token -> user id
    private static final Map<String, Object> config = new HashMap<>();
    private static final Map<String, byte[]> files = new HashMap<>();
    private static final Map<String, CloudFunction> functions = new HashMap<>();
    /** The objects whose fields export is copying at the moment (class:id). */
    private static final java.util.Set<String> exporting = new java.util.HashSet<>();
    private static ParseUser currentUser;
    private static ParseInstallation installation;
    private static ParseConfig currentConfig;
    private static long sequence;
    private static File filesDir = new File(System.getProperty("java.io.tmpdir"), "parse-files");

    static {
        CloudCode.defineAll();
    }

    private LocalBackend() {
    }

    // ---- public API for tests, start code and cloud functions

    /** Empties the store, users, sessions, config and files, and logs out. Cloud functions stay defined. */
    public static synchronized void reset() {
        objects.clear();
        passwords.clear();
        sessions.clear();
        config.clear();
        files.clear();
        currentUser = null;
        installation = null;
        currentConfig = null;
        sequence = 0;
    }

    public static void load(String json) throws JSONException {
        load(new JSONObject(json));
    }

    /**
     * Adds starting data: {"config": {key: value}, "users": [{"username", "password", "sessionToken"?,
     * other fields}], "objects": {className: [{"objectId"?, "createdAt"?, fields}]}, "currentUser": username?}.
     * Field values are JSON; {"__type": "Pointer", "className", "objectId"}, {"__type": "Date", "iso"} and
     * {"__type": "File", "name", "url"} give pointers, dates and files.
     */
    public static synchronized void load(JSONObject json) throws JSONException {
        JSONObject cfg = json.optJSONObject("config");
        if (cfg != null) {
            for (Iterator<String> keys = cfg.keys(); keys.hasNext(); ) {
                String key = keys.next();
                setConfig(key, cfg.get(key));
            }
        }
        JSONArray users = json.optJSONArray("users");
        for (int i = 0; users != null && i < users.length(); i++) {
            JSONObject u = users.getJSONObject(i);
            ParseObject user = record("_User", u);
            if (u.has("password")) passwords.put(user.objectId, u.getString("password"));
            if (u.has("sessionToken")) sessions.put(u.getString("sessionToken"), user.objectId);
        }
        JSONObject classes = json.optJSONObject("objects");
        if (classes != null) {
            for (Iterator<String> names = classes.keys(); names.hasNext(); ) {
                String className = names.next();
                JSONArray list = classes.getJSONArray(className);
                for (int i = 0; i < list.length(); i++) record(className, list.getJSONObject(i));
            }
        }
        String current = json.optString("currentUser", null);
        if (current != null) {
            ParseObject user = userNamed(current);
            if (user == null) throw new JSONException("currentUser " + current + " is not among the users");
            currentUser = session(user);
        }
    }

    /** Defines (or replaces) the cloud function called by ParseCloud under this name. */
    public static synchronized void define(String name, CloudFunction function) {
        functions.put(name, function);
    }

    /** Sets a config value; the app sees it after its next ParseConfig fetch. */
    public static synchronized void setConfig(String key, Object value) {
        if (value == null || value == JSONObject.NULL) config.remove(key);
        else config.put(key, fromJson(value));
    }

    /** A copy of the stored object, or null when there is none. */
    public static synchronized ParseObject get(String className, String objectId) {
        ParseObject stored = table(className).get(objectId);
        return stored == null ? null : (ParseObject) export(stored, 0);
    }

    /** Copies of the stored objects of a class that pass the filter, in the order they were first saved. */
    public static synchronized List<ParseObject> find(String className, Predicate<ParseObject> filter) {
        List<ParseObject> found = new ArrayList<>();
        // No ACL is checked, so objects that the current user could not read on Parse Server are
        // returned too.
        for (ParseObject stored : table(className).values()) {
            ParseObject copy = (ParseObject) export(stored, 0);
            if (filter.test(copy)) found.add(copy);
        }
        return found;
    }

    /**
     * Stores the object's fields (a new object gets an id and createdAt), saving unsaved objects it
     * points to first. Returns the object, now carrying its id and dates.
     */
    public static synchronized ParseObject save(ParseObject object) throws ParseException {
        Map<String, ParseObject> table = table(object.className);
        ParseObject stored = object.objectId == null ? null : table.get(object.objectId);
        Date now = new Date();
        if (stored == null) {
            stored = ParseObject.create(object.className);
            // An objectId the store lacks makes a new object under that id here, where Parse
            // Server answers an update of a missing object with OBJECT_NOT_FOUND.
            stored.objectId = object.objectId != null ? object.objectId : newId(object.className);
            stored.createdAt = now;
        }
        // Every field the object holds is written, not only the changed ones the SDK would send,
        // so a stale local value overwrites a newer stored one.
        for (Map.Entry<String, Object> e : object.data.entrySet()) stored.data.put(e.getKey(), internal(e.getValue()));
        stored.updatedAt = now;
        table.put(stored.objectId, stored);
        object.objectId = stored.objectId;
        object.createdAt = stored.createdAt;
        object.updatedAt = now;
        return object;
    }

    public static synchronized void delete(String className, String objectId) {
        table(className).remove(objectId);
        if (className.equals("_User")) {
            passwords.remove(objectId);
            sessions.values().removeIf(objectId::equals);
        }
    }

    /** The bytes of a saved file by its stored name, or null. */
    public static synchronized byte[] file(String name) {
        return files.get(name);
    }

    // ---- for the SDK classes

    /** A copy of a config value, or null. */
    static synchronized Object configValue(String key) {
        return export(config.get(key), 0);
    }

    /** The size of all saved files. */
    static synchronized long storedBytes() {
        return files.values().stream().mapToLong(bytes -> bytes.length).sum();
    }

    static synchronized void setFilesDir(File dir) {
        filesDir = dir;
    }

    /** Runs the work now, then delivers its outcome to the callback on the main looper. */
    static <T> void async(Work<T> work, BiConsumer<T, ParseException> callback) {
        T result = null;
        ParseException error = null;
        try {
            // The work runs at once on the calling thread, not in the background as in the SDK;
            // only the callback is posted, so a call made on the main thread blocks it until the
            // work ends.
            result = work.run();
        } catch (ParseException e) {
            error = e;
        }
        if (callback == null) return;
        T r = result;
        ParseException e = error;
        new Handler(Looper.getMainLooper()).post(() -> callback.accept(r, e));
    }

    static <T> Task<T> task(Work<T> work) {
        try {
            // The work also runs synchronously here, so the returned Task is already finished.
            return Task.forResult(work.run());
        } catch (ParseException e) {
            return Task.forError(e);
        }
    }

    static synchronized ParseUser currentUser() {
        return currentUser;
    }

    static synchronized ParseInstallation installation() {
        if (installation == null) {
            installation = new ParseInstallation();
            installation.put("installationId", UUID.randomUUID().toString());
            installation.put("deviceType", "android");
        }
        return installation;
    }

    static synchronized Void signUp(ParseUser user) throws ParseException {
        String username = user.has("username") ? user.getUsername() : null;
        if (username == null || username.isEmpty()) throw new ParseException(ParseException.USERNAME_MISSING, "Username is missing or empty");
        if (user.password == null || user.password.isEmpty()) throw new ParseException(ParseException.PASSWORD_MISSING, "Password is missing or empty");
        if (userNamed(username) != null) throw new ParseException(ParseException.USERNAME_TAKEN, "Account already exists for this username.");
        String email = user.has("email") ? user.getEmail() : null;
        if (email != null && !find("_User", u -> email.equalsIgnoreCase(((ParseUser) u).getEmail())).isEmpty()) {
            throw new ParseException(ParseException.EMAIL_TAKEN, "Account already exists for this email address.");
        }
        save(user);
        passwords.put(user.objectId, user.password);
        user.password = null;
        user.sessionToken = newToken(user.objectId);
        currentUser = user;
        return null;
    }

    static synchronized ParseUser logIn(String username, String password) throws ParseException {
        ParseObject stored = username == null ? null : userNamed(username);
        // As the Parse server does, the email is accepted as the username: sign-up makes a random username.
        for (ParseObject u : table("_User").values()) if (stored == null && username != null && username.equalsIgnoreCase((String) u.data.get("email"))) stored = u;
        if (stored == null || !Objects.equals(passwords.get(stored.objectId), password)) {
            throw new ParseException(ParseException.OBJECT_NOT_FOUND, "Invalid username/password.");
        }
        currentUser = session(stored);
        return currentUser;
    }

    static synchronized boolean passwordIs(String userId, String password) {
        return Objects.equals(passwords.get(userId), password);
    }

    static synchronized void setPassword(String userId, String password) {
        passwords.put(userId, password);
    }

    /** Removes a field from the object and from its stored copy. */
    static synchronized void unset(ParseObject object, String key) {
        ParseObject stored = table(object.className).get(object.objectId);
        if (stored != null) stored.data.remove(key);
        object.data.remove(key);
    }

    static synchronized ParseUser become(String sessionToken) throws ParseException {
        String id = sessionToken == null ? null : sessions.get(sessionToken);
        ParseObject stored = id == null ? null : table("_User").get(id);
        if (stored == null) throw new ParseException(ParseException.INVALID_SESSION_TOKEN, "Invalid session token");
        ParseUser user = (ParseUser) export(stored, 0);
        user.sessionToken = sessionToken;
        currentUser = user;
        return user;
    }

    /** Ends the current user's session on the backend too. */
    static synchronized Void logOut() {
        if (currentUser != null && currentUser.sessionToken != null) sessions.remove(currentUser.sessionToken);
        currentUser = null;
        return null;
    }

    /** Refreshes the object's fields in place from the store. */
    static synchronized ParseObject fetch(ParseObject object) throws ParseException {
        if (object instanceof ParseUser u && u.sessionToken != null && !sessions.containsKey(u.sessionToken)) {
            throw new ParseException(ParseException.INVALID_SESSION_TOKEN, "Invalid session token");
        }
        ParseObject stored = object.objectId == null ? null : table(object.className).get(object.objectId);
        if (stored == null) throw new ParseException(ParseException.OBJECT_NOT_FOUND, "Object not found.");
        ParseObject copy = (ParseObject) export(stored, 0);
        object.data.clear();
        object.data.putAll(copy.data);
        object.createdAt = copy.createdAt;
        object.updatedAt = copy.updatedAt;
        object.dataAvailable = true;
        return object;
    }

    static synchronized ParseConfig currentConfig() {
        return currentConfig != null ? currentConfig : new ParseConfig(new HashMap<>());
    }

    @SuppressWarnings("unchecked")
    static synchronized ParseConfig fetchConfig() {
        currentConfig = new ParseConfig((Map<String, Object>) export(config, 0));
        return currentConfig;
    }

    static synchronized Void saveFile(ParseFile file) throws ParseException {
        if (file.url != null) return null;
        try {
            byte[] bytes = file.data != null ? file.data : Files.readAllBytes(file.file.toPath());
            // The prefix is the counter in 32 hex digits, not random as on Parse Server, and
            // characters other than letters, digits, dot, underscore and hyphen become
            // underscores.
            String name = String.format("%032x", ++sequence) + "_" + file.name.replaceAll("[^A-Za-z0-9._-]", "_");
            File target = new File(filesDir, name);
            filesDir.mkdirs();
            Files.write(target.toPath(), bytes);
            files.put(name, bytes);
            file.name = name;
            file.data = bytes;
            file.url = "file://" + target.getAbsolutePath();
        } catch (IOException e) {
            throw new ParseException(ParseException.OTHER_CAUSE, "Could not save file " + file.name + ": " + e.getMessage());
        }
        return null;
    }

    /** Runs a cloud function on copies of the parameters, as the current session's user. */
    @SuppressWarnings("unchecked")
    static synchronized Object call(String name, Map<String, ?> params) throws ParseException {
        CloudFunction function = functions.get(name);
        if (function == null) throw new ParseException(ParseException.SCRIPT_ERROR, "Invalid function: \"" + name + "\"");
        ParseUser user = null;
        if (currentUser != null && currentUser.sessionToken != null) {
            String id = sessions.get(currentUser.sessionToken);
            if (id == null) throw new ParseException(ParseException.INVALID_SESSION_TOKEN, "Invalid session token");
            ParseObject stored = table("_User").get(id);
            if (stored != null) user = (ParseUser) export(stored, 0);
        }
        Map<String, Object> args = params == null ? new HashMap<>() : (Map<String, Object>) export(params, 0);
        try {
            return export(function.call(args, user), 0);
        } catch (RuntimeException e) {
            throw new ParseException(ParseException.SCRIPT_ERROR, String.valueOf(e));
        }
    }

    // ---- values

    /** Equality as a query sees it: numbers by value, objects by class and id, files by name. */
    static boolean same(Object a, Object b) {
        if (a instanceof Number x && b instanceof Number y) {
            return x instanceof Double || x instanceof Float || y instanceof Double || y instanceof Float
                    ? x.doubleValue() == y.doubleValue() : x.longValue() == y.longValue();
        }
        if (a instanceof ParseObject x && b instanceof ParseObject y) {
            return x.className.equals(y.className) && x.objectId != null && x.objectId.equals(y.objectId);
        }
        if (a instanceof ParseFile x && b instanceof ParseFile y) return Objects.equals(x.name, y.name);
        return Objects.equals(a, b);
    }

    /** JSON to stored values: objects become Maps (or pointers, dates, files by "__type"), arrays Lists. */
    static Object fromJson(Object value) {
        if (value instanceof JSONObject o) {
            switch (o.optString("__type")) {
                case "Pointer":
                    return pointer(o.optString("className"), o.optString("objectId"));
                case "Date":
                    return Date.from(Instant.parse(o.optString("iso")));
                case "File":
                    return ParseFile.saved(o.optString("name"), o.optString("url"));
                default:
                    Map<String, Object> map = new HashMap<>();
                    for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        if (!o.isNull(key)) map.put(key, fromJson(o.opt(key)));
                    }
                    return map;
            }
        }
        if (value instanceof JSONArray a) {
            List<Object> list = new ArrayList<>(a.length());
            for (int i = 0; i < a.length(); i++) list.add(a.isNull(i) ? null : fromJson(a.opt(i)));
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    /** A field's value from JSON; the "ACL" field holds a ParseACL. */
    @SuppressWarnings("unchecked")
    static Object fieldFromJson(String key, Object value) {
        return key.equals("ACL") && value instanceof JSONObject ? new ParseACL((Map<String, Object>) fromJson(value)) : fromJson(value);
    }

    /** Stored values to JSON, the reverse of fieldFromJson. */
    static Object toJson(Object value) {
        try {
            if (value instanceof List<?> list) {
                JSONArray a = new JSONArray();
                for (Object item : list) a.put(toJson(item));
                return a;
            }
            if (value instanceof Map<?, ?> map) {
                JSONObject o = new JSONObject();
                for (Map.Entry<?, ?> e : map.entrySet()) o.put(String.valueOf(e.getKey()), toJson(e.getValue()));
                return o;
            }
            if (value instanceof ParseObject p) {
                return new JSONObject().put("__type", "Pointer").put("className", p.className).put("objectId", p.objectId);
            }
            if (value instanceof Date d) return new JSONObject().put("__type", "Date").put("iso", d.toInstant().toString());
            if (value instanceof ParseFile f) return new JSONObject().put("__type", "File").put("name", f.name).put("url", f.url);
            if (value instanceof ParseACL acl) return toJson(acl.permissions);
            return value == null ? JSONObject.NULL : value;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A copy for the app: pointers to stored objects are filled in, DEPTH levels deep. */
    private static Object export(Object value, int depth) {
        // Unlike Parse Server, which returns a pointer field as a bare pointer unless the query
        // asks to include it, every copy here carries the objects it points to with their fields
        // filled in, up to DEPTH levels, so the app sees data that a real fetch would leave
        // unfetched.
        if (value instanceof ParseObject p) {
            ParseObject copy = ParseObject.create(p.className);
            copy.objectId = p.objectId;
            ParseObject source = p.dataAvailable ? p : p.objectId == null ? null : table(p.className).get(p.objectId);
            String key = p.className + ":" + p.objectId;
            // An object met again inside itself (a page's comic within that comic) stays a pointer there.
            if (source == null || depth > DEPTH || (p.objectId != null && exporting.contains(key))) {
                copy.dataAvailable = false;
                return copy;
            }
            copy.createdAt = source.createdAt;
            copy.updatedAt = source.updatedAt;
            exporting.add(key);
            for (Map.Entry<String, Object> e : source.data.entrySet()) copy.data.put(e.getKey(), export(e.getValue(), depth + 1));
            exporting.remove(key);
            return copy;
        }
        if (value instanceof List<?> list) {
            List<Object> copy = new ArrayList<>(list.size());
            for (Object item : list) copy.add(export(item, depth));
            return copy;
        }
        if (value instanceof Map<?, ?> map) {
            Map<String, Object> copy = new HashMap<>();
            for (Map.Entry<?, ?> e : map.entrySet()) copy.put(String.valueOf(e.getKey()), export(e.getValue(), depth));
            return copy;
        }
        if (value instanceof Date d) return new Date(d.getTime());
        if (value instanceof JSONObject || value instanceof JSONArray) return fromJson(value);
        return value;
    }

    /** A value as the store keeps it: objects become pointers, unsaved ones are saved first. */
    private static Object internal(Object value) throws ParseException {
        if (value instanceof ParseObject p) {
            if (p.objectId == null) save(p);
            return pointer(p.className, p.objectId);
        }
        if (value instanceof List<?> list) {
            List<Object> copy = new ArrayList<>(list.size());
            for (Object item : list) copy.add(internal(item));
            return copy;
        }
        if (value instanceof Map<?, ?> map) {
            Map<String, Object> copy = new HashMap<>();
            for (Map.Entry<?, ?> e : map.entrySet()) copy.put(String.valueOf(e.getKey()), internal(e.getValue()));
            return copy;
        }
        if (value instanceof Date d) return new Date(d.getTime());
        return value;
    }

    private static ParseObject pointer(String className, String objectId) {
        ParseObject p = ParseObject.create(className);
        p.objectId = objectId;
        p.dataAvailable = false;
        return p;
    }

    // ---- store

    private static Map<String, ParseObject> table(String className) {
        return objects.computeIfAbsent(className, k -> new LinkedHashMap<>());
    }

    private static ParseObject record(String className, JSONObject json) throws JSONException {
        ParseObject r = ParseObject.create(className);
        Date now = new Date();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.get(key);
            switch (key) {
                case "objectId" -> r.objectId = json.getString(key);
                case "createdAt" -> r.createdAt = Date.from(Instant.parse(json.getString(key)));
                case "updatedAt" -> r.updatedAt = Date.from(Instant.parse(json.getString(key)));
                case "password", "sessionToken" -> { }
                default -> {
                    if (value != JSONObject.NULL) r.data.put(key, fieldFromJson(key, value));
                }
            }
        }
        if (r.objectId == null) r.objectId = newId(className);
        if (r.createdAt == null) r.createdAt = now;
        if (r.updatedAt == null) r.updatedAt = r.createdAt;
        table(className).put(r.objectId, r);
        return r;
    }

    private static ParseObject userNamed(String username) {
        for (ParseObject u : table("_User").values()) if (username.equals(u.data.get("username"))) return u;
        return null;
    }

    /** A copy of the stored user with a new session. */
    private static ParseUser session(ParseObject stored) {
        ParseUser user = (ParseUser) export(stored, 0);
        user.sessionToken = newToken(stored.objectId);
        return user;
    }

    private static String newToken(String userId) {
        // Tokens come from the same counter, so they are predictable, unlike the server's random
        // ones.
        String token = "r:" + String.format("%032x", ++sequence);
        sessions.put(token, userId);
        return token;
    }

    private static String newId(String className) {
        String id;
        do {
            // Ids come from the shared counter, zero-padded to ten digits (sequence 7 gives
            // 0000000007), where Parse Server picks ten random alphanumeric characters; the loop
            // skips ids that loaded data already uses.
            id = String.format("%010d", ++sequence);
        } while (table(className).containsKey(id));
        return id;
    }
}
