/*
 * Handles a dialog button click for a web page's geolocation permission prompt. It hands the
 * stored callback and origin, with the dialog and the button index, to ib$h.a for kind 0 and to
 * ib$h.b for any other kind. This class never calls the callback itself.
 */
package app.dispatch2;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.ib$h;

public final class GeoPermissionDialogListener implements DialogInterface.OnClickListener
{

    public final GeolocationPermissions.Callback callback;
    public final String origin;
    public final int kind;


    public GeoPermissionDialogListener( final GeolocationPermissions.Callback callback, final String origin, final int kind )
    {
        this.kind = kind;
        this.callback = callback;
        this.origin = origin;
    }


    @Override
    public final void onClick( final DialogInterface dialogInterface, final int i )
{
    switch ( this.kind )
    {
    case 0:
        ib$h.a( this.callback, this.origin, dialogInterface, i );
        break;
    default:
        ib$h.b( this.callback, this.origin, dialogInterface, i );
        break;
    }
    }
}
