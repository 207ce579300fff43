/*
 * Glide listener for one MediaItem's image load during an upload. A failed load is logged, and an
 * ActionRunnable is posted to the UI thread. A successful load takes the resource as a byte array,
 * clears the activity's uploading flag and updates the progress label. It then saves the bytes as
 * a ParseFile, and FileSaveCallback receives the save result along with the item and the file.
 */
package app.solvero.callbacks;

import app.dispatch4.ActionRunnable;

import app.solvero.R;
import app.solvero.UploadActivity;

import com.parse.ParseFile;

import app.solvero.data.MediaItem;
import ads2.ParseHelper;
import saving.FileSaveCallback;

public final class UploadImageListener implements com.bumptech.glide.request.RequestListener {
    public final UploadActivity uploadActivity;
    public final MediaItem item;

    public UploadImageListener(UploadActivity a, MediaItem i) {
        uploadActivity = a;
        item = i;
    }

    @Override
    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        if (e != null) {
            e.printStackTrace();
            e.getMessage();
        }
        ActionRunnable runnable = new ActionRunnable(this, 28);
        uploadActivity.runOnUiThread(runnable);
        // Returning true tells Glide the failure has been handled, so the target is not notified
        // of it.
        return true;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        byte[] bytes = (byte[]) resource;
        UploadActivity a = uploadActivity;
        a.uploading = false;
        // Glide calls a submit() listener on its own thread; the label changes on the UI thread.
        a.runOnUiThread(() -> a.binding.labelText.setText(a.getString(R.string.upload_progress_upload_preview)));
        // The file name comes from ParseHelper.buildScopedId with a .jpg suffix.
        String mediaName = ParseHelper.buildScopedId(".jpg");
        ParseFile file = new ParseFile(mediaName, bytes);
        String n = file.getName();
        file.saveInBackground(new FileSaveCallback(a, item, file));
        // Returning true keeps Glide from passing the bytes to the target, so the upload is their
        // only consumer.
        return true;
    }
}
