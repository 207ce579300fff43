// Stand-in for the Parse Android SDK's ParseObject: a record of one class, keyed by objectId, that
// is saved to and fetched from the in-process LocalBackend. Parcelable, so it can travel in an
// Intent: its own fields go along, objects it points to go as pointers.
package com.parse;

import android.os.Parcel;
import android.os.Parcelable;

import com.parse.boltsinternal.Task;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseObject implements Parcelable {
    public static final Creator<ParseObject> CREATOR = new Creator<>() {
        @Override
        public ParseObject createFromParcel(Parcel source) {
            ParseObject object = create(source.readString());
            object.objectId = source.readString();
            long created = source.readLong(), updated = source.readLong();
            object.createdAt = created < 0 ? null : new Date(created);
            object.updatedAt = updated < 0 ? null : new Date(updated);
            object.dataAvailable = source.readInt() != 0;
            try {
                JSONObject fields = new JSONObject(source.readString());
                for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    object.data.put(key, LocalBackend.fieldFromJson(key, fields.get(key)));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            return object;
        }

        @Override
        public ParseObject[] newArray(int size) {
            return new ParseObject[size];
        }
    };

    final String className;
    String objectId;
    Date createdAt;
    Date updatedAt;
    /** Values kept as String, Number, Boolean, Date, List, Map, ParseObject, ParseFile or ParseACL. */
    final Map<String, Object> data = new HashMap<>();
    /** False for a pointer: an object known by class and id whose fields were never fetched. */
    boolean dataAvailable = true;

    public ParseObject(String className) {
        this.className = className;
    }

    /** A new object of the class's own Java type (users and installations have their own). */
    static ParseObject create(String className) {
        // Only users and installations get their own Java type here, while the SDK's create
        // returns an instance of any subclass the app has registered for that class name.
        return switch (className) {
            case "_User" -> new ParseUser();
            case "_Installation" -> new ParseInstallation();
            default -> new ParseObject(className);
        };
    }

    public String getObjectId() {
        return objectId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public boolean isDataAvailable() {
        return dataAvailable;
    }

    public boolean isDataAvailable(String key) {
        return dataAvailable || data.containsKey(key);
    }

    public boolean has(String key) {
        return data.containsKey(key);
    }

    public Set<String> keySet() {
        return Collections.unmodifiableSet(data.keySet());
    }

    /** JSONObject and JSONArray values are kept as Map and List, as the backend returns them. */
    public void put(String key, Object value) {
        if (key == null || value == null) throw new IllegalArgumentException("key and value must not be null");
        data.put(key, LocalBackend.fromJson(value));
    }

    private Object value(String key) {
        if (!isDataAvailable(key)) {
            throw new IllegalStateException("No data for key '" + key + "' of " + className + " " + objectId
                    + ": the object has not been fetched");
        }
        return data.get(key);
    }

    public String getString(String key) {
        return value(key) instanceof String s ? s : null;
    }

    public Number getNumber(String key) {
        return value(key) instanceof Number n ? n : null;
    }

    public int getInt(String key) {
        return value(key) instanceof Number n ? n.intValue() : 0;
    }

    public long getLong(String key) {
        return value(key) instanceof Number n ? n.longValue() : 0L;
    }

    public double getDouble(String key) {
        return value(key) instanceof Number n ? n.doubleValue() : 0.0;
    }

    public boolean getBoolean(String key) {
        return value(key) instanceof Boolean b && b;
    }

    public Date getDate(String key) {
        return value(key) instanceof Date d ? d : null;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getList(String key) {
        return value(key) instanceof List<?> l ? (List<T>) l : null;
    }

    public JSONArray getJSONArray(String key) {
        return value(key) instanceof List<?> l ? (JSONArray) LocalBackend.toJson(l) : null;
    }

    public JSONObject getJSONObject(String key) {
        return value(key) instanceof Map<?, ?> m ? (JSONObject) LocalBackend.toJson(m) : null;
    }

    public ParseObject getParseObject(String key) {
        return value(key) instanceof ParseObject o ? o : null;
    }

    public ParseUser getParseUser(String key) {
        return value(key) instanceof ParseUser u ? u : null;
    }

    public ParseACL getACL() {
        return value("ACL") instanceof ParseACL acl ? acl : null;
    }

    @SuppressWarnings("unchecked")
    public <T extends ParseObject> Task<T> fetchInBackground() {
        return LocalBackend.task(() -> (T) LocalBackend.fetch(this));
    }

    @SuppressWarnings("unchecked")
    public <T extends ParseObject> void fetchInBackground(GetCallback<T> callback) {
        LocalBackend.async(() -> (T) LocalBackend.fetch(this), callback == null ? null : callback::done);
    }

    public void saveInBackground(SaveCallback callback) {
        LocalBackend.async(() -> LocalBackend.save(this), callback == null ? null : (r, e) -> callback.done(e));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(className);
        dest.writeString(objectId);
        dest.writeLong(createdAt == null ? -1 : createdAt.getTime());
        dest.writeLong(updatedAt == null ? -1 : updatedAt.getTime());
        dest.writeInt(dataAvailable ? 1 : 0);
        dest.writeString(LocalBackend.toJson(data).toString());
    }
}
