/*
 * Runs one deferred action, chosen by kind, on the single object stored in target. Most cases cast
 * target and hand it to one static method. The rest carry their own logic: sending a release event
 * and then releasing the listener set, expiring a watched task once five minutes have built up,
 * releasing a poster's holder at most once, recreating an activity through a reflective relaunch
 * that falls back to recreate(), counting a task down under its lock, and detaching then releasing
 * a surface. The runnable keeps no state of its own; any guard against repeated runs lives in the
 * target, as in cases 20, 21, 26 and 28.
 */
package app.dispatch;

import analytics.EventCollector;
import analytics.EventTime;
import analytics.ReleaseEvent;
import playback.Watchdog;
import playback.WatchedTask;
import android.app.Activity;
import android.app.Application;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Handler;
import android.view.Surface;
import android.webkit.WebView;
import app.dispatch3.MainThreadPoster;
import app.dispatch3.PendingTask;
import app.dispatch3.ReleaseCallback;
import com.google.android.gms.internal.ads.v8;
import com.inmobi.media.a1_2;
import com.inmobi.media.ae;
import com.inmobi.media.b0_2;
import com.inmobi.media.ge;
import com.inmobi.media.h2_2$b_2$a;
import com.inmobi.media.hd;
import com.inmobi.media.ib;
import com.inmobi.media.j1;
import com.inmobi.media.l0_2;
import com.inmobi.media.l0_2$c;
import com.inmobi.media.o2_2;
import com.inmobi.media.o4_2;
import com.inmobi.media.oe;
import com.inmobi.media.s0_2;
import com.inmobi.media.s7_2;
import com.inmobi.media.v1;
import com.inmobi.media.w2_2;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.inmobi.unifiedId.InMobiUserDataModel;
import compat.ActivityRecreator;
import compat.RecreateCallbacks;
import player.PageWrapper;
import tasks.CountdownTask;
import video.SurfaceHost;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The library cases of DispatchRunnable, moved here unchanged: media3 analytics release (1),
 * DRM session release (21), surface release (28), androidx core ActivityRecreator (23), a task
 * countdown (26), InMobi (0, 2 to 19 except 1, 24, 25) and two of unclear origin (20, 22). R8
 * merged them into the app's runnable; the served libraries hold the real code, so this file
 * stays left out of the build.
 */
final class DispatchRunnableLibrary implements Runnable {
    /**
     * Stored once by the constructor; its runtime type must match the cast in the case that kind
     * selects.
     */
    public final Object target;
    public final int kind;

