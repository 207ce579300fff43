package app.solvero.room;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

/**
 * Unregisters callbacks automatically once their hosting process dies.
 */
public final class DeadCallbackRemover extends RemoteCallbackList {
    public final MultiInstanceInvalidationService service;

    public DeadCallbackRemover(MultiInstanceInvalidationService service) {
        super();
        this.service = service;
    }

    @Override
    public final void onCallbackDied(IInterface callback, Object cookie) {
        e7.h_2.f((MultiInstanceInvalidationCallback) callback, "callback");
        e7.h_2.f(cookie, "cookie");
        // The cookie must be the Integer given at registration, or this cast throws.
        service.c.remove((Integer) cookie);
    }
}
