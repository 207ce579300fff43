/*
 * Runs one of two calls chosen by kind and returns its result. Kind 0 passes all three slots to
 * re.a.
 */
package app.dispatch2;

import app.dispatch3.DispatchTask;

import com.inmobi.media.e5_2;
import com.inmobi.media.re;

import java.util.concurrent.Callable;

import p6.c_2;

public final class CallableDispatcher implements Callable
{

    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final int kind;


    public CallableDispatcher( final Object arg1, final Object arg2, final Object arg3, final int kind )
    {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }


    @Override
    public final Object call()
{
    switch ( this.kind )
    {
    case 0:
        return re.a( ( re ) this.arg1, ( String ) this.arg2, ( e5_2 ) this.arg3 );
    default:
        // Any other kind wraps arg2 and arg3 in a DispatchTask of kind 12, submits it to b on arg1
        // and returns what submit returns.
        return ( ( I5.f_2 ) this.arg1 ).b.submit( new DispatchTask( ( Callable ) this.arg2, 12, ( c_2 ) this.arg3 ) );
    }
}
}
