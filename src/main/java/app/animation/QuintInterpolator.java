/*
 * Maps animation progress through a fifth-power curve chosen by type: type 3 returns t^5, which
 * starts slow, and every other value, including unknown ones, returns (t-1)^5+1, which starts fast
 * and settles at 1.
 */
package app.animation;

import android.view.animation.Interpolator;

public final class QuintInterpolator implements Interpolator {
    public final int type;

    public QuintInterpolator(int type) {
        this.type = type;
    }

    @Override
    public final float getInterpolation(float input) {
        // At input 0.5, type 3 returns 0.03125 and any other type returns 0.96875; both curves map
        // 0 to 0 and 1 to 1.
        switch (this.type) {
            case 0:
                input -= 1.0F;
                return input * input * input * input * input + 1.0F;
            case 1:
                input -= 1.0F;
                return input * input * input * input * input + 1.0F;
            case 2:
                input -= 1.0F;
                return input * input * input * input * input + 1.0F;
            case 3:
                return input * input * input * input * input;
            case 4:
                input -= 1.0F;
                return input * input * input * input * input + 1.0F;
            default:
                input -= 1.0F;
                return input * input * input * input * input + 1.0F;
        }
    }
}
