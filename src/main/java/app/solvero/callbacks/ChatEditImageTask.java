/*
 * Uploads a newly picked chat image and then saves the chat. The read and upload happen on the
 * thread running this task, and the view model update and save are posted to the UI thread. On
 * failure it clears imagePickRunning and shows the error so the user can try again.
 */
package app.solvero.callbacks;

import android.net.Uri;

import app.solvero.ChatEditActivity;

import com.parse.ParseException;
import com.parse.ParseFile;

import files.FileUtils;
import notifications.NotificationHelper;

import java.io.IOException;

/**
 * Background step of saving an edited chat with a newly picked image: the image is uploaded as a
 * ParseFile, put in the view model, and the chat is saved on the UI thread. A failure ends the save
 * so it can be tried again.
 */
public final class ChatEditImageTask implements Runnable {
    public final ChatEditActivity activity;
    public final Uri uri;

    public ChatEditImageTask(ChatEditActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void run() {
        final ChatEditActivity activity = this.activity;
        try {
            // ParseFile.save blocks until the upload ends, so this task must not run on the UI
            // thread. The bytes are always labelled image/jpg.
            final ParseFile file = new ParseFile(FileUtils.readBytes(activity.getContentResolver(), uri), "image/jpg");
            file.save();
            // LiveData.setValue must run on the main thread. imageFile is set before saveChat so
            // that the save sees the uploaded file.
            activity.runOnUiThread(() -> {
                activity.viewModel.imageFile.setValue(file);
                activity.saveChat();
            });
        } catch (IOException | ParseException e) {
            e.printStackTrace();
            // The flag is cleared only on failure; a successful upload leaves it for the save that
            // follows.
            activity.imagePickRunning.set(false);
            activity.runOnUiThread(() -> NotificationHelper.from(activity).show(activity.getString(2131951887, e.getMessage()), true));
        }
    }
}
