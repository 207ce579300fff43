/*
 * Per-listener action used by ListenerHub.notifyVisibility. It stores the visibility flag given at
 * construction, casts each element it receives to ProfileListener, and calls onVisible when the
 * flag is true or onHidden when it is false.
 */
package app.solvero.data;

import java.util.ArrayList;
import java.util.function.Consumer;

import listener.ProfileListener;

public final class SetVisibilityConsumer implements Consumer {
    public final boolean visible;

    public SetVisibilityConsumer(boolean visible) {
        this.visible = visible;
    }

    @Override
    public final void accept(Object obj) {
        ProfileListener profileListener = (ProfileListener) obj;
        ArrayList arrayList = ListenerHub.listeners;
        boolean visible = this.visible;
        if (visible) {
            profileListener.onVisible();
        } else {
            profileListener.onHidden();
        }
    }
}
