/*
 * Wraps one deferred call as a Runnable. A constructor stores an integer kind and two objects, and
 * run casts those objects to the types the chosen case expects before forwarding them to a static
 * method. Most cases are a single call. Case 10 applies a counted update to a holder, case 11
 * delivers a message with a finally step, and cases 27 and 28 build an event or post to a handler.
 * The stored objects must match the kind, or run fails with ClassCastException.
 */
package app.dispatch;

import B0.G_2;
import B0.H_2;
import B0.L;
import B0.O_2;
import B0.g0_2;
import B0.i0_2;
import B0.k0_2;

import C0.c_2;

import D0.U_2;
import D0.W_2;
import D0.p_2;
import D0.u_2;

import I0.z_2;

import android.app.ApplicationExitInfo;
import android.content.Context;
import android.os.Handler;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.controllers.a_2$e;
import com.inmobi.media.a1_2;
import com.inmobi.media.b2_2;
import com.inmobi.media.b7;
import com.inmobi.media.b8;
import com.inmobi.media.b9;
import com.inmobi.media.c9;
import com.inmobi.media.e5_2;
import com.inmobi.media.f2_2;
import com.inmobi.media.h2_2;
import com.inmobi.media.h9;
import com.inmobi.media.i8;
import com.inmobi.media.ib;
import com.inmobi.media.ie;
import com.inmobi.media.j8;
import com.inmobi.media.k6;
import com.inmobi.media.kd;
import com.inmobi.media.l9;
import com.inmobi.media.n6_2;
import com.inmobi.media.q3_2;
import com.inmobi.media.rb;
import com.inmobi.media.s0_2;
import com.inmobi.media.tb;
import com.inmobi.media.v7;
import com.inmobi.media.w0_2$c;
import com.inmobi.media.z1_2;
import com.inmobi.media.zc;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import s0.T_2;
import s0.V_2;

import v0.w_2;

public final class DispatchTask implements Runnable {
    /**
     * Values 0 to 28 select explicit cases; every other value, negatives included, falls through
     * to the default InMobiSdk.c call.
     */
    public final int kind;
    /**
     * Cast differently per case; in several cases, such as 1, 2 and 22, it is passed as the second
     * parameter rather than the first.
     */
    public final Object target;
    public final Object argument;

    public DispatchTask(Object obj, int i, Object obj2) {
        kind = i;
        target = obj;
        argument = obj2;
    }

    /**
     * Stores the first object as argument and the second as target, the reverse of the other
     * constructor, so callers must pass them in that order.
     */
    public DispatchTask(Object obj, Object obj2, boolean z, int i) {
        kind = i;
        target = obj2;
        argument = obj;
    }

