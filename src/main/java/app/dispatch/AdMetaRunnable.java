/*
 * Defers a call passing a controller and ad metadata to one of two static controller methods,
 * picked by kind.
 */
package app.dispatch;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.controllers.b_2;

public final class AdMetaRunnable
implements Runnable {
    public final b_2 controller;
    public final AdMetaInfo info;
    public final int kind;

    public AdMetaRunnable(b_2 controller, AdMetaInfo info, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.info = info;
    }

    @Override
    public final void run() {
        // Kind 0 leaves the switch and reaches b below; any other kind, such as 5, runs a and
        // returns.
        switch (this.kind) {
            default: {
                b_2.a(this.controller, this.info);
                return;
            }
            case 0: 
        }
        b_2.b(this.controller, this.info);
    }
}
