/*
 * A Runnable carrying the upload activity, the failed item's index and the error. run ends the
 * loading state and shows error_image_upload filled with the error's message.
 */
package tasks;

import android.view.View;

import app.solvero.R;
import app.solvero.UploadActivity;
import ui.EmojiLoadCallback;

/**
 * Runs on the UI thread when storing the media item at index failed: loading ends and the error is
 * shown. Items stored before it keep their file, so the next try resumes at this one.
 */
public final class IndexedTask implements Runnable {
    public final UploadActivity activity;
    public final int index;
    public final Exception error;

    public IndexedTask(UploadActivity activity, int index, Exception error) {
        this.activity = activity;
        this.index = index;
        this.error = error;
    }

    @Override
    public final void run() {
        // It changes loading state and shows a snackbar, so it must run on the UI thread.
        activity.setLoading(false);
        EmojiLoadCallback.showSnackbar((View) activity.binding.scrollView, activity.getString(R.string.error_image_upload, error.getMessage()), null);
    }
}
