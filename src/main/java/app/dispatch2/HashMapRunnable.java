/*
 * When run, passes the map given at construction to hd.b if mode is 0 and to hd.a for any other
 * mode.
 */
package app.dispatch2;

import com.inmobi.media.hd;

import java.util.HashMap;

public final class HashMapRunnable implements Runnable {
    public final int mode;
    public final HashMap map;

    public HashMapRunnable(HashMap hashMap, int mode) {
        this.mode = mode;
        this.map = hashMap;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                hd.b(this.map);
                return;
            default:
                hd.a(this.map);
                return;
        }
    }
}
