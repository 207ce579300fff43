/*
 * Handles dialog buttons on the post info screen. Codes 0, 1 and 2 call the addPostToNews,
 * removePostFromNews and recreateThumbnail cloud functions with the post's id under "p", and any
 * other code finishes the activity with a result. Each cloud reply goes to a PostInfoCallback
 * built with the activity and codes 3, 4 and 2 respectively.
 */
package app.solvero.callbacks;

import android.content.DialogInterface;

import app.solvero.PostInfoActivity;

import com.parse.ParseCloud;

import java.util.HashMap;

import app.solvero.data.Post;
import ads2.ParseHelper;

public final class PostInfoClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final PostInfoActivity activity;

    public PostInfoClickListener(PostInfoActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        PostInfoActivity activity = this.activity;
        switch (this.action) {
            case 0:
                Post post = PostInfoActivity.pendingPost;
                activity.getClass();
                HashMap<String, Object> map = ParseHelper.newRequestParams();
                map.put("p", activity.post.postId);
                Post post2 = activity.post;
                String str = post2.postId;
                ParseCloud.callFunctionInBackground("addPostToNews", map, new PostInfoCallback(activity, 3));
                return;
            case 1:
                Post post3 = PostInfoActivity.pendingPost;
                activity.getClass();
                HashMap<String, Object> map2 = ParseHelper.newRequestParams();
                map2.put("p", activity.post.postId);
                Post post4 = activity.post;
                String str2 = post4.postId;
                ParseCloud.callFunctionInBackground("removePostFromNews", map2, new PostInfoCallback(activity, 4));
                return;
            case 2:
                int i2 = activity.post.postType;
                // A thumbnail rebuild is requested only for post types 0 and 2. For any other
                // type, the click does nothing.
                if (i2 == 0 || i2 == 2) {
                    HashMap<String, Object> map3 = ParseHelper.newRequestParams();
                    map3.put("p", activity.post.postId);
                    Post post5 = activity.post;
                    String str3 = post5.postId;
                    ParseCloud.callFunctionInBackground("recreateThumbnail", map3, new PostInfoCallback(activity, 2));
                    return;
                }
                return;
            default:
                Post post6 = PostInfoActivity.pendingPost;
                activity.finishWithResult();
                return;
        }
    }
}
