/*
 * Image view made clickable on construction, so touches give it pressed state, and drawn at half
 * opacity while pressed if enabled.
 */
package app.solvero.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PressedImageView extends AppCompatImageView {
    public PressedImageView(
            Context context,
            AttributeSet attrs
    ) {
        super(context, attrs, 0);
        setClickable(true);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (isEnabled())
            setAlpha(pressed ? 0.5f : 1f);
    }
}
