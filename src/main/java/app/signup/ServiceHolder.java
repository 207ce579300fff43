/*
 * Answers session, activity and feature queries by delegating to the ServiceHolder held in an
 * AtomicReference, and registers a DeferredRegistration with the source on construction. While the
 * reference is empty, getSession returns EMPTY and both checks return false.
 */
package app.signup;

import components.DeferredValue;

import app.solvero.action.DeferredRegistration;

import java.util.concurrent.atomic.AtomicReference;

public final class ServiceHolder {

    public static final ProcessUtils EMPTY = new ProcessUtils();
    /**
     * Read on every query, so a value set later takes effect without rebuilding this holder.
     */
    public final AtomicReference reference;
    public final DeferredValue source;

    public ServiceHolder(DeferredValue source) {
        AtomicReference ref = new AtomicReference<>();
        this.reference = ref;
        this.source = source;
        source.onAvailable(new DeferredRegistration(this, 23));
    }

    public final ProcessUtils getSession(String s) {
        ServiceHolder holder = (ServiceHolder) reference.get();
        return holder == null ? EMPTY : holder.getSession(s);
    }

    public final boolean isActive() {
        ServiceHolder holder = (ServiceHolder) reference.get();
        return holder != null && holder.isActive();
    }

    public final boolean hasFeature(String s) {
        ServiceHolder holder = (ServiceHolder) reference.get();
        return holder != null && holder.hasFeature(s);
    }
}
