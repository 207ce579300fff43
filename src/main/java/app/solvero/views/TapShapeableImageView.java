/*
 * Shapeable image view, clickable from construction, that routes touches through a GestureDetector
 * wrapped in TapTouchListener; setOnTapListener builds the detector from the context kept in
 * shapeContext.
 */
package app.solvero.views;

import listeners.TapTouchListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;

import com.google.android.material.imageview.ShapeableImageView;

public class TapShapeableImageView extends ShapeableImageView {
    public static final int DEFAULT_SHAPE_TAP_VALUE = 0;
    
    public TapShapeableImageView(
            final Context context,
            AttributeSet attrs
    ) {
        super(context, attrs);
        super.setClickable(true);

        shapeContext = context;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setOnTapListener(GestureDetector.SimpleOnGestureListener listener) {
        final var gestureDetector = new GestureDetector(shapeContext, listener, null, true);
        // The second argument here is 1, and the call replaces any touch listener set before.
        setOnTouchListener(new TapTouchListener(gestureDetector, 1));
    }

    public final Context shapeContext;
}
