/*
 * A Glide request listener that ends a loading display when an image request finishes, for three
 * kinds of owner. Kind 0 serves the fullscreen post: success clears loading and schedules its
 * image task, while failure shows a short toast and finishes the activity. Kind 1 hides a
 * ChoiceKeypadHolder's counter and any other kind hides a ConstraintViewHolder's progress bar, on
 * success and failure alike. Every path returns false, so Glide still delivers the result or the
 * failure to the target itself.
 */
package app.solvero.callbacks;

import android.widget.ProgressBar;
import android.widget.Toast;
import android.view.View;

import app.solvero.PostFullscreenActivity;
import app.solvero.adapters.ConstraintViewHolder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import viewholders.ChoiceKeypadHolder;

public final class ViewLoadCallback
implements RequestListener {
    /**
     * 0 means a PostFullscreenActivity, 1 a ChoiceKeypadHolder, and any other value a
     * ConstraintViewHolder. target must have the type its kind casts to, or the cast throws.
     */
    public final int kind;
    public final Object target;

    public ViewLoadCallback(Object object, int n10) {
        this.kind = n10;
        this.target = object;
    }

    @Override
    public final boolean onResourceReady(Object object, Object model, Target target0, DataSource dataSource, boolean isFirstResource) {
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                // The spinner is cleared before the preview is scheduled for clearing.
                PostFullscreenActivity postFullscreenActivity = (PostFullscreenActivity) target;
                postFullscreenActivity.setLoading(false);
                postFullscreenActivity.scheduleImageTask();
                return false;
            }
            case 1: {
                ((ChoiceKeypadHolder) target).hideCounter();
                return false;
            }
            default: {
                ((ProgressBar) ((ConstraintViewHolder) target).binding.progress).setVisibility(View.GONE);
                return false;
            }
        }
    }

    @Override
    public final boolean onLoadFailed(GlideException error, Object model, Target target0, boolean isFirstResource) {
        switch (this.kind) {
            case 0: {
                PostFullscreenActivity postFullscreenActivity = (PostFullscreenActivity) this.target;
                // 0 is Toast.LENGTH_SHORT. The activity context is used for the toast just before
                // the activity is finished.
                Toast.makeText(postFullscreenActivity, "Failed to load", 0).show();
                postFullscreenActivity.finish();
                return false;
            }
            case 1: {
                if (error != null) {
                    error.printStackTrace();
                    // The returned string is discarded. Only the printed stack trace remains.
                    error.toString();
                }
                ((ChoiceKeypadHolder) this.target).hideCounter();
                return false;
            }
            default: {
                ((ProgressBar) ((ConstraintViewHolder) this.target).binding.progress).setVisibility(View.GONE);
                return false;
            }
        }
    }
}
