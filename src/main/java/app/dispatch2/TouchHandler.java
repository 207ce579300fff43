/*
 * Routes a touch event to one of three static handlers chosen by mode (0 to ib$h.a, 1 to t7_2.a,
 * anything else to b_2.c). It returns that handler's result, which tells the platform whether the
 * event was consumed.
 */
package app.dispatch2;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.ib$h;
import com.inmobi.media.t7_2;

public final class TouchHandler implements View.OnTouchListener {
    public final int mode;

    public TouchHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                return ib$h.a(view, motionEvent);
            case 1:
                return t7_2.a(view, motionEvent);
            default:
                return com.applovin.impl.adview.b_2.c(view, motionEvent);
        }
    }
}
