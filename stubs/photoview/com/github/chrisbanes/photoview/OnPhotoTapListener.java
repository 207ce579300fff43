// Stand-in for PhotoView's OnPhotoTapListener (com.github.chrisbanes:PhotoView, served by no
// registry here): told of a tap on the shown photo.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** x and y are the tap's position across the shown photo, from 0 to 1. */
    void onPhotoTap(ImageView view, float x, float y);
}
