/*
 * Adds press feedback to SquareRelativeLayout's width-based measuring: alpha drops to 0.5 while
 * pressed and returns to 1.0 on release, only when enabled.
 */
package app.solvero.views;

import android.content.Context;
import android.util.AttributeSet;

public class PressedSquareRelativeLayout extends SquareRelativeLayout {

    public PressedSquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (isEnabled()) {
            setAlpha(pressed ? 0.5f : 1.0f);
        }
    }
}
