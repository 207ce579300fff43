/*
 * Runs one of five static methods on m1_2 with the stored target, chosen by kind: 0 calls d, 1
 * calls c, 2 calls f, 3 calls e, and any other value calls g.
 */
package app.dispatch2;

import com.inmobi.media.m1_2;

public final class ControllerTask implements Runnable
{

    public final m1_2 target;
    public final int kind;


    public ControllerTask( final m1_2 m1_2, final int kind )
    {
        this.kind = kind;
        this.target = m1_2;
    }


    @Override
    public final void run()
{
    switch ( this.kind )
    {
    case 0:
        m1_2.d( this.target );
        break;
    case 1:
        m1_2.c( this.target );
        break;
    case 2:
        m1_2.f( this.target );
        break;
    case 3:
        m1_2.e( this.target );
        break;
    default:
        m1_2.g( this.target );
        break;
    }
    }
}
