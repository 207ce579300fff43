/*
 * Keeps one grid cell's root, tappable image and progress bar together, so the adapter reaches
 * both child views from a single holder without repeated lookups. The constructor stores its three
 * arguments and checks none of them.
 */
package app.binding;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.solvero.views.TapShapeableImageView;

/**
 * View binding of item_gallery_image, one image of the staggered grid inside a multi-image post
 * (MultiTypeAdapter mode 1): the tappable image and its loading progress. MultiTypeAdapter looks
 * the views up itself.
 */
public final class GalleryImageBinding {
    public final ConstraintLayout root;
    public final TapShapeableImageView image;
    public final ProgressBar progress;

    public GalleryImageBinding(ConstraintLayout root, TapShapeableImageView image, ProgressBar progress) {
        this.root = root;
        this.image = image;
        this.progress = progress;
    }
}
