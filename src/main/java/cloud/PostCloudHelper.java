package cloud;

import android.content.Context;

import actions.ActionCallback;
import ads2.DialogClickHandler;
import ads2.ParseHelper;
import app.solvero.data.Post;

import com.parse.FunctionCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;

import java.util.HashMap;

import dialogs.DialogHelper;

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
        HashMap params = ParseHelper.newRequestParams();
        params.put("i", id);
        ParseCloud.callFunctionInBackground(REPORT_FUNCTIONS[kind], params, new FunctionCallback() {
            @Override
            public void done(Object result, ParseException e) {
                if (e != null) {
                    e.printStackTrace();
                }
                callback.onResult(e == null, false);
            }
        });
    }
}
