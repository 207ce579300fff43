/*
 * Receives video compression events for a chat upload and passes each one to the UI thread.
 * Progress goes to UploadProgressRunnable, cancellation and cleanup to UploadFinishRunnable,
 * failures to ChatSendFailure, and a finished output file to an ActionTask that also gets the
 * source path and the ParseFile. Once the activity reports destroyed, progress and success cancel
 * the compressor instead of touching the screen.
 */
package app.solvero.callbacks;

import app.dispatch2.ActionTask;
import app.solvero.ChatActivity;
import app.compressor.VideoCompressor;
import app.compressor.CompressionListener;

import com.parse.ParseFile;

import java.io.File;

public final class UploadCallback2
implements CompressionListener {
    public final ChatActivity activity;
    public final String path;
    public final ParseFile file;
    /**
     * index is handed to UploadProgressRunnable, which uses it as the indicator's track thickness.
     */
    public final int index;

    public UploadCallback2(ChatActivity chatActivity, String string2, ParseFile parseFile, int n10) {
        this.activity = chatActivity;
        this.path = string2;
        this.file = parseFile;
        this.index = n10;
    }

    @Override
    public final void onFailure(String string2) {
        ChatSendFailure failureTask = new ChatSendFailure(this.activity, string2);
        this.activity.runOnUiThread(failureTask);
    }

    @Override
    public final void onProgress(float f10) {
        ChatActivity chatActivity = this.activity;
        // The check runs on every progress tick, so compression is cancelled at the first tick
        // after the screen goes away.
        if (chatActivity.destroyed) {
            VideoCompressor.cancel();
            return;
        }
        chatActivity.runOnUiThread(new UploadProgressRunnable(this, this.index, f10));
    }

    @Override
    public final void onCancelled() {
        UploadFinishRunnable uploadFinishRunnable = new UploadFinishRunnable(this, 0);
        this.activity.runOnUiThread(uploadFinishRunnable);
    }

    @Override
    public final void onSuccess(int n10, String string2) {
        // A null output path is sent through onFailure, so the UI shows ChatSendFailure with the
        // message "no path".
        if (string2 == null) {
            this.onFailure("no path");
            return;
        }
        File file = new File(string2);
        ChatActivity chatActivity = this.activity;
        if (chatActivity.destroyed) {
            // the screen is gone: drop the result
            VideoCompressor.cancel();
            // The compressed output is deleted and the send flag reset. Kind 1 then clears the
            // loading state on the UI thread.
            file.delete();
            chatActivity.sendInProgress.set(false);
            chatActivity.runOnUiThread(new UploadFinishRunnable(this, 1));
            return;
        }
        // ActionTask code 13 gets this callback, the output file, the source path and the
        // ParseFile.
        chatActivity.runOnUiThread(new ActionTask(this, file, this.path, this.file, 13));
    }
}
