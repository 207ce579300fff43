/*
 * AppCompat text view that turns half transparent while pressed and opaque again on release, as
 * long as it is enabled; a disabled view keeps its alpha.
 */
package app.solvero.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class PressedTextView extends AppCompatTextView {

    public PressedTextView(Context context, AttributeSet attrs) {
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
