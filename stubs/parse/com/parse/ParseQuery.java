// Stand-in for the Parse Android SDK's ParseQuery: finds stored objects of one class in LocalBackend.
package com.parse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ParseQuery<T extends ParseObject> {
    private final String className;
    private final Map<String, Object> equalTo = new LinkedHashMap<>();

    /**
     * Package-private here, unlike the SDK's public constructor, so code outside com.parse must go
     * through getQuery.
     */
    ParseQuery(String className) {
        this.className = className;
    }

    public static <T extends ParseObject> ParseQuery<T> getQuery(String className) {
        return new ParseQuery<>(className);
    }

    /** Matches an equal value, or, on an array field, an array holding the value. */
    public ParseQuery<T> whereEqualTo(String key, Object value) {
        equalTo.put(key, LocalBackend.fromJson(value));
        return this;
    }

    public void findInBackground(FindCallback<T> callback) {
        LocalBackend.async(this::find, callback == null ? null : callback::done);
    }

    public void getFirstInBackground(GetCallback<T> callback) {
        LocalBackend.async(() -> {
            List<T> found = find();
            if (found.isEmpty()) throw new ParseException(ParseException.OBJECT_NOT_FOUND, "no results found for query");
            return found.get(0);
        }, callback == null ? null : callback::done);
    }

    @SuppressWarnings("unchecked")
    private List<T> find() {
        List<T> found = new ArrayList<>();
        for (ParseObject object : LocalBackend.find(className, this::matches)) found.add((T) object);
        return found;
    }

    private boolean matches(ParseObject object) {
        for (Map.Entry<String, Object> e : equalTo.entrySet()) {
            Object stored = e.getKey().equals("objectId") ? object.objectId : object.data.get(e.getKey());
            Object wanted = e.getValue();
            boolean match = stored instanceof List<?> list && !(wanted instanceof List)
                    ? list.stream().anyMatch(item -> LocalBackend.same(item, wanted))
                    : LocalBackend.same(stored, wanted);
            if (!match) return false;
        }
        return true;
    }
}
