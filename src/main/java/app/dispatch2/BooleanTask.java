package app.dispatch2;

import app.solvero.EditProfileActivity;

import com.inmobi.media.sd;

import app.solvero.data.ListenerHub;

/**
 * Kind 0 passes the flag to sd.a_2.b; any other kind notifies visibility with the flag inverted.
 */
public final class BooleanTask implements Runnable
{

    public final boolean flag;
    public final int kind;


    public BooleanTask( final boolean flag, final int kind )
    {
        this.kind = kind;
        this.flag = flag;
    }


    @Override
    public final void run()
{
    switch ( this.kind )
    {
    case 0:
        sd.a_2.b( this.flag );
        break;
    default:
        final boolean _var = this.flag;
        final int requestCode = EditProfileActivity.REQUEST_CODE;
        // A true flag notifies false.
        ListenerHub.notifyVisibility( !_var );
        break;
    }
    }
}
