/*
 * Defers a call passing a controller and ad metadata to one of two static controller methods,
 * picked by kind.
 */
package app.dispatch;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.controllers.c_2;

public final class ControllerAdRunnable
implements Runnable {
    public final c_2 controller;
    public final AdMetaInfo info;
    public final int kind;

    public ControllerAdRunnable(c_2 controller, AdMetaInfo info, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.info = info;
    }

    @Override
    public final void run() {
        // Only kind 0 reaches the z call after the switch; all other kinds call y and return
        // early.
        switch (this.kind) {
            default: {
                c_2.y(this.controller, this.info);
                return;
            }
            case 0: 
        }
        c_2.z(this.controller, this.info);
    }
}
