/*
 * Drives the last steps of giving a purchase to another user and handles two kinds of file save.
 * onActivityResult ignores mode and always treats the owner as a PremiumFragment. It turns a
 * picked user into a confirmation dialog whose confirm runs ConfirmActionListener mode 0. done
 * serves mode 1, sending a chat message after its image is saved. Any other mode attaches a saved
 * cover file to a post.
 */
package app.dispatch4;

import android.content.Context;
import android.content.Intent;

import app.binding.CardItemBinding;
import app.solvero.ChatActivity;
import app.solvero.adapters.FursonaAdapter2;
import app.solvero.callbacks.ChatHostCallbacks;
import app.solvero.data.PremiumItem;
import app.solvero.data.Post2;
import viewholders.RelativeCardHolder;

import com.google.android.material.button.MaterialButton;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.io.File;

import dialogs.DialogHelper;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import notifications.NotificationHelper;

import navigation.NavigationCallback;

import util.ActivityUtils;

/**
 * Used both as an activity result callback (onActivityResult) and as a Parse SaveCallback (done). The
 * meaning of each field depends on which use and which mode.
 */
public final class UploadCallback implements ChatHostCallbacks, SaveCallback {
    public final int mode;
    public final Object owner;
    public final Object context;
    public final Object first;
    public final Object second;
    public final Object button;

    public UploadCallback(Object owner, Object context, Object first, Object second, Object button, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.context = context;
        this.first = first;
        this.second = second;
        this.button = button;
    }

    @Override
    public void onActivityResult(Object x) {
        ActivityResult result = (ActivityResult) x;
        Fragment fragment = (PremiumFragment) owner;
        if (ActivityUtils.isAlive(fragment)) {
            Intent data = result.getData();
            if (data != null) {
                ParseUser recipient = (ParseUser) data.getParcelableExtra("rd");
                if (recipient != null) {
                    String title = fragment.getString(2131952951);
                    String message = fragment.getString(2131952949, recipient.getUsername(), recipient.getObjectId());
                    // The item and card binding stored in first and second travel on to the cloud
                    // call, and cancelling re-enables the stored button.
                    ConfirmActionListener confirm = new ConfirmActionListener(fragment, (PremiumItem) first, (CardItemBinding) second, recipient, 0);
                    EnableButtonListener cancel = new EnableButtonListener((MaterialButton) button, 2);
                    DialogHelper.showConfirmDialog((Context) context, title, message, confirm, cancel);
                }
            }
        }
    }

    @Override
    public void done(ParseException e) {
        switch (mode) {
            case 1:
                {
                    ChatActivity activity = (ChatActivity) owner;
                    // The in-progress flag is cleared before the outcome is checked, so a new send
                    // can start after a failed upload as well.
                    activity.sendInProgress.set(false);
                    if (e != null) {
                        NotificationHelper.from(activity).show(activity.getString(2131952332, e.getMessage()), true);
                    } else if (!activity.isFinishing() && !activity.isDestroyed()) {
                        ParseFile file = activity.imageFile = (ParseFile) context;
                        activity.sendMessage((String) first, file, (ParseFile) second);
                    }
                    // The temporary file is deleted on every outcome, and any exception from the
                    // delete is ignored.
                    File tempFile = (File) button;
                    if (tempFile != null) {
                        try {
                            tempFile.delete();
                        } catch (Exception ignored) {}
                    }
                    return;
                }
            default:
                {
                    FursonaAdapter2 adapter = (FursonaAdapter2) owner;
                    Post2 post = (Post2) first;
                    // On failure post.coverFile is cleared. On success the local image is replaced by
                    // the saved ParseFile and the navigation callback runs.
                    if (e != null) {
                        e.printStackTrace();
                        AppCompatActivity activity = adapter.activity;
                        NotificationHelper.from(activity).show(activity.getString(2131952332, e.getMessage()), true);
                        if (ActivityUtils.isAlive(activity)) {
                            // The edit controls are re-enabled only on a live activity, so a user
                            // can retry after a failed upload.
                            FursonaAdapter2.setEditEnabled((RelativeCardHolder) context, true);
                        }
                        post.coverFile = null;
                    } else {
                        post.coverUri = null;
                        post.coverFile = (ParseFile) second;
                        ((NavigationCallback) button).onComplete();
                    }
                    return;
                }
        }
    }
}
