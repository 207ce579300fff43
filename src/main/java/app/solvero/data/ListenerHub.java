/*
 * Keeps one shared listener list and tells each listener that it became visible or hidden, holding
 * the list's monitor while iterating.
 */
package app.solvero.data;

import java.util.ArrayList;

public interface ListenerHub {
    static final ArrayList listeners = new ArrayList();

    public static void notifyVisibility(boolean visible) {
        synchronized (listeners) {
            listeners.forEach(new SetVisibilityConsumer(visible));
        }
    }
}
