/*
 * Receives a gallery cloud result for GalleryFragment: it always stops the spinner and clears the
 * loading flag so loadItems can run again. On success it hands the raw result to a FeedUpdater on
 * a new thread, together with the startTime recorded when the request was made.
 */
package app.social;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import androidx.fragment.app.FragmentActivity;

import util.ActivityUtils;

import tasks.FeedUpdater;

public final class GalleryCallback implements FunctionCallback {

    public final GalleryFragment fragment;
    /**
     * The fragment's lastUpdate at request time, passed on to FeedUpdater.
     */
    public final long startTime;

    public GalleryCallback(GalleryFragment fragment, long startTime) {
        this.fragment   = fragment;
        this.startTime  = startTime;
    }

    @Override
    public final void done(Object obj, ParseException err) {
        GalleryFragment fra = this.fragment;
        fra.refreshLayout.setRefreshing(false);
        fra.loading.set(false);
        if ( err != null ) {
            err.printStackTrace();
            fra.adapter.loading = false;
            return;
        }

        // Do more work on the background.
        FragmentActivity act = fra.getActivity();
        if ( !ActivityUtils.isAlive( act ) ) {
            return;
        }

        Thread thr = new Thread( new FeedUpdater( fra, obj, act, startTime, 1 ) );
        thr.start();
    }
}
