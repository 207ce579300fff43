/*
 * One class serves several unrelated roles through the same two fields. target holds whatever
 * object the chosen constructor puts there: a host, a StringBuilder, a SparseBooleanArray, a
 * Handler, an algorithm or a transport. Each method casts target to the type its own role expects,
 * so calling a method on an instance built for another role fails with ClassCastException. The
 * running flag changes meaning with the role: a re-entry guard in a and recycle, a first-item
 * marker in b, a built marker in add and build, the default in resolve and a drop switch in send.
 */
package app.solvero.room;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseBooleanArray;
import androidx.appcompat.widget.ActionMenuView;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzhe;
import i.M_2;
import m0.H_2;
import n.u_2;
import n.v_2;
import w3.B_2;


/**
 * The library parts of MediaPickerHelper, moved here unchanged: appcompat's ToolbarActionBar menu
 * callbacks (a, i; the MenuPresenter.Callback interface), media3's FlagSet.Builder (the int
 * constructor, add, build), Glide's ResourceRecycler (the int-8 constructor, recycle), Play
 * Billing's logger (send), androidx TextDirectionHeuristic (the algorithm constructor,
 * defaultResult, resolve), an argument printer (b) and the remaining constructors only they use.
 * R8 merged them into the app's photo-picker helper; the served libraries hold the real code, so
 * this file stays left out of the build.
 */
final class MediaPickerHelperLibrary implements O5.j, v_2 {
    /**
     * Role-dependent flag, false unless a constructor sets it; recycle is the only method that
     * reads and writes it while holding the lock.
     */
    public boolean running;
    public Object target;

    public MediaPickerHelperLibrary() {
    }

    public MediaPickerHelperLibrary(Object target) {
        this.target = target;
    }

    public MediaPickerHelperLibrary(int n) {
        // Only 8 yields a main-looper Handler; any other value yields a SparseBooleanArray.
        switch (n) {
            case 8:
                // The Handler is bound to the main looper, so a recycle that is posted by recycle
                // is handled on the main thread.
                this.target = new Handler(Looper.getMainLooper(), new r5.c_2(1));
                break;
            default:
                this.target = new SparseBooleanArray();
                break;
        }
    }

    /**
     * Builds the resolve role: target is the algorithm, which may be null, and running holds the
     * result returned when the algorithm gives no answer.
     */
    public MediaPickerHelperLibrary(O.h_2 algorithm, boolean defaultResult) {
        this(algorithm);
        this.running = defaultResult;
    }

    public MediaPickerHelperLibrary(boolean flag, String value) {
        this.running = flag;
        this.target = value;
    }

    @Override
    public void a(n.k_2 builder, boolean bl) {
        // Guards against re-entry, since dismissing the popup can call back into this method.
        if (this.running) {
            return;
        }
        // Set before any call that may come back into this method, and cleared only after
        // onPanelClosed.
        this.running = true;
        M_2 hostActivity = (M_2) this.target;
        // Each step below is skipped when its object is null, so the panel-closed notice is sent
        // even without a menu view or presenter.
        ActionMenuView actionMenuView = hostActivity.f.a.b;
        if (actionMenuView != null) {
            o.l_2 actionMenuPresenter = actionMenuView.v;
            if (actionMenuPresenter != null) {
                actionMenuPresenter.h();
                u_2 menuPopupHelper = actionMenuPresenter.w;
                if (menuPopupHelper != null && menuPopupHelper.b()) {
                    menuPopupHelper.j.dismiss();
                }
            }
        }
        // This is the same panel id that i passes to onMenuOpened, so open and close notices pair
        // up.
        hostActivity.g.onPanelClosed(108, builder);
        this.running = false;
    }

    @Override
    public void b(O5.i_2 printer, int argIndex) {
        // running marks the first item, so no separator precedes it. Starting true, indices 0 then
        // 2 give "0, 2".
        StringBuilder sb = (StringBuilder) this.target;
        if (this.running) {
            this.running = false;
        } else {
            sb.append(", ");
        }
        sb.append(argIndex);
    }

    public void add(int key) {
        // Adding after build() fails this check.
        v0.b_2.k(!this.running);
        ((SparseBooleanArray) this.target).append(key, true);
    }

    public s0.o_2 build() {
        // build() succeeds once; a second call or a later add() fails the check.
        v0.b_2.k(!this.running);
        this.running = true;
        return new s0.o_2((SparseBooleanArray) this.target);
    }

    public boolean defaultResult() {
        return this.running;
    }

    public boolean resolve(CharSequence str, int start) {
        // start may equal the length but not exceed it.
        if (str == null || start < 0 || str.length() - start < 0) {
            throw new IllegalArgumentException();
        }
        O.h_2 algorithm = (O.h_2) this.target;
        if (algorithm == null) {
            return defaultResult();
        }
        int result = algorithm.a(str, start);
        // A result of 0 means true and 1 means false; anything else falls back to the default.
        if (result != 0) {
            // Example: a result of 2 returns defaultResult(), the flag given at construction.
            return result != 1 ? defaultResult() : false;
        }
        return true;
    }

    @Override
    public boolean i(n.k_2 menuBuilder) {
        M_2 keyPressDispatcher = (M_2) this.target;
        keyPressDispatcher.g.onMenuOpened(108, menuBuilder);
        // Always returns true, whatever onMenuOpened does.
        return true;
    }

    /**
     * Synchronized on this instance. Another thread waits for the lock and then finds running
     * false. A nested call from inside resource.recycle on the same thread re-enters the lock,
     * finds running true and is posted instead.
     */
    public synchronized void recycle(B_2 resource, boolean force) {
        // A recycle that is nested or forced is posted to the handler as message 1 instead of
        // running inline.
        if (!this.running && !force) {
            this.running = true;
            resource.recycle();
            this.running = false;
            return;
        }
        ((Handler) this.target).obtainMessage(1, resource).sendToTarget();
    }

    public void send(zzhe event) {
        // When running is set, the event is dropped, and any failure during sending is swallowed.
        if (this.running) {
            int i = zzb.a;
            return;
        }
        try {
            c4.q_2 transport = (c4.q_2) this.target;
            Z3.a_2 request = new Z3.a_2(event, Z3.c_2.DEFAULT);
            transport.a(request, new T1.m_2(5));
        } catch (Throwable th) {
            int i2 = zzb.a;
        }
    }
}
