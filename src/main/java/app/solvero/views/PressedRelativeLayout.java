/*
 * RelativeLayout that dims to half opacity when disabled; while enabled, pressing dims it to half
 * and releasing restores full opacity, and press changes on a disabled layout leave alpha alone.
 */
package app.solvero.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PressedRelativeLayout extends RelativeLayout {

    public PressedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1.0f : 0.5f);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (isEnabled()) {
            setAlpha(pressed ? 0.5f : 1.0f);
        }
    }
}
