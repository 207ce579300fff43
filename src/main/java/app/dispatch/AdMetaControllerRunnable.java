/*
 * Defers a call that hands a controller and ad metadata to one of two static controller methods,
 * picked by kind.
 */
package app.dispatch;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.controllers.d_2;

public final class AdMetaControllerRunnable
implements Runnable {
    public final d_2 controller;
    public final AdMetaInfo info;
    public final int kind;

    public AdMetaControllerRunnable(d_2 controller, AdMetaInfo adMetaInfo, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.info = adMetaInfo;
    }

    @Override
    public final void run() {
        // Kind 0 falls out of the switch to the C call below; every other kind, negative ones
        // included, calls A.
        switch (this.kind) {
            default: {
                d_2.A(this.controller, this.info);
                return;
            }
            case 0: 
        }
        d_2.C(this.controller, this.info);
    }
}
