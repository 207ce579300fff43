/*
 * Clickable image view whose taps go through a GestureDetector: setOnTapListener builds a detector
 * from the stored context and the given listener and installs it as the touch listener through
 * TapTouchListener with DEFAULT_TAP_VALUE.
 */
package app.solvero.views;

import listeners.TapTouchListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class TapImageView extends AppCompatImageView {
    public final static int DEFAULT_TAP_VALUE = 0;
    
    public TapImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        super.setClickable(true);

        this.context = context;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setOnTapListener(GestureDetector.SimpleOnGestureListener listener) {
        // Each call replaces any earlier touch listener, including a previous detector.
        final var gestureDetector = new GestureDetector(context, listener, null, true);
        setOnTouchListener(new TapTouchListener(gestureDetector, DEFAULT_TAP_VALUE));
    }

    public final Context context;
}
