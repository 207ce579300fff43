/*
 * Routes each touch on a view to one of four static methods on s3_2 with the stored target, and
 * returns that method's result, which tells the platform whether the touch was consumed.
 */
package app.dispatch2;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.s3_2;

public final class TouchDispatcher implements View.OnTouchListener
{

    public final s3_2 target;
    public final int kind;


    public TouchDispatcher( final s3_2 target, final int kind )
    {
        this.kind = kind;
        this.target = target;
    }


    // OnTouchListener
    @Override
    public final boolean onTouch( final View view, final MotionEvent motionEvent )
{
    // Kind 0 goes to c, 1 to a and 2 to b, and other kinds go to d.
    switch ( this.kind )
    {
    case 0:
        return s3_2.c( this.target, view, motionEvent );
    case 1:
        return s3_2.a( this.target, view, motionEvent );
    case 2:
        return s3_2.b( this.target, view, motionEvent );
    default:
        return s3_2.d( this.target, view, motionEvent );
    }
}
}
