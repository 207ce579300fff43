/*
 * Hands the result code of a finished PixelCopy request, together with the stored callback and
 * sink, to the static sa.a. The listener keeps no state beyond these two.
 */
package app.dispatch2;

import android.view.PixelCopy;

import com.inmobi.media.sa;

import e7.n_2;

public final class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener
{

    public final n_2 callback;
    public final sa sink;


    public PixelCopyListener( final n_2 callback, final sa sink )
    {
        this.callback = callback;
        this.sink = sink;
    }


    @Override
    public final void onPixelCopyFinished( final int i )
{
    sa.a( this.callback, this.sink, i );
}
}
