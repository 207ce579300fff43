/*
 * Passes the stored weak reference, not its referent, to o8.b for kind 0 and to o8.a for any other
 * kind, so the task itself holds no strong reference to the referent.
 */
package app.dispatch2;

import com.inmobi.media.o8;

import java.lang.ref.WeakReference;

public final class WeakRefTask implements Runnable
{

    public final WeakReference ref;
    public final int kind;


    public WeakRefTask( final WeakReference weakReference, final int kind )
    {
        this.kind = kind;
        this.ref = weakReference;
    }


    @Override
    public final void run()
{
    switch ( this.kind )
    {
    case 0:
        o8.b( this.ref );
        break;
    default:
        o8.a( this.ref );
        break;
    }
    }
}
