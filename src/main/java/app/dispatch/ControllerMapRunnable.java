/*
 * Defers a call handing a controller and a parameter map to one of two static controller methods,
 * picked by kind.
 */
package app.dispatch;

import com.inmobi.ads.controllers.e_2;

import java.util.Map;

public final class ControllerMapRunnable
implements Runnable {
    public final e_2 controller;
    public final Map params;
    public final int kind;

    public ControllerMapRunnable(e_2 controller, Map map, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.params = map;
    }

    @Override
    public final void run() {
        // Kind 0 exits the switch to p below; any other kind calls u, and the same map reference
        // goes to either.
        switch (this.kind) {
            default: {
                e_2.u(this.controller, this.params);
                return;
            }
            case 0: 
        }
        e_2.p(this.controller, this.params);
    }
}
