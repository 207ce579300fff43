/*
 * Runs one of four static methods on w7_2 with the stored target, chosen by kind: 0 calls b, 1
 * calls a, 2 calls e, and any other kind calls d.
 */
package app.dispatch2;

import com.inmobi.media.w7_2;

public final class StateTask implements Runnable
{

    public final w7_2 target;
    public final int kind;


    public StateTask( final w7_2 w7_2, final int kind )
    {
        this.kind = kind;
        this.target = w7_2;
    }


    @Override
    public final void run()
{
    switch ( this.kind )
    {
    case 0:
        w7_2.b( this.target );
        break;
    case 1:
        w7_2.a( this.target );
        break;
    case 2:
        w7_2.e( this.target );
        break;
    default:
        w7_2.d( this.target );
        break;
    }
    }
}
