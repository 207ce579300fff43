/*
 * Appends tagged log entries under a lock shared by every EntryLog instance, and renders the tags
 * in insertion order as "{a, b, }".
 */
package app.solvero.data;

import java.util.Iterator;
import java.util.LinkedList;

public final class EntryLog {
    public static final Object lock = new Object();
    public final LinkedList entries = new LinkedList();

    public final void addEntry(Class type, String tag, int priority) {
        // The lock is static, so separate logs also serialize against each other.
        synchronized (lock) {
            this.entries.add(new LogEntry(type, tag, priority));
            toString();
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("{");
        Iterator it = this.entries.iterator();
        while (it.hasNext()) {
            sb.append(((LogEntry) it.next()).tag);
            sb.append(", ");
        }
        sb.append("}");
        return sb.toString();
    }
}
