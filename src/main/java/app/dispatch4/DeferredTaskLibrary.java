/*
 * Makes one attempt for a target. First it gives a cleanup action to the runner's guard. If the
 * device is connected, it calls the runner right away with the same attempt number; otherwise it
 * queues a retry task through the guard. An exception of type k4.a_2 instead asks the scheduler
 * for the next attempt. In every case the supplied callback runs last.
 */
package app.dispatch4;

import ads2.ForwardingListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import support.RetryTask;

/**
 * The library case of DeferredTask, moved here unchanged with its constructor: Google
 * datatransport's Uploader (default). R8 merged it into the app's task; the served library holds
 * the real code, so this file stays left out of the build.
 */
final class DeferredTaskLibrary implements Runnable {
    /**
     * The constructor fixes mode at 2. Owner holds the runner, group the target, index the attempt
     * number and payload the callback.
     */
    public final int mode;
    public final Object owner;
    public final Object group;
    public final int index;
    public final Object payload;

    /**
     * This constructor always selects the default branch.
     */
    public DeferredTaskLibrary(i4.f_2 runner, c4.i_2 target, int attempt, Runnable callback) {
        this.mode = 2;
        this.owner = runner;
        this.group = target;
        this.index = attempt;
        this.payload = callback;
    }

    @Override
    public final void run() {
        switch (mode) {
            default:
                {
                    c4.i_2 target = (c4.i_2) group;
                    int attempt = index;
                    Runnable callback = (Runnable) payload;
                    i4.f_2 runner = (i4.f_2) owner;
                    k4.c_2 guard = runner.f;
                    try {
                        j4.d_2 store = runner.c;
                        ForwardingListener cleanup = new ForwardingListener(store, 6);
                        ((j4.i_2) guard).l(cleanup);
                        // The connectivity service is looked up by its name on every run. Nothing
                        // from a previous run is cached.
                        NetworkInfo activeNetworkInfo = ((ConnectivityManager) runner.a.getSystemService("connectivity"))
                                .getActiveNetworkInfo();
                        // A null NetworkInfo counts as offline, the same as a network that is not
                        // connected.
                        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                            // The connected path keeps the attempt number unchanged. For example,
                            // attempt 2 is passed on as 2.
                            runner.a(target, attempt);
                            return;
                        }
                        // No connection: schedule the next attempt instead
                        RetryTask retry = new RetryTask(runner, attempt, target);
                        ((j4.i_2) guard).l(retry);
                    } catch (k4.a_2 ex) {
                        // On this exception the target is rescheduled with the next attempt
                        // number; attempt 3 becomes 4.
                        i4.c_2 scheduler = runner.d;
                        attempt++;
                        // The attempt is incremented before scheduling, and false is passed as the
                        // third argument.
                        scheduler.a(target, attempt, false);
                    } finally {
                        // Runs on every path, including the early return after a connected
                        // attempt, since finally runs on return.
                        callback.run();
                    }
                    return;
                }
        }
    }
}
