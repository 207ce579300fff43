package app.dispatch2;

import com.inmobi.media.sd;

/**
 * The library case of BooleanTask, moved here unchanged: InMobi (0). R8 merged it into the app's
 * task; the served library holds the real code, so this file stays left out of the build.
 */
final class BooleanTaskLibrary implements Runnable
{

    public final boolean flag;
    public final int kind;

    BooleanTaskLibrary( final boolean flag, final int kind )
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
    }
    }
}
