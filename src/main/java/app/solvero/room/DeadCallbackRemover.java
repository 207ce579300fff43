/*
 * A RemoteCallbackList that, when a registered callback's process dies, removes that client's
 * entry from the service's client names, using the Integer cookie given at registration as the
 * key.
 */
package app.solvero.room;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

public final class DeadCallbackRemover extends RemoteCallbackList {
    public final MultiInstanceInvalidationService service;

    public DeadCallbackRemover(MultiInstanceInvalidationService service) {
        super();
        this.service = service;
    }

    @Override
    public final void onCallbackDied(IInterface callback, Object cookie) {
        // Throws on a null callback or cookie, and the cast fails for any other callback type.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((MultiInstanceInvalidationCallback) callback, "callback");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cookie, "cookie");
        service.getClientNames$room_runtime_release().remove((Integer) cookie);
    }
}
