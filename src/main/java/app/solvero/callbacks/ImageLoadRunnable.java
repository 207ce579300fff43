/*
 * Displays a downloaded image file once it is ready. The steps are to clear the activity's loading
 * state, point the subsampling view at the file's path, set orientation and zoom limits, and then
 * schedule the activity's image task.
 */
package app.solvero.callbacks;

import app.solvero.PostFullscreenActivity;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

public final class ImageLoadRunnable
implements Runnable {
    public final int mode;
    public final PostFullscreenActivity activity;
    public final File file;
    public final SubsamplingScaleImageView view;

    public ImageLoadRunnable(PostFullscreenActivity postFullscreenActivity, File file, SubsamplingScaleImageView subsamplingScaleImageView, int n10) {
        this.mode = n10;
        this.activity = postFullscreenActivity;
        this.file = file;
        this.view = subsamplingScaleImageView;
    }

    @Override
    public final void run() {
        SubsamplingScaleImageView subsamplingScaleImageView = this.view;
        File file = this.file;
        PostFullscreenActivity postFullscreenActivity = this.activity;
        // Case 0 falls out of the switch into steps identical to the default branch, so mode does
        // not change the outcome.
        switch (this.mode) {
            default: {
                postFullscreenActivity.setLoading(false);
                subsamplingScaleImageView.setImage(ImageSource.uri(file.toString()));
                // -1 is the library's constant for taking the orientation from the image's EXIF
                // data.
                subsamplingScaleImageView.setOrientation(-1);
                // The minimum DPI bounds how far the view lets the user zoom in. A lower value
                // allows a larger scale.
                subsamplingScaleImageView.setMinimumDpi(60);
                // The preview is scheduled for clearing last, once the image source and limits are set.
                postFullscreenActivity.scheduleImageTask();
                return;
            }
            case 0: 
        }
        postFullscreenActivity.setLoading(false);
        subsamplingScaleImageView.setImage(ImageSource.uri(file.toString()));
        subsamplingScaleImageView.setOrientation(-1);
        subsamplingScaleImageView.setMinimumDpi(60);
        postFullscreenActivity.scheduleImageTask();
    }
}
