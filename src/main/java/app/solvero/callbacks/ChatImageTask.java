/*
 * Runs one step of sending a picked image or file in the chat, chosen by the action code. Code 0
 * loads the image through Glide as bytes for ImageUploadCallback2. When the activity already holds
 * a documentFile, code 0 instead reposts this task to the UI thread as code 2. Code 1 copies the
 * Uri into a local .jpg file, strips its EXIF location and hands the file to a SwitchTask on the
 * UI thread. Code 2 starts an ActionTask on a new thread with the Uri, the caption and the current
 * documentFile.
 */
package app.solvero.callbacks;

import android.net.Uri;

import app.solvero.ChatActivity;

import ads2.ParseHelper;

import app.dispatch.SwitchTask;

import app.dispatch2.ActionTask;

import app.solvero.room.MediaPickerHelper;

import files.FileUtils;

import com.parse.ParseFile;

import java.io.File;
import java.io.IOException;

public final class ChatImageTask implements Runnable {
    public final ChatActivity activity;
    public final String caption;
    public final Uri uri;
    public final int action;

    public ChatImageTask(ChatActivity activity, Uri uri, String caption, int action) {
        this.action = action;
        this.activity = activity;
        this.uri = uri;
        this.caption = caption;
    }

    @Override
    public void run() {
        ChatActivity activity = this.activity;
        String caption = this.caption;
        Uri uri = this.uri;
        switch (action) {
            case 0:
                if (activity.documentFile == null) {
                    // Load the image as bytes, at most 1024x1024
                    com.bumptech.glide.Glide.with(activity).as(byte[].class).load(uri).listener(new ImageUploadCallback2(activity, caption, uri, 0)).submit(1024, 1024);
                    return;
                } else {
                    // Uses the three-argument constructor, which fixes the code at 2, so the
                    // default branch runs next on the UI thread.
                    activity.runOnUiThread(new ChatImageTask(activity, caption, uri));
                    return;
                }
            case 1:
                try {
                    // Copies the content behind the Uri into a file whose name comes from
                    // ParseHelper.createRandomId with a .jpg suffix. The EXIF location is stripped
                    // before the file is passed on.
                    File file = FileUtils.copyToFile(activity, uri, ParseHelper.createRandomId(".jpg"));
                    MediaPickerHelper.stripExifLocation(file);
                    activity.runOnUiThread(new SwitchTask(activity, file, caption, 28));
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    activity.runOnUiThread(new ChatSendFailure(activity, e.getMessage()));
                    return;
                }
            default:
                ChatActivity activity2 = this.activity;
                ParseFile documentFile = activity2.documentFile;
                // documentFile is read when this branch runs, not when the task was built.
                // ActionTask code 12 then runs on its own thread.
                new Thread(new ActionTask(activity2, this.uri, this.caption, documentFile, 12)).start();
                return;
        }
    }

    /**
     * Takes caption before uri, unlike the four-argument constructor.
     */
    public ChatImageTask(ChatActivity activity, String caption, Uri uri) {
        this.action = 2;
        this.activity = activity;
        this.caption = caption;
        this.uri = uri;
    }
}
