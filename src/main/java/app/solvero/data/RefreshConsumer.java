/*
 * Callback for iterating the listener list: it casts each element to ProfileListener and calls
 * onRefresh, so a non-listener element throws ClassCastException.
 */
package app.solvero.data;

import java.util.ArrayList;
import java.util.function.Consumer;

import listener.ProfileListener;

public final class RefreshConsumer implements Consumer {
    public RefreshConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        ProfileListener profileListener = (ProfileListener) obj;
        ArrayList arrayList = ListenerHub.listeners;
        profileListener.onRefresh();
    }
}
