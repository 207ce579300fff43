// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, served by no registry here): an
// ImageView that reports taps on the shown photo to an OnPhotoTapListener. No zoom.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Keeps whatever scale type is set and offers no outside-tap or scale listeners. The library's
 * PhotoView switches itself to a matrix scale type for its zooming and offers those listeners.
 */
public class PhotoView extends AppCompatImageView {
    private OnPhotoTapListener photoTapListener;
    private final GestureDetector tapDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return reportTap(e.getX(), e.getY());
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    /** Taps outside the shown photo are not reported, as in PhotoView. */
    private boolean reportTap(float x, float y) {
        Drawable drawable = getDrawable();
        if (photoTapListener == null || drawable == null) {
            return false;
        }
        RectF shown = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(shown);
        shown.offset(getPaddingLeft(), getPaddingTop());
        if (!shown.contains(x, y) || shown.width() <= 0 || shown.height() <= 0) {
            return false;
        }
        photoTapListener.onPhotoTap(this, (x - shown.left) / shown.width(), (y - shown.top) / shown.height());
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = tapDetector.onTouchEvent(event);
        return super.onTouchEvent(event) || handled;
    }
}
