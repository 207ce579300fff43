package app.chat;

import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.dispatch.SwitchTask;
import app.solvero.CommentActivity;
import app.solvero.CommentThreadActivity;
import app.solvero.callbacks.ActionRunnable;
import app.solvero.callbacks.CommentListActivity;
import app.solvero.callbacks.CommentTask;
import app.solvero.data.FeedComment;
import app.solvero.data.Post;

/**
 * Turns a comment cloud result into posts and comments off the UI thread, then hands them to the
 * screen on the UI thread. kind 23 is a CommentActivity link ("p" post), 24 a CommentListActivity
 * page of comments, 25 a CommentThreadActivity link ("p" post, "c" comment).
 */
public final class CommentLoadTask implements Runnable {

    public final Object activity;
    public final int kind;
    public final Object result;

    public CommentLoadTask(Object activity, int kind, Object result) {
        this.activity = activity;
        this.kind = kind;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 23: {
                CommentActivity activity = (CommentActivity) this.activity;
                Map map = (Map) result;
                activity.post = Post.fromParse(activity, (ParseObject) map.get("p"), false);
                // Without a post the screen shows an error and closes.
                activity.runOnUiThread(new CommentTask(activity, activity.post == null ? 0 : 1));
                return;
            }
            case 24: {
                CommentListActivity activity = (CommentListActivity) this.activity;
                ArrayList comments = new ArrayList();
                ArrayList ids = new ArrayList();
                for (Object o : (List) result) {
                    FeedComment comment = FeedComment.fromParse((ParseObject) o, false);
                    comments.add(comment);
                    ids.add(comment.id);
                }
                CommentListActivity.removeBlockedComments(activity, comments, ids);
                activity.runOnUiThread(new SwitchTask(activity, comments, activity.getSourceId(), 0));
                return;
            }
            default: {
                CommentThreadActivity activity = (CommentThreadActivity) this.activity;
                Map map = (Map) result;
                Post post = Post.fromParse(activity, (ParseObject) map.get("p"), false);
                ParseObject commentObject = (ParseObject) map.get("c");
                FeedComment comment = commentObject == null ? null : FeedComment.fromParse(commentObject, false);
                activity.runOnUiThread(new ActionRunnable(activity, post, comment, 0));
                return;
            }
        }
    }
}
