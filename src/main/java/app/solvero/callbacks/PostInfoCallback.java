/*
 * Receives the results of cloud function calls made for a PostInfoActivity; the mode set at
 * construction selects how the response and the error are read. Mode 0 ends the activity with a
 * result on success. Mode 1 forwards the participant list to BackgroundTask mode 1 on a new
 * thread. The remaining modes report the success or failure of thumbnail and news-section requests
 * through NotificationHelper and ErrorLogger.
 */
package app.solvero.callbacks;

import android.content.Intent;
import android.widget.Toast;

import app.solvero.PostInfoActivity;
import app.solvero.data.Post;
import app.solvero.views.PressedTextView;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import base.ErrorLogger;

import notifications.NotificationHelper;

import ui.EmojiLoadCallback;

import java.util.ArrayList;
import java.util.List;

// Callback for the cloud functions called from PostInfoActivity
// Mode: 0=finish with result, 1=load participants, 2=recreate thumbnail, 3=add to news, other=remove from news
public final class PostInfoCallback implements FunctionCallback {
    private final PostInfoActivity activity;

    private final int mode;

    public PostInfoCallback(PostInfoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void done(Object response, ParseException e) {
        PostInfoActivity postinfo = activity;
        switch (mode) {
            case 0: {
                Post post = PostInfoActivity.pendingPost;
                PostInfoActivity a = postinfo;
                if (e != null) {
                    e.printStackTrace();
                    // A snackbar needs the live layout, so a finishing or destroyed activity falls
                    // back to a short Toast with the same text.
                    if (!a.isFinishing() && !a.isDestroyed()) {
                        EmojiLoadCallback.showSnackbar((PressedTextView) a.binding.favCountText, a.getString(2131952817, e.getMessage()), null);
                    } else {
                        Toast.makeText(a, a.getString(2131952817, e.getMessage()), 0).show();
                    }
                } else {
                    // Result code -1 is RESULT_OK, and extra "d" set to true goes back to the
                    // caller; a long Toast confirms before the activity finishes.
                    a.setResult(-1, new Intent().putExtra("d", true));
                    Toast.makeText(a, a.getString(2131952819), 1).show();
                    a.finish();
                }
                return;
            }
            case 1: {
                List participants = (List) response;
                Post post2 = PostInfoActivity.pendingPost;
                PostInfoActivity a2 = postinfo;
                // Nothing at all happens once the activity is finishing or destroyed.
                if (!a2.isFinishing() && !a2.isDestroyed()) {
                    if (e != null) {
                        e.printStackTrace();
                    } else if (participants != null && !participants.isEmpty()) {
                        new Thread(new BackgroundTask(a2, 1, participants)).start();
                        return;
                    }
                    // Process empty result on background thread
                    ArrayList empty = new ArrayList(0);
                    // After an error, a null response or an empty list, an empty list still goes
                    // through BackgroundTask, so the participant display is built with no entries.
                    new Thread(new BackgroundTask(a2, 1, empty)).start();
                    return;
                }
                return;
            }
            case 2: {
                Boolean result = (Boolean) response;
                Post post3 = PostInfoActivity.pendingPost;
                PostInfoActivity a3 = postinfo;
                if (e != null) {
                    e.printStackTrace();
                    // The StringBuilder carries the prefix for the error notice that ErrorLogger
                    // shows.
                    ErrorLogger.showError(e, new StringBuilder("Failed to recreate: "), NotificationHelper.from(a3), true);
                } else {
                    NotificationHelper.from(a3).show("Thumbnail is being recreated", true);
                }
                return;
            }
            case 3: {
                Post post4 = PostInfoActivity.pendingPost;
                PostInfoActivity a4 = postinfo;
                if (e != null) {
                    e.printStackTrace();
                    // Same reporting as mode 2, with a prefix for a failed add to the News
                    // section.
                    ErrorLogger.showError(e, new StringBuilder("Failed to add: "), NotificationHelper.from(a4), true);
                } else {
                    NotificationHelper.from(a4).show("Post added to the News section!", true);
                }
                return;
            }
            default: {
                Post post5 = PostInfoActivity.pendingPost;
                PostInfoActivity a5 = postinfo;
                if (e != null) {
                    e.printStackTrace();
                    // Same reporting again, with a prefix for a failed removal; every mode above 3
                    // lands here.
                    ErrorLogger.showError(e, new StringBuilder("Failed to remove: "), NotificationHelper.from(a5), true);
                } else {
                    NotificationHelper.from(a5).show("Post removed from the News section!", true);
                }
                return;
            }
        }
    }
}
