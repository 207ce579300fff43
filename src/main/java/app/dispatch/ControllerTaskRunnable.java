/*
 * Defers one of three static calls on a stored controller, with kind choosing which one runs.
 */
package app.dispatch;

import com.inmobi.ads.controllers.e_2;

public final class ControllerTaskRunnable
implements Runnable {
    public final e_2 controller;
    public final int kind;

    public ControllerTaskRunnable(e_2 controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void run() {
        // Kind 0 falls out to k, kind 1 calls l, and every other kind, such as 2 or -1, calls m.
        switch (this.kind) {
            default: {
                e_2.m(this.controller);
                return;
            }
            case 1: {
                e_2.l(this.controller);
                return;
            }
            case 0: 
        }
        e_2.k(this.controller);
    }
}
