/*
 * Makes a Pool usable from several threads by running acquire and release while holding one
 * private lock object, so the calls are serialized.
 */
package sync;

import runtime.Intrinsics;

public final class SynchronizedPool extends Pool {
    public final Object lock;

    public SynchronizedPool(int i) {
        super(i);
        this.lock = new Object();
    }

    @Override
    public final boolean release(Object obj) {
        boolean released;
        // A null instance is rejected before the lock is taken.
        Intrinsics.checkNotNullParameter(obj, "instance");
        synchronized (this.lock) {
            released = super.release(obj);
        }
        return released;
    }

    @Override
    public final Object acquire() {
        Object acquired;
        synchronized (this.lock) {
            acquired = super.acquire();
        }
        return acquired;
    }
}
