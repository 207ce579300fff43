/*
 * Base type for code notified with the set of invalidated tables.
 */
package app.solvero.room;

import java.util.Set;

public abstract class InvalidationObserver {
    public abstract void onTablesInvalidated(Set tables);
}
