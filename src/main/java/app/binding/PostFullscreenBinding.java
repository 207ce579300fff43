/*
 * Final holder for the fullscreen post screen's fixed views, filled once by the constructor with
 * no lookup or checks.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of activity_post_fullscreen: the image view, the load progress bar and the loading
 * text. The player, zoomable image, photo view or text view for the post are added to the root at
 * run time. PostFullscreenActivity looks the views up itself.
 */
public final class PostFullscreenBinding {
    public final ConstraintLayout root;
    public final ProgressBar progressBar;
    public final ImageView imageView;
    public final TextView textView;

    /**
     * Only the views present in the layout are stored; views added to root at run time have no
     * field, so the code that adds them must keep its own references.
     */
    public PostFullscreenBinding(ConstraintLayout root, ProgressBar progressBar, ImageView imageView, TextView textView) {
        this.root = root;
        this.progressBar = progressBar;
        this.imageView = imageView;
        this.textView = textView;
    }
}
