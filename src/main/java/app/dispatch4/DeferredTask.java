package app.dispatch4;

import ads2.ForwardingListener;
import ads2.NativeAdListener;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Iterator;
import java.util.List;

import support.RetryTask;

/**
 * mode 0 adds each listed view to the layout and loads an image into it, 1 moves on to the next ad
 * slot, and any other value runs the network-dependent task.
 */
public final class DeferredTask implements Runnable {
    public final int mode;
    public final Object owner;
    public final Object group;
    public final int index;
    public final Object payload;

    /**
     * This constructor always selects the default branch.
     */
    public DeferredTask(i4.f_2 runner, c4.i_2 target, int attempt, Runnable callback) {
        this.mode = 2;
        this.owner = runner;
        this.group = target;
        this.index = attempt;
        this.payload = callback;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                {
                    Iterator iterator = ((List) owner).iterator();
                    while (iterator.hasNext()) {
                        View view = (ViewGroup) iterator.next();
                        ((LinearLayout) group).addView(view);
                        ImageView image = (ImageView) view.findViewById(2131362466);
                        com.bumptech.glide.b_2.e((Context) payload).r(index).L(image);
                    }
                    return;
                }
            case 1:
                {
                    int n = index;
                    // The next load gets index + 1; slot 2 is followed by 3.
                    int v = n + 1;
                    ((NativeAdListener) owner).owner.loadAd((FrameLayout) group, (Context) payload, v);
                    return;
                }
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
                        NetworkInfo activeNetworkInfo = ((ConnectivityManager) runner.a.getSystemService("connectivity"))
                                .getActiveNetworkInfo();
                        // A null NetworkInfo counts as offline, the same as a network that is not
                        // connected.
                        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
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

    public DeferredTask(Object owner, ViewGroup group, Context context, int index, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.group = group;
        this.payload = context;
        this.index = index;
    }
}
