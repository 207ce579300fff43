/*
 * Defers one of three static calls on a stored controller, with kind choosing which one runs.
 */
package app.dispatch;

import com.inmobi.ads.controllers.d_2;

public final class ControllerRunnable
implements Runnable {
    public final d_2 controller;
    public final int kind;

    public ControllerRunnable(d_2 controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void run() {
        // Kind 0 exits the switch and calls y, kind 1 calls B, and any other kind, such as 2,
        // calls z.
        switch (this.kind) {
            default: {
                d_2.z(this.controller);
                return;
            }
            case 1: {
                d_2.B(this.controller);
                return;
            }
            case 0: 
        }
        d_2.y(this.controller);
    }
}
