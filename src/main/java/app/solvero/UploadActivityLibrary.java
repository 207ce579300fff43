/*
 * Holds two separate routines: one calls b() on the crop view and then resets the overlay's crop
 * window, and the other turns each entry of playerMediaItems into a media source and hands the
 * whole list to the player.
 */
package app.solvero;

import com.canhub.cropper.CropImageView;
import com.canhub.cropper.CropOverlayView;
import java.util.ArrayList;
import s0.B_2;

/**
 * Library code R8 inlined into UploadActivity, moved here unchanged: the body of CanHub
 * CropImageView.clearImage (replaced there by cropImageView.clearImage()), and the body of media3
 * ExoPlayer.setMediaItems (verifyApplicationThread, createMediaSources, setMediaSources; replaced
 * there by newPlayer.setMediaItems). The served jars hold the real code, so this file stays left
 * out of the build.
 */
final class UploadActivityLibrary {
    void inlinedClearImage() {
        cropImageView.b();
        // The overlay can be null, so it is checked before its crop window is reset.
        final CropOverlayView cropOverlayView = cropImageView.c;
        if (cropOverlayView != null) {
            cropOverlayView.setInitialCropWindowRect(null);
        }
    }

    void inlinedSetMediaItems() {
                    newPlayer.V();
                    // Turn each media item into a media source for the player
                    final ArrayList mediaSources = new ArrayList();
                    // The loop bound is playerMediaItems.f, and each entry is cast to B_2 and
                    // mapped through newPlayer.q.e.
                    for (int i = 0; i < playerMediaItems.f; ++i) {
                        final B_2 playerMediaItem = (B_2) playerMediaItems.get(i);
                        mediaSources.add(newPlayer.q.e(playerMediaItem));
                    }
                    // Sources are added by index from 0, so they keep the order of the items, and
                    // J gets the list only after every source is built.
                    newPlayer.J(mediaSources);
    }
}
