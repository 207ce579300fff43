/*
 * Passes each failed Google API client connection result straight to t6_2.a and keeps no state of
 * its own.
 */
package app.dispatch2;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.inmobi.media.t6_2;

public final class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener
{
    // OnConnectionFailedListener
    @Override
    public final void onConnectionFailed( final ConnectionResult connectionResult )
    {
        t6_2.a( connectionResult );
    }
}
