/*
 * Holds a controller, a weak reference and a mode; when run, it passes the controller and
 * reference unchanged to one of two static methods on a_2.k, chosen by the mode.
 */
package app.dispatch;

import com.inmobi.ads.controllers.a_2;

import java.lang.ref.WeakReference;

/** Runs one of the two ad controller callbacks, chosen by mode. */
public final class ControllerTask2 implements Runnable {
    public final int mMode;
    public final a_2 mArg1;
    public final WeakReference mArg2;

    public ControllerTask2(a_2 adController, WeakReference weakReference, int i) {
        this.mMode = i;
        this.mArg1 = adController;
        this.mArg2 = weakReference;
    }

    @Override
    public final void run() {
        switch (this.mMode) {
            case 0:
                a_2.k.a(this.mArg1, this.mArg2);
                return;
            // Any mode other than 0 lands here, not only 1.
            default:
                a_2.k.b(this.mArg1, this.mArg2);
                return;
        }
    }
}
