/*
 * Completion handler for saving a post's video file. On error it ends the loading state and shows
 * the message in a snackbar over the scroll view. On success it deletes the local file, stores the
 * saved ParseFile on the item and calls uploadMedia(false).
 */
package app.solvero.callbacks;

import android.view.View;

import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.SaveCallback;

import java.io.File;

import app.solvero.R;
import app.solvero.UploadActivity;
import app.solvero.data.MediaItem;
import ui.EmojiLoadCallback;

/**
 * Save reply for a post's video file (started by UploadActivity.uploadFile). Once saved, the local
 * copy is deleted, the file becomes the item's upload and the post is submitted; a failure ends
 * the loading state.
 */
public final class VideoSaveCallback implements SaveCallback {
    public final UploadActivity activity;
    public final MediaItem item;
    public final ParseFile parseFile;
    public final File file;

    public VideoSaveCallback(UploadActivity activity, MediaItem item, ParseFile parseFile, File file) {
        this.activity = activity;
        this.item = item;
        this.parseFile = parseFile;
        this.file = file;
    }

    @Override
    public final void done(ParseException e) {
        if (e != null) {
            e.printStackTrace();
            activity.setLoading(false);
            EmojiLoadCallback.showSnackbar((View) activity.binding.scrollView, activity.getString(R.string.error_with_message, e.getMessage()), null);
            return;
        }
        // The local file is removed only after a successful save, so on failure it stays on disk.
        file.delete();
        // Set before uploadMedia so that the submit step finds the saved file on the item.
        item.parseFile = parseFile;
        activity.uploadMedia(false);
    }
}
