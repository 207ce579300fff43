/*
 * Makes the smallest crop result square by writing minSize into both limits of the CropSizeLimits
 * reached from uplad's crop binding.
 */
package app.solvero.callbacks;

import com.canhub.cropper.CropImageView;
import com.canhub.cropper.CropOverlayView;
import crop.CropSizeLimits;

/**
 * CanHub cropper library code R8 inlined into ActionClickListener, moved here unchanged: the body
 * of CropImageView.setMinCropResultSize (the overlay's size limits), replaced there by
 * setMinCropResultSize(minSize, minSize). The served cropper jar holds the real code, so this file
 * stays left out of the build.
 */
final class ActionClickListenerLibrary {
    void inlinedSetMinCropResultSize() {
                    CropOverlayView overlay = ((CropImageView) uplad.cropBinding.cropImage).c;
                    CropSizeLimits limits = overlay.i;
                    // Both limits get the same value; for example, minSize 200 gives a 200×200
                    // minimum.
                    limits.minWidth = minSize;
                    limits.minHeight = minSize;
    }
}
