/*
 * Runs one of four deferred actions, picked by kind, each taking its inputs from the five Object
 * fields cast to the types that action needs. Kinds 0, 2 and 3 pass all five values to a static
 * method of a library class. Kind 1 flushes and releases an AudioTrack itself and then does the
 * follow-up bookkeeping. Any other kind makes run return without effect, and fields whose runtime
 * types don't match the chosen kind throw ClassCastException at the cast.
 */
package app.dispatch2;

import O0.J_2;
import android.app.Activity;
import android.media.AudioTrack;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.FrameLayout;
import app.dispatch.DispatchTask;
import com.applovin.impl.M2_2;
import com.applovin.impl.de;
import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.impl.mediation.g;
import com.applovin.impl.w4_2;
import com.inmobi.media.f2_2;
import com.inmobi.media.h2_2;
import com.inmobi.media.h2_2$b_2$a;
import m3.c_2;

/**
 * The library cases of TaskRunnable, moved here unchanged: InMobi (0), media3 AudioTrack release
 * (1) and AppLovin (2, 3). R8 merged them into the app's runnable; the served libraries hold the
 * real code, so this file stays left out of the build.
 */
final class TaskRunnableLibrary implements Runnable {
    /**
     * kind picks the branch in run, and that branch decides how the five Object fields below are
     * cast.
     */
    public final int kind;
    public final Object payload;
    public final Object secondPayload;
    public final Object thirdPayload;
    public final Object context;
    public final Object callback;

    /**
     * kind comes last in the argument list, unlike the field order. Nothing is checked here, so
     * wrong types only show up when run casts them.
     */
    TaskRunnableLibrary(Object payload, Object secondPayload, Object thirdPayload, Object context, Object callback, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.secondPayload = secondPayload;
        this.thirdPayload = thirdPayload;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                h2_2$b_2$a.a((h2_2$b_2$a) this.payload, (f2_2) this.secondPayload, (Handler) this.thirdPayload, (h2_2.b_2) this.context, (WebView) this.callback);
                return;
            // For kind 1, payload is the AudioTrack, secondPayload an optional listener,
            // thirdPayload the Handler used to notify it, context the value passed back to the
            // listener, and callback the object whose b() is called after release.
            case 1: {
                AudioTrack audioTrack = (AudioTrack) this.payload;
                c_2 listener = (c_2) this.secondPayload;
                Handler handler = (Handler) this.thirdPayload;
                D0.U_2 audioTrackConfig = (D0.U_2) this.context;
                J_2 releaseCondition = (J_2) this.callback;
                // The finally block still runs if flush or release throws, so the listener post,
                // the b() call and the shared counter update happen on both paths.
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    // The post is skipped when there is no listener or the handler's looper thread
                    // is no longer alive. handler is only dereferenced when listener is non-null,
                    // so a null handler is tolerated only together with a null listener.
                    if (listener != null && handler.getLooper().getThread().isAlive()) {
                        handler.post(new DispatchTask(listener, 28, audioTrackConfig));
                    }
                    releaseCondition.b();
                    // Under the lock held in D0.T_2.l0, n0 is decremented, and m0 is shut down and
                    // cleared once it reaches zero. For example, n0 at 1 becomes 0 and ends m0,
                    // while n0 at 3 becomes 2 and leaves m0 running.
                    synchronized (D0.T_2.l0) {
                        int i = D0.T_2.n0 - 1;
                        D0.T_2.n0 = i;
                        if (i == 0) {
                            D0.T_2.m0.shutdown();
                            D0.T_2.m0 = null;
                        }
                    }
                }
                return;
            }
            // Kinds 2 and 3 forward the five cast values unchanged to static helpers.
            case 2:
                MediationServiceImpl.a((MediationServiceImpl) this.payload, (de) this.secondPayload, (g) this.thirdPayload, (Activity) this.context, (com.applovin.impl.mediation.ads.a_2.a_3) this.callback);
                return;
            case 3:
                w4_2.b((w4_2) this.payload, (View) this.secondPayload, (FrameLayout) this.thirdPayload, (ViewTreeObserver) this.context, (M2_2) this.callback);
                return;
        }
    }
}
