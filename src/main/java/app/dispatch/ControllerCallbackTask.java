package app.dispatch;

import com.inmobi.ads.controllers.a_2$f;

/** Runs a controller callback selected by type. */
public final class ControllerCallbackTask implements Runnable {
    /** Controller instance. */
    public final com.inmobi.ads.controllers.a_2 controller;

    /** Type for selecting the method to run. */
    public final int method;

    /**
     * The controller and method given here are the ones run.
     */
    public ControllerCallbackTask(com.inmobi.ads.controllers.a_2 controller, int method) {
        this.method = method;
        this.controller = controller;
    }

    @Override
    public final void run() {
        // 0 runs d, 1 runs a_2$f.b, and any other value, negative too, runs a_2$f.a.
        switch (method) {
            case 0:
                com.inmobi.ads.controllers.a_2.d(controller);
                break;

            case 1:
                a_2$f.b(controller);
                break;

            default:
                a_2$f.a(controller);
                break;
        }
    }
}
