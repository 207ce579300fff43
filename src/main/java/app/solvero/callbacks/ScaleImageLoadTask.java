/*
 * Runs on a background thread. It posts FullscreenImageTask kind 1 to the UI thread and then
 * blocks while the image loader fetches activity.mediaUrl as a file. Back on the UI thread it sets
 * that file on the zoomable view and runs kind 0. On any exception it posts kind 0 and then kind
 * 2, in that order.
 */
package app.solvero.callbacks;

import android.net.Uri;

import app.solvero.PostFullscreenActivity;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

/**
 * Background step of the fullscreen still image: downloads the image at the activity's mediaUrl
 * to a file and hands it to the zoomable view. The loading state runs meanwhile; a failed download
 * shows the failure toast.
 */
public final class ScaleImageLoadTask implements Runnable {
    public final PostFullscreenActivity activity;
    public final SubsamplingScaleImageView view;

    public ScaleImageLoadTask(PostFullscreenActivity activity, SubsamplingScaleImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        final PostFullscreenActivity activity = this.activity;
        activity.runOnUiThread(new FullscreenImageTask(activity, 1));
        try {
            // get() blocks this thread until the file is ready, which is why the task must not run
            // on the UI thread.
            final File file = com.bumptech.glide.Glide.with(activity).asFile().load(activity.mediaUrl).submit().get();
            activity.runOnUiThread(() -> {
                view.setImage(ImageSource.uri(Uri.fromFile(file)));
                // Called directly rather than posted, because this lambda already runs on the UI
                // thread right after setImage.
                new FullscreenImageTask(activity, 0).run();
            });
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(new FullscreenImageTask(activity, 0));
            activity.runOnUiThread(new FullscreenImageTask(activity, 2));
        }
    }
}
