/*
 * Material card view that drops to half opacity while pressed and returns to full on release, but
 * leaves alpha untouched when pressed state changes while it is disabled.
 */
package app.solvero.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.card.MaterialCardView;

public class PressedCardView extends MaterialCardView {

    public PressedCardView(Context context, AttributeSet attrs) {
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
