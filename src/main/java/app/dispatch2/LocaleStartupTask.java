/*
 * Runs one of several startup steps tied to a Context, chosen by kind. Kind 1 starts a pool of at
 * most one thread and hands it a new task of kind 2, which calls H1.d_2.s with a DirectExecutor.
 * Kind 3 syncs app locales with the platform on API 33 and later and then sets i.s_2.h_3. Kind 0
 * calls sd.e and any other kind calls i.s_2.o, each with the context.
 */
package app.dispatch2;

import F.g;

import ads.DirectExecutor;

import M.k_2;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;

import com.inmobi.media.sd;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import p5.e_2;

public final class LocaleStartupTask implements Runnable
{

    public final Context context;
    public final int kind;


    public LocaleStartupTask( final Context context, final int kind )
    {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run()
{
    switch ( this.kind )
    {
    case 0:
        sd.e( this.context );
        break;
    case 1:
        // Core size 0, one thread at most and an unbounded queue: the kind 2 step runs on a worker
        // thread created for it, not on the caller's thread.
        final ThreadPoolExecutor executorPool = new ThreadPoolExecutor( 0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue() );
        executorPool.execute( new LocaleStartupTask( this.context, 2 ) );
        break;
    case 2:
        final DirectExecutor executor = new DirectExecutor( 0 );
        final e_2 diagnostics = H1.d_2.a;
        H1.d_2.s( this.context, executor, diagnostics, false );
        break;
    case 3:
    {
        final int sdk = Build.VERSION.SDK_INT;
        // Below API 33 this step only sets the flag at the end.
        if ( sdk >= 33 )
        {
            final Context context = this.context;
            final ComponentName service = new ComponentName( context, "androidx.appcompat.app.AppLocalesMetadataHolderService" );
            // The enabled state of the AppCompat locales metadata service works as a done marker.
            // Once it is enabled below, this block is skipped on later runs.
            if ( context.getPackageManager().getComponentEnabledSetting( service ) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED )
            {
                k_2 locales;
                if ( sdk >= 33 )
                {
                    final Object localeManager = i.s_2.b();
                    if ( localeManager != null )
                    {
                        final LocaleList list = i.q_2.a( localeManager );
                        locales = new k_2( new M.l_2( list ) );
                    }
                    else
                    {
                        locales = k_2.b;
                    }
                }
                else
                {
                    locales = i.s_2.d;
                    if ( locales == null )
                    {
                        locales = k_2.b;
                    }
                }
                // Move locales stored by the app into the framework once
                if ( locales.a.a.isEmpty() )
                {
                    final String stored = g.f( context );
                    final Object systemService = context.getSystemService( "locale" );
                    if ( systemService != null )
                    {
                        i.q_2.b( systemService, i.p_2.a( stored ) );
                    }
                }
                // Flag 1 is PackageManager.DONT_KILL_APP, so enabling the marker does not stop the
                // app.
                context.getPackageManager().setComponentEnabledSetting( service, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 1 );
            }
        }
        // Set on every run of kind 3, whatever the API level and whether or not a migration
        // happened.
        i.s_2.h_3 = true;
        break;
    }
    default:
        i.s_2.o( this.context );
        break;
    }
    }
}
