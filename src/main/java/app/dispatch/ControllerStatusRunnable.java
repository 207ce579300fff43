/*
 * Defers a call handing a controller and an ad request status to one of two static controller
 * methods, picked by kind.
 */
package app.dispatch;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.controllers.e_2;

public final class ControllerStatusRunnable
implements Runnable {
    public final e_2 controller;
    public final InMobiAdRequestStatus status;
    public final int kind;

    public ControllerStatusRunnable(e_2 controller, InMobiAdRequestStatus inMobiAdRequestStatus, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.status = inMobiAdRequestStatus;
    }

    @Override
    public final void run() {
        // Kind 0 leaves the switch and reaches t below; any other kind passes the same status to o
        // and returns early.
        switch (this.kind) {
            default: {
                e_2.o(this.controller, this.status);
                return;
            }
            case 0: 
        }
        e_2.t(this.controller, this.status);
    }
}
