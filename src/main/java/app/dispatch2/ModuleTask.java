/*
 * Runs one of two static methods on j9 with the stored target: kind 0 calls a, and any other kind
 * calls b.
 */
package app.dispatch2;

import com.inmobi.media.j9;

public final class ModuleTask implements Runnable
{

    public final j9 target;
    public final int kind;


    public ModuleTask( final j9 j9, final int kind )
    {
        this.kind = kind;
        this.target = j9;
    }


    // Runnable
    @Override
    public final void run()
{
    switch ( this.kind )
    {
    case 0:
        j9.a( this.target );
        break;
    default:
        j9.b( this.target );
        break;
    }
    }
}
