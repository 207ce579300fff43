/*
 * Runs one of four static methods on d6_2 with the stored target, chosen by kind: 0 calls d, 1
 * calls b, 2 calls c, and any other kind calls e.
 */
package app.dispatch2;

import com.inmobi.media.d6_2;

public final class ViewTask implements Runnable
{

    public final d6_2 target;
    public final int kind;


    public ViewTask( final d6_2 d6_2, final int kind )
    {
        this.kind = kind;
        this.target = d6_2;
    }


    @Override
    public final void run()
{
    switch ( this.kind )
    {
    case 0:
        d6_2.d( this.target );
        break;
    case 1:
        d6_2.b( this.target );
        break;
    case 2:
        d6_2.c( this.target );
        break;
    default:
        d6_2.e( this.target );
        break;
    }
    }
}
