/*
 * Pairs the cropper layout's root with its CropImageView from the com.canhub.cropper library; the
 * constructor only stores both.
 */
package app.binding;

import android.widget.LinearLayout;

import com.canhub.cropper.CropImageView;

/**
 * View binding of layout_crop_image, the image cropper of the upload screen. UploadActivity looks
 * the view up itself.
 */
public final class CropImageBinding {
    public final LinearLayout root;
    public final CropImageView cropImage;

    public CropImageBinding(LinearLayout root, CropImageView cropImage) {
        this.root = root;
        this.cropImage = cropImage;
    }
}
