package app.dispatch;

import com.inmobi.media.ib;

/** Runs a controller callback with its data. */
public final class ControllerTask implements Runnable {
    /** Controller instance. */
    public final com.inmobi.ads.controllers.a_2 controller;

    /** Controller data. */
    public final ib payload;

    /** Selects the callback to run. */
    public final int kind;

    /**
     * The task runs with exactly the controller, payload and kind given here.
     */
    public ControllerTask(com.inmobi.ads.controllers.a_2 controller, ib payload, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // kind 0 runs b; every other value, negative ones included, runs c.
        switch (kind) {
            case 0:
                com.inmobi.ads.controllers.a_2.b(controller, payload);
                break;

            default:
                com.inmobi.ads.controllers.a_2.c(controller, payload);
                break;
        }
    }
}
