package app.dispatch2;

import app.solvero.EditProfileActivity;

import app.solvero.data.ListenerHub;

/**
 * Notifies visibility with the flag inverted, whatever the kind. The library case R8 merged in
 * here is kept in BooleanTaskLibrary, outside the build.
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
    default:
        final boolean _var = this.flag;
        final int requestCode = EditProfileActivity.INITIAL_FLAG;
        // A true flag notifies false.
        ListenerHub.notifyVisibility( !_var );
        break;
    }
    }
}