    /**
     * The argument order is target first, then kind.
     */
    DispatchRunnableLibrary(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Case labels are not in numeric order, and no case handles 27 or any value above 28, so
        // such a kind returns without doing anything.
        switch (this.kind) {
            case 1: {
                EventCollector collector = (EventCollector)this.target;
                // The same entry is used for the event and for the ReleaseEvent, so both carry one
                // event time.
                EventTime entry = collector.currentEventTime();
                // The release event is sent before the listener set is released, so listeners
                // registered there are still present when it goes out.
                collector.sendEvent(entry, 1028, new ReleaseEvent(entry));
                collector.listeners.release();
                return;
            }
            case 20: {
                Watchdog watchdog = (Watchdog)this.target;
                // 300000 ms is 5 minutes. Below that nothing happens. Resetting elapsedMs to 0
                // means the next expiry needs another full 5 minutes.
                if (watchdog.elapsedMs < 300000L) return;
                ((WatchedTask)watchdog.host.task).expired = true;
                watchdog.elapsedMs = 0L;
                return;
            }
            case 22: {
                PendingTask pendingTask = (PendingTask)this.target;
                // Completes the task with null as its result.
                pendingTask.complete(null);
                return;
            }
            case 24: {
                InMobiUnifiedIdService.a((InMobiUserDataModel)this.target);
                return;
            }
            case 25: {
                InMobiUnifiedIdService.b((InMobiUnifiedIdInterface)this.target);
                return;
            }
            case 21: {
                MainThreadPoster mainThreadPoster = (MainThreadPoster)this.target;
                // The pending flag makes this run at most once per poster. Later runs return here
                // without calling the callback or touching the owner's list again. A null callback
                // skips only the release step.
                if (mainThreadPoster.pending) return;
                {
                    ReleaseCallback callback = mainThreadPoster.callback;
                    if (callback != null) {
                        callback.release(mainThreadPoster.holder);
                    }
                    // The poster is removed only after the callback returns, so it is still listed
                    // while release runs; if release throws, the poster stays listed and pending
                    // stays false.
                    mainThreadPoster.owner.posters.remove(mainThreadPoster);
                    mainThreadPoster.pending = true;
                    return;
                }
            }
            case 12: {
                // Cases 0, 2 to 19, 24 and 25 each cast target to the parameter type of one static
                // method and call it, doing nothing else; a target of another type throws
                // ClassCastException before the call.
                l0_2$c.a((l0_2)this.target);
                return;
            }
            case 8: {
                h2_2$b_2$a.a((WebView)this.target);
                return;
            }
            case 14: {
                o4_2.a((o4_2)this.target);
                return;
            }
            case 7: {
                ge.a((ge)this.target);
                return;
            }
            case 2: {
                com.inmobi.media.a_2.b((com.inmobi.media.a_2)this.target);
                return;
            }
            case 19: {
                w2_2.a((w2_2)this.target);
                return;
            }
            case 17: {
                s7_2.a((s7_2)this.target);
                return;
            }
            case 3: {
                a1_2.b((com.inmobi.media.g)this.target);
                return;
            }
            case 4: {
                // Here target is a plain String; cases 9 and 13 likewise pass a Map and a List.
                a1_2.c((String)this.target);
                return;
            }
            case 10: {
                ib.a((ib)this.target);
                return;
            }
            case 23: {
                Activity activity = (Activity)this.target;
                // A finishing activity is never recreated.
                if (activity.isFinishing()) {
                    return;
                }
                int sdk = Build.VERSION.SDK_INT;
                // From API 28 the plain recreate() is used directly, with no reflection.
                if (sdk >= 28) {
                    // Reading the static field makes sure the recreator is initialised.
                    Class threadClass = ActivityRecreator.activityThreadClass;
                    activity.recreate();
                    return;
                }
                Class threadClass = ActivityRecreator.activityThreadClass;
                // On API 26 and 27 the activity is relaunched through the reflected method. Below
                // 26 recreate() is called with the callbacks registered around it.
                boolean relaunchNeeded = sdk == 26 || sdk == 27;
                // relaunchMethod is read even below API 26, where it goes unused because
                // relaunchNeeded is false.
                Method relaunchMethod = ActivityRecreator.relaunchMethod;
                // The reflective path needs the relaunch method when relaunching and at least one
                // stop method. Without them, a plain recreate below is used.
                if ((!relaunchNeeded || relaunchMethod != null)
                        && (ActivityRecreator.stopActivityLegacyMethod != null || ActivityRecreator.stopActivityMethod != null)) {
                    try {
                        // These reflective reads sit inside the try, so a missing field or an
                        // access error ends in the Throwable handler and the plain recreate.
                        Object token = ActivityRecreator.tokenField.get(activity);
                        if (token != null) {
                            Object thread = ActivityRecreator.mainThreadField.get(activity);
                            if (thread != null) {
                                Application application = activity.getApplication();
                                RecreateCallbacks callbacks = new RecreateCallbacks(activity);
                                // The callbacks are registered and a task is posted before
                                // recreating. The second post sits in finally, so it is queued
                                // even when the relaunch throws.
                                application.registerActivityLifecycleCallbacks(callbacks);
                                Handler handler = ActivityRecreator.mainHandler;
                                // Both posts go to mainHandler, so the second one always runs
                                // after the first.
                                handler.post(new v8(callbacks, 1, token));
                                try {
                                    if (!relaunchNeeded) {
                                        activity.recreate();
                                    } else {
                                        // The argument count and types must match the reflected
                                        // method. A mismatch throws, is caught below, and leads to
                                        // a plain recreate.
                                        relaunchMethod.invoke(thread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                    }
                                } finally {
                                    handler.post(new v8(application, 2, callbacks));
                                }
                                // Returning here keeps the fallback recreate below from running a
                                // second time.
                                return;
                            }
                        }
                    }
                    catch (Throwable ignored) {
                        // Any failure falls back to a plain recreate below.
                    }
                }
                // Reached when the token or thread is null, a reflected member is missing, or any
                // step above threw.
                activity.recreate();
                return;
            }
            case 11: {
                j1.a((j1)this.target);
                return;
            }
            case 9: {
                hd.a((Map)this.target);
                return;
            }
            case 15: {
                oe.a((oe)this.target);
                return;
            }
            case 6: {
                b0_2.a((b0_2)this.target);
                return;
            }
            case 18: {
                v1.a((v1)this.target);
                return;
            }
            case 5: {
                ae.a((ae)this.target);
                return;
            }
            case 13: {
                o2_2.b_2.a((List)this.target);
                return;
            }
            case 16: {
                s0_2.a((s0_2)this.target);
                return;
            }
            case 26: {
                CountdownTask countdown = (CountdownTask)this.target;
                // Each run counts one down under the lock, and a stopped countdown ignores runs.
                // For example, with pendingCount 2 the first run leaves 1 and waits, and the
                // second reaches 0 and finishes. A third run reaches -1 and records an
                // IllegalStateException as the failure instead of throwing. Re-entering the same
                // lock below is allowed because Java monitors are reentrant.
                synchronized (countdown.lock) {
                    // stopped is checked before the decrement, so a stopped countdown's count
                    // never changes.
                    if (countdown.stopped) return;
                    long l = countdown.pendingCount - 1L;
                    countdown.pendingCount = l;
                    if (l > 0L) return;
                    if (l >= 0L) {
                        // finish() is called while the lock is still held.
                        countdown.finish();
                        return;
                    }
                    IllegalStateException illegalStateException = new IllegalStateException();
                    synchronized (countdown.lock) {
                        countdown.failure = illegalStateException;
                        return;
                    }
                }
            }
            case 0: {
                com.inmobi.ads.controllers.b_2.a((com.inmobi.ads.controllers.b_2)this.target);
                return;
            }
            case 28: {
                SurfaceHost surfaceHost = (SurfaceHost)this.target;
                // The surface is detached from every listener's controller before the texture and
                // surface are released, so no controller keeps a released surface. The
                // copy-on-write list tolerates listeners changing during the loop.
                Surface surface = surfaceHost.surface;
                if (surface != null) {
                    // Every listener must be a PageWrapper; each one's controller gets
                    // setSurface(null).
                    for (PageWrapper listener : (CopyOnWriteArrayList<PageWrapper>)surfaceHost.listeners) {
                        listener.controller.setSurface(null);
                    }
                }
                SurfaceTexture surfaceTexture = surfaceHost.surfaceTexture;
                // Each release has its own null check, so a host holding only one of the two still
                // releases that one.
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Clearing both fields lets a second run find nothing left to release.
                surfaceHost.surfaceTexture = null;
                surfaceHost.surface = null;
                return;
            }
        }
    }
}
