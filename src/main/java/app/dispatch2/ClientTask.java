/*
 * Runs one of two static calls on c0_2 with the stored target: kind 0 calls a, and any other kind
 * calls c.
 */
package app.dispatch2;

public final class ClientTask implements Runnable
{

    public final d7.a_2 target;
    public final int kind;


    public ClientTask( final d7.a_2 a_2, final int kind )
    {
        this.kind = kind;
        this.target = a_2;
    }


    // Runnable
    @Override
    public final void run()
{
    switch ( this.kind )
    {
    case 0:
        com.inmobi.media.c0_2.a( this.target );
        break;
    default:
        com.inmobi.media.c0_2.c( this.target );
        break;
    }
    }
}
