/*
 * Shapeable image view kept square from its width, drawn at half opacity while pressed if enabled.
 */
package app.solvero.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.imageview.ShapeableImageView;

public class PressedSquareShapeableImageView extends ShapeableImageView {

    public PressedSquareShapeableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets the size without super: width comes from the width spec (its size for exact or
        // at-most, the suggested minimum when unspecified) and height copies it, so an exact 120px
        // width gives 120 by 120.
        final int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, width);
    }

    /**
     * Passes the width as the new height too, so the parent class sizes itself for a square.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // noinspection SuspiciousNameCombination
        super.onSizeChanged(w, w, oldw, oldh);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (isEnabled()) {
            setAlpha(pressed ? 0.5f : 1.0f);
        }
    }
}
