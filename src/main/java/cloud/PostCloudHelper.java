/*
 * Wraps the Parse cloud calls on posts, comments, users and tags. Each call builds its parameters
 * with ParseHelper.newRequestParams, adds one id under a short key and runs the function in the
 * background. Results reach the given callbacks or listeners rather than a return value. Deleting
 * goes through a confirm dialog first. The block-options dialog is shown at once and filled in
 * when getBlockUser2 answers.
 */
package cloud;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import actions.ActionCallback;
import actions.ClickAction;
import ads2.DialogClickHandler;
import ads2.ParseHelper;
import alerts.AlertBuilder;
import app.binding.BlockOptionsBinding;
import app.dispatch4.ConfirmActionListener;
import app.dispatch4.FunctionResultCallback;
import app.solvero.R;
import app.solvero.adapters.PostRowCapture;
import app.solvero.callbacks.BackgroundTask;
import app.solvero.data.Post;

import com.parse.FunctionCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;

import java.util.HashMap;

import base.HostActivity;

import dialogs.DialogHelper;

import notifications.NotificationHelper;

/**
 * Cloud calls on posts, comments and users.
 */
public final class PostCloudHelper {
    /** The report function for each kind: 0 a post, 1 a comment, 2 a user. */
    private static final String[] REPORT_FUNCTIONS = {"reportPost", "reportComment", "reportUser"};

    /**
     * Calls the cloud function with the post's id as "p".
     */
    public static void callPostFunction(Post post, FunctionCallback callback, String function) {
        HashMap params = ParseHelper.newRequestParams();
        params.put("p", post.postId);
        ParseCloud.callFunctionInBackground(function, params, callback);
    }

    /**
     * Asks for confirmation; DialogClickHandler then calls "deletePost" with the callback.
     */
    public static void deletePost(Context context, Post post, FunctionCallback callback) {
        DialogHelper.showConfirmDialog(context, new DialogClickHandler(post, 11, callback));
    }

    /**
     * Reports the post, comment or user with the given id, sent as "i". The callback learns
     * whether the call succeeded.
     */
    public static void report(Context context, int kind, String id, final ActionCallback callback) {
        // kind indexes REPORT_FUNCTIONS directly, so 1 calls reportComment. A kind outside 0 to 2
        // throws ArrayIndexOutOfBoundsException before any call is made.
        HashMap params = ParseHelper.newRequestParams();
        params.put("i", id);
        ParseCloud.callFunctionInBackground(REPORT_FUNCTIONS[kind], params, new FunctionCallback() {
            @Override
            public void done(Object result, ParseException e) {
                if (e != null) {
                    e.printStackTrace();
                }
                // The first argument is true only when no ParseException came back. The result
                // object is ignored, and the second argument is always false.
                callback.onResult(e == null, false);
            }
        });
    }

    /**
     * The block options for a user (dialog_block_options). getBlockUser2, with the user id as
     * "u", loads the current options into the boxes (FunctionResultCallback); the positive button
     * saves them through ConfirmActionListener and blockUser2. The action is told of both ends.
     */
    public static void showForUser(HostActivity activity, String userId, ClickAction action) {
        BlockOptionsBinding binding = BlockOptionsBinding.inflate(activity.getLayoutInflater());
        // The dialog is shown before the options are fetched, so its boxes keep their inflated
        // state until FunctionResultCallback fills them. Both the listener and the callback get
        // the same binding and kind 3.
        AlertDialog dialog = new AlertBuilder(activity).setTitle(activity.getString(R.string.hide_user)).setView(binding.root)
                .setPositiveButton(activity.getString(2131952082), new ConfirmActionListener(userId, binding, activity, action, 3))
                .setNegativeButton(activity.getString(2131951843), null)
                .show();
        HashMap params = ParseHelper.newRequestParams();
        params.put("u", userId);
        ParseCloud.callFunctionInBackground("getBlockUser2", params, new FunctionResultCallback(dialog, activity, binding, action, 3));
    }

    /**
     * Blocks the tag with addBlockedTag, sending it as "t". As on the post screen the tag is added
     * to the local tag store whatever the outcome; on success the post's row is removed.
     */
    public static void blockTag(final HostActivity activity, final String tag, final PostRowCapture capture) {
        HashMap params = ParseHelper.newRequestParams();
        params.put("t", tag);
        ParseCloud.callFunctionInBackground("addBlockedTag", params, new FunctionCallback() {
            @Override
            public void done(Object result, ParseException e) {
                // Started on its own thread with the application context, and before the error
                // check, so the store update runs on the failure path as well as on success.
                new Thread(new BackgroundTask(activity.getApplicationContext(), 2, tag)).start();
                if (e != null) {
                    e.printStackTrace();
                    // On failure a message built from the tag and the exception text is shown, and
                    // the row stays in the list.
                    NotificationHelper.from(activity).show(activity.getString(2131952854, tag, e.getMessage()), false);
                    return;
                }
                NotificationHelper.from(activity).show(activity.getString(2131952857, tag), false);
                // capture supplies both the adapter and the holder whose row is removed.
                capture.adapter.removeItem(capture.holder);
            }
        });
    }
}
