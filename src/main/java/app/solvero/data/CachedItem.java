/*
 * Immutable serializable record of a cached string entry, holding its key, value, timestamp and
 * count, plus a flagged marker that can be changed later.
 */
package app.solvero.data;

import java.io.Serializable;

public final class CachedItem implements Serializable {
    public final String key;
    public final String value;
    public final long timestamp;
    public final int count;
    public boolean flagged;

    /**
     * The parameter order (key, timestamp, count, value, flagged) differs from the field order, so
     * callers must pass the value fourth, not second.
     */
    public CachedItem(String key, long timestamp, int count, String value, boolean flagged) {
        this.key = key;
        this.value = value;
        this.flagged = flagged;
        this.count = count;
        this.timestamp = timestamp;
    }
}
