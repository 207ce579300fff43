/*
 * Forwards a media player's video size change, with the new width and height, to a static handler
 * chosen by kind, casting the stored view to the type that handler takes.
 */
package app.dispatch2;

import android.media.MediaPlayer;
import android.view.View;

import com.inmobi.media.j9;
import com.inmobi.media.m7_2;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener
{

    public final View view;
    public final int kind;


    public VideoSizeListener( final View view, final int kind )
    {
        this.kind = kind;
        this.view = view;
    }


    @Override
    public final void onVideoSizeChanged( final MediaPlayer mediaPlayer, final int i, final int i1 )
{
    switch ( this.kind )
    {
    case 0:
        // Kind 0 needs a j9 view and any other kind an m7_2 view. A view of the other type throws
        // ClassCastException on the first callback.
        j9.c( ( j9 ) this.view, mediaPlayer, i, i1 );
        break;
    default:
        m7_2.a( ( m7_2 ) this.view, mediaPlayer, i, i1 );
        break;
    }
    }
}