    // Runs the call selected by kind with the stored target and argument.
    @Override
    public final void run() {
        // Only case 10 reads or clears this; it starts true, so a position change is reported to S
        // unless a check below clears it.
        boolean flag = true;
        switch (kind) {
            case 0:
                com.inmobi.ads.controllers.a_2.a((Context) target, (com.inmobi.ads.controllers.a_2) argument);
                return;

            case 1:
                com.inmobi.ads.controllers.a_2.a((com.inmobi.ads.controllers.a_2) argument, (zc) target);
                return;

            case 2:
                com.inmobi.ads.controllers.a_2.a((com.inmobi.ads.controllers.a_2) argument, (JSONObject) target);
                return;

            case 3:
                a_2$e.a((i8) target, (com.inmobi.ads.controllers.a_2) argument);
                return;

            case 4:
                com.inmobi.ads.controllers.b_2.a((com.inmobi.ads.controllers.b_2) target, (RelativeLayout) argument);
                return;

            case 5:
                com.inmobi.ads.controllers.e_2.n((com.inmobi.ads.controllers.e_2) target, (AdMetaInfo) argument);
                return;

            case 6:
                com.inmobi.ads.controllers.e_2.s((com.inmobi.ads.controllers.e_2) target, (zc) argument);
                return;

            case 7:
                com.inmobi.ads.controllers.e_2.q((com.inmobi.ads.controllers.e_2) target, (byte[]) argument);
                return;

            case 8:
                com.inmobi.ads.controllers.e_2.v((com.inmobi.ads.controllers.e_2) target, (com.inmobi.ads.banner.a_2) argument);
                return;

            case 9:
                com.inmobi.ads.controllers.e_2.j((com.inmobi.ads.controllers.e_2) target, (String) argument);
                return;

            case 10:
                H_2 holder = (H_2) target;
                L update = (L) argument;
                holder.G -= update.c;
                if (update.d) {
                    holder.H = update.e;
                    holder.I = true;
                }

                if (update.f) {
                    holder.J = update.g;
                }

                if (holder.G == 0) {
                    V_2 content = update.b.a;
                    // When q() is false for the holder's current content but true for the new
                    // content, h0 and i0 are reset to -1 and 0.
                    if (!holder.g0.a.q() && content.q()) {
                        holder.h0 = -1;
                        holder.i0 = 0L;
                    }

                    if (!content.q()) {
                        List entries = Arrays.asList(((k0_2) content).h);
                        // The loop below pairs entries with holder.o by index, so the two counts
                        // must agree; their equality is passed to v0.b_2.k first.
                        v0.b_2.k(entries.size() == holder.o.size());

                        for(int i = 0; i < entries.size(); i++) {
                            ((G_2) holder.o.get(i)).b = (V_2) entries.get(i);
                        }
                    }

                    // Default position, passed unchanged to S whenever no position is computed
                    // below.
                    long position = -9223372036854775807L;
                    if (holder.I) {
                        z_2 key = update.b.b;
                        // Clears flag when the update's key equals g0.b and its d equals g0.r, so
                        // no new position is computed.
                        if (key.equals(holder.g0.b) && update.b.d == holder.g0.r) {
                            flag = false;
                        }

                        if (flag) {
                            // When q() holds for the content or key.b() is true, d is used as it
                            // is; otherwise content.h fills the scratch object and its e is added,
                            // e.g. e 500 and d 1000 give 1500.
                            if (content.q() || update.b.b.b()) {
                                position = update.b.d;
                            } else {
                                g0_2 info = update.b;
                                z_2 infoKey = info.b;
                                long baseTime = info.d;
                                Object keyObject = infoKey.a;
                                T_2 scratch = holder.n;
                                content.h(keyObject, scratch);
                                position = scratch.e + baseTime;
                            }
                        }
                    } else {
                        flag = false;
                    }

                    holder.I = false;
                    holder.S(update.b, 1, holder.J, flag, holder.H, position, -1, false);
                    return;
                }

                return;

            case 11:
                i0_2 message = (i0_2) argument;
                ((O_2) target).getClass();

                // A B0.l_2 thrown during delivery is logged and rethrown as RuntimeException, so
                // it reaches whoever runs this task.
                try {
                    // Acquires and releases the message's lock before delivering it.
                    synchronized (message) {
                    }

                    // message.b(true) is in finally, so it runs even when delivery through d
                    // throws.
                    try {
                        message.a.d(message.d, message.e);
                    } finally {
                        message.b(true);
                    }

                    return;
                } catch (B0.l_2 error) {
                    v0.b_2.q("Unexpected error delivering message on external thread.", error);
                    throw new RuntimeException(error);
                }

            case 12:
                a1_2.b((com.inmobi.media.g) target, (String) argument);
                return;

            case 13:
                b7.a((b7) argument, (Context) target);
                return;

            case 14:
                b8.a((b8) target, (ie) argument);
                return;

            case 15:
                h2_2.a((f2_2) target, (e5_2) argument);
                return;

            case 16:
                ib.a((ib) target, (String) argument);
                return;

            case 17:
                j8.a(target, (j8) argument);
                return;

            case 18:
                k6.a((k6) target, (h9) argument);
                return;

            case 19:
                kd.a((kd) target, argument);
                return;

            case 20:
                l9.a((b9) target, (c9) argument);
                return;

            case 21:
                n6_2.a((n6_2) target, (b2_2) argument);
                return;

            case 22:
                q3_2.a((WindowInsets) argument, (Context) target);
                return;

            case 23:
                rb.a((rb) target, (tb) argument);
                return;

            case 24:
                s0_2.a((s0_2) target, (ApplicationExitInfo) argument);
                return;

            case 25:
                v7.a((z1_2) target, (v7) argument);
                return;

            case 26:
                w0_2$c.a((Context) target, (w0_2$c) argument);
                return;

            case 27:
                u_2 eventSource = (u_2) target;
                eventSource.getClass();
                int ignored = w_2.a;
                // Creates an event from the collector's Q result and passes it to R with code 1012
                // and a c_2 that carries the string argument.
                C0.f_2 collector = eventSource.b.b.r;
                C0.a_2 event = collector.Q();
                collector.R(event, 1012, new c_2(event, (String) argument, 21));
                return;

            case 28:
                u_2 owner = ((W_2) ((m3.c_2) target).c).I0;
                Handler handler = owner.a;
                // With no handler the call is dropped rather than run on the current thread.
                if (handler != null) {
                    handler.post(new p_2(owner, (U_2) argument, 1));
                }

                return;

            default:
                // Reached by any kind not listed above, not only by 29.
                InMobiSdk.c((SdkInitializationListener) target, (String) argument);
                return;
        }
    }
}
