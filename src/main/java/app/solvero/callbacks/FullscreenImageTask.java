/*
 * Runs one UI step of the fullscreen image screen, chosen by the action code. Code 0 hides the
 * loading state, 1 shows it, 2 shows a short failure toast, and any other code clears Glide's
 * request on the image view.
 */
package app.solvero.callbacks;

import android.widget.ImageView;
import android.widget.Toast;

import app.solvero.PostFullscreenActivity;

import util.ActivityUtils;

public final class FullscreenImageTask implements Runnable {
    public final PostFullscreenActivity activity;
    public final int action;

    public FullscreenImageTask(PostFullscreenActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        PostFullscreenActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.setLoading(false);
                break;
            case 1:
                activity.setLoading(true);
                break;
            case 2:
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(activity, "Failed to load", 0).show();
                break;
            default:
                // Glide.with throws for a destroyed activity, so the clear only runs while the
                // activity is alive.
                if (ActivityUtils.isAlive(activity)) {
                    // Cancel any pending image load on the view
                    com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(activity);
                    ImageView imageView = (ImageView) activity.views.imageView;
                    requestManager.clear(imageView);
                    break;
                }
                break;
        }
    }
}
