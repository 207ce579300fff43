/*
 * A SaveCallback bound to one ParseFile, one media item and the upload activity. done runs when
 * the save ends. On success it stores the file on the item and calls uploadMedia(false); on
 * failure it reports the error.
 */
package saving;

import android.view.View;

import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.SaveCallback;

import app.solvero.R;
import app.solvero.UploadActivity;
import app.solvero.data.MediaItem;
import ui.EmojiLoadCallback;

/**
 * Save reply for a video's preview image (started by UploadImageListener). Once saved, the file
 * becomes the item's preview and the video upload goes on; a failure ends the loading state.
 */
public final class FileSaveCallback implements SaveCallback {
    public final UploadActivity activity;
    public final MediaItem item;
    public final ParseFile file;

    public FileSaveCallback(UploadActivity activity, MediaItem item, ParseFile file) {
        this.activity = activity;
        this.item = item;
        this.file = file;
    }

    @Override
    public final void done(ParseException e) {
        if (e != null) {
            e.printStackTrace();
            activity.setLoading(false);
            // The message is error_with_message filled with the exception text, shown over the
            // scroll view with no anchor.
            EmojiLoadCallback.showSnackbar((View) activity.binding.scrollView, activity.getString(R.string.error_with_message, e.getMessage()), null);
            return;
        }
        // The preview must be set before uploadMedia runs, so the continued upload finds it on the
        // item.
        item.previewFile = file;
        activity.uploadMedia(false);
    }
}
