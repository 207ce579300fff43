/*
 * Immutable record of one EntryLog entry: the class it concerns, a text tag and an integer
 * priority.
 */
package app.solvero.data;

public final class LogEntry {
    public final Class type;
    public final String tag;
    public final int priority;

    public LogEntry(Class type, String tag, int priority) {
        this.type = type;
        this.tag = tag;
        this.priority = priority;
    }
}
