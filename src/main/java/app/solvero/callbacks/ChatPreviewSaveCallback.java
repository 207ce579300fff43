/*
 * Continues sending a video once its preview image is stored. It records the preview and posts the
 * next step, or ends the send on failure.
 */
package app.solvero.callbacks;

import android.net.Uri;

import app.solvero.ChatActivity;

import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.SaveCallback;

/**
 * Saved preview image of a video to send: it becomes the chat's documentFile and the video is
 * prepared next (ChatImageTask code 2). A failed save ends the send.
 */
public final class ChatPreviewSaveCallback implements SaveCallback {
    public final ChatActivity activity;
    public final ParseFile file;
    public final String caption;
    public final Uri uri;

    public ChatPreviewSaveCallback(ChatActivity activity, ParseFile file, String caption, Uri uri) {
        this.activity = activity;
        this.file = file;
        this.caption = caption;
        this.uri = uri;
    }

    @Override
    public void done(ParseException e) {
        // A null exception means the save succeeded.
        if (e != null) {
            e.printStackTrace();
            // sendInProgress is cleared before the error is posted, so a new send can start at
            // once.
            activity.sendInProgress.set(false);
            activity.runOnUiThread(new ChatSendFailure(activity, e.getMessage()));
            return;
        }
        // documentFile is set before ChatImageTask is posted, so that task sees the saved preview.
        activity.documentFile = file;
        activity.runOnUiThread(new ChatImageTask(activity, caption, uri));
    }
}
