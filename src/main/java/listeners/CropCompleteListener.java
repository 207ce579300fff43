/*
 * Applies one crop result back to the upload list. The activity, row position and media item are
 * fixed at construction, so the result always updates that same row. cancelCrop runs on every
 * path, so crop mode ends after both success and failure.
 */
package listeners;

import com.canhub.cropper.CropImageView;

import app.solvero.R;
import app.solvero.UploadActivity;
import app.solvero.data.MediaItem;
import notifications.NotificationHelper;

/**
 * Result of cropping one picked image on the upload screen: a successful crop replaces the item's
 * current uri and refreshes its preview and row; either way crop mode ends.
 */
public final class CropCompleteListener implements CropImageView.OnCropImageCompleteListener {
    public final UploadActivity activity;
    public final int position;
    public final MediaItem item;

    public CropCompleteListener(UploadActivity activity, int position, MediaItem item) {
        this.activity = activity;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        // A success without a content uri skips the update and drops to the error check; if that
        // finds no error either, nothing is reported.
        if (result.isSuccessful() && result.getUriContent() != null) {
            item.currentUri = result.getUriContent();
            item.loadPreview(activity);
            activity.adapter.notifyItemChanged(position);
        } else if (result.getError() != null) {
            result.getError().printStackTrace();
            NotificationHelper.from(activity).show(activity.getString(R.string.error_with_message, result.getError().getMessage()), true);
        }
        activity.cancelCrop();
    }
}
