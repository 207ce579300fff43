/*
 * Runs one of several deferred calls chosen by an integer kind, using four untyped argument slots
 * that a constructor fills and run casts back to each target's parameter types. Each case reads
 * the slots in its own order, so a task built for one kind and run as another fails with
 * ClassCastException. Kind 11 is the only case with logic of its own. It looks up a transport
 * backend, decorates the event, queues a scheduling task on a store and reports the outcome to a
 * callback.
 */
package app.dispatch2;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.adview.AppLovinFullscreenAdViewObserver;
import com.applovin.impl.b5;
import com.applovin.impl.bc;
import com.applovin.impl.ob;
import com.applovin.impl.sdk.k_2;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.sdk.AppLovinAd;
import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.b7;
import com.inmobi.media.ce;
import com.inmobi.media.de;
import com.inmobi.media.e5_2;
import com.inmobi.media.e_2;
import com.inmobi.media.u6;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import java.util.logging.Logger;
import k4.c_2;
import org.json.JSONObject;
import android.view.ViewGroup;

/**
 * The library cases of ActionTask, moved here unchanged with the constructors only they use:
 * InMobi (0 to 2), AppLovin (5 to 10) and Google datatransport's DefaultScheduler (11). R8 merged
 * them into the app's task; the served libraries hold the real code, so this file stays left out
 * of the build.
 */
final class ActionTaskLibrary implements Runnable
{

    /**
     * The types of these slots depend on kind. Every constructor assigns all four, and run casts
     * them without null checks, so a null slot is passed on to the handler as is.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    /**
     * Selects the case in run. A value with no case, such as 3 or 4, makes run return without
     * doing anything.
     */
    public final int kind;


    // Runnable
    @Override
    public final void run()
{
    switch ( this.kind )
    {
    // Kinds 0 to 2 and 5 to 10 only pass the slots, in a fixed order, to library handlers.
    case 0:
        b7.a( ( b7 ) this.arg1, ( Context ) this.arg4, ( String ) this.arg2, ( u6 ) this.arg3 );
        return;
    case 1:
        ce.b( ( e_2 ) this.arg1, ( AdConfig ) this.arg4, ( de ) this.arg2, ( e5_2 ) this.arg3 );
        return;
    case 2:
        InMobiSdk.a( ( Context ) this.arg4, ( SdkInitializationListener ) this.arg1, ( String ) this.arg2, ( JSONObject ) this.arg3 );
        return;
    case 5:
        b5.a( ( b5 ) this.arg1, ( com.applovin.impl.adview.a_2 ) this.arg4, ( Activity ) this.arg3, ( String ) this.arg2 );
        return;
    case 6:
        bc.D( ( AppLovinAdViewEventListener ) this.arg1, ( AppLovinAd ) this.arg4, ( AppLovinAdView ) this.arg2, ( AppLovinAdViewDisplayErrorCode ) this.arg3 );
        return;
    case 7:
        ob.d( ( ob ) this.arg1, ( Context ) this.arg4, ( AppLovinFullscreenAdViewObserver ) this.arg3, ( ViewGroup ) this.arg2 );
        return;
    case 8:
        com.applovin.impl.sdk.o_2.a( ( com.applovin.impl.sdk.o_2 ) this.arg1, ( com.applovin.impl.sdk.o_2.b_2 ) this.arg4, this.arg2, ( Map ) this.arg3 );
        return;
    case 9:
        ImageViewUtils.g( ( k_2 ) this.arg1, ( String ) this.arg2, ( ImageView ) this.arg4, ( Uri ) this.arg3 );
        return;
    case 10:
        com.applovin.impl.v_2.a( ( com.applovin.impl.v_2 ) this.arg1, ( com.applovin.impl.v_2.b_2 ) this.arg4, ( String ) this.arg2, ( String ) this.arg3 );
        return;
    case 11:
    {
        // For kind 11 the slots are read as follows: arg1 is the scheduler, arg2 the callback,
        // arg3 the event and arg4 the request.
        final c4.i_2 request = ( c4.i_2 ) this.arg4;
        final Z3.f_2 callback = ( Z3.f_2 ) this.arg2;
        final c4.h_2 event = ( c4.h_2 ) this.arg3;
        final h4.b_2 scheduler = ( h4.b_2 ) this.arg1;
        // The scheduler class's static logger, used by both warning paths below.
        final Logger logger = h4.b_2.f;
        // The callback gets null on success, or the exception from lookup or scheduling.
        try
        {
            // An unregistered backend name is logged and passed to the callback as
            // IllegalArgumentException; it is not thrown.
            final d4.g backend = scheduler.c.a( request.a );
            if ( backend == null )
            {
                final String message = "Transport backend '" + request.a + "' is not registered";
                logger.warning( message );
                callback.c( new IllegalArgumentException( message ) );
            }
            else
            {
                // The backend decorates the event before it is stored, so the queued task carries
                // the decorated event and not the caller's original.
                final c4.h_2 decorated = ( ( a4.b_2 ) backend ).a( event );
                final c_2 store = scheduler.e;
                // The task goes to the store before the callback is told of success.
                // callback.c(null) therefore runs only after l returns normally, and an exception
                // from l reaches the callback through the catch instead.
                final h4.a_2 task = new h4.a_2( scheduler, request, decorated, 0 );
                ( ( j4.i_2 ) store ).l( task );
                callback.c( null );
            }
        }
        catch ( final Exception e )
        {
            // getMessage may be null, which yields text ending in "null". The exception itself
            // still goes to the callback.
            logger.warning( "Error scheduling event " + e.getMessage() );
            callback.c( e );
        }
        return;
    }
    }
    }


    /**
     * Always kind 2.
     */
    public ActionTaskLibrary( final Context context, final SdkInitializationListener listener, final String s, final JSONObject object )
    {
        this.kind = 2;
        // The context goes into arg4 and the listener into arg1, matching the casts in case 2.
        this.arg4 = context;
        this.arg1 = listener;
        this.arg2 = s;
        this.arg3 = object;
    }


    /**
     * Always kind 5.
     */
    public ActionTaskLibrary( final b5 ad, final com.applovin.impl.adview.a_2 adView, final Activity activity, final String s )
    {
        this.kind = 5;
        this.arg1 = ad;
        this.arg4 = adView;
        this.arg3 = activity;
        this.arg2 = s;
    }


    /**
     * The third argument is stored in arg4. The boolean only tells this overload apart and is not
     * stored.
     */
    public ActionTaskLibrary( final Object arg1, final Object arg2, final Object arg4, final Object arg3, final int kind, final boolean z )
    {
        // The kind is stored unchecked, so any int is accepted. One with no case turns run into a
        // no-op.
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg4 = arg4;
        // The fourth parameter lands in arg3, so callers pass values in slot order arg1, arg2,
        // arg4, arg3.
        this.arg3 = arg3;
    }
}
