/*
 * Routes every touch event straight into the GestureDetector, so gestures are recognized in the
 * detector's listener rather than in the view.
 */
package listeners;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Passes every touch on the view to the gesture detector. TapImageView uses kind 0 and
 * TapShapeableImageView kind 1; both behave the same.
 */
public final class TapTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;
    public final int kind;

    public TapTouchListener(GestureDetector detector, int kind) {
        this.detector = detector;
        this.kind = kind;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The detector's result decides consumption: false lets the view's own onTouchEvent still
        // handle that event.
        return this.detector.onTouchEvent(event);
    }
}
