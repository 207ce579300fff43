/*
 * Runs one of three static methods on n6_2 with the stored target: kind 0 calls c, kind 1 calls b,
 * and any other kind calls a.
 */
package app.dispatch2;

import com.inmobi.media.n6_2;

public final class ServiceTask implements Runnable
{

    public final n6_2 target;
    public final int kind;


    public ServiceTask( final n6_2 n6_2, final int kind )
    {
        this.kind = kind;
        this.target = n6_2;
    }


    // Runnable
    @Override
    public final void run()
{
    switch ( this.kind )
    {
    case 0:
        n6_2.c( this.target );
        break;
    case 1:
        n6_2.b( this.target );
        break;
    default:
        n6_2.a( this.target );
        break;
    }
    }
}
