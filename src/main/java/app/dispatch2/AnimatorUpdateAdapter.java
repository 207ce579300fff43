/*
 * Forwards each animation frame, together with the stored holder and view, to a static method on
 * r0_2: kind 0 goes to b and every other kind to a.
 */
package app.dispatch2;

import android.animation.ValueAnimator;
import android.view.View;

import com.inmobi.media.g8;
import com.inmobi.media.r0_2;

public final class AnimatorUpdateAdapter implements ValueAnimator.AnimatorUpdateListener
{

    public final g8.a_2 holder;
    public final View view;
    public final int kind;


    public AnimatorUpdateAdapter( final g8.a_2 a_2, final View view, final int kind )
    {
        this.kind = kind;
        this.holder = a_2;
        this.view = view;
    }


    @Override
    public final void onAnimationUpdate( final ValueAnimator valueAnimator )
{
    // kind is final, so a given adapter takes the same branch on every frame.
    switch ( this.kind )
    {
    case 0:
        r0_2.b( this.holder, this.view, valueAnimator );
        break;
    default:
        r0_2.a( this.holder, this.view, valueAnimator );
        break;
    }
    }
}
