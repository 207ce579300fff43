package app.solvero.callbacks;

import app.solvero.CommentActivity;
import app.solvero.data.Post;

import notifications.NotificationHelper;

// Generic runnable action dispatcher for CommentActivity
// Mode: 0=error-and-close, other=check rating and load comments
public final class CommentTask implements Runnable {
    private final CommentActivity activity;
    private final int mode;

    public CommentTask(CommentActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        CommentActivity comment = activity;
        switch (mode) {
            case 0: {
                // An error occurred, show a (generic) message and close the activity
                Post post = CommentActivity.pendingComment;
                CommentActivity a = comment;
                NotificationHelper.from(a).show("Unknown error", false);
                // Closes through the normal back path instead of calling finish directly.
                a.onBackPressed();
                return;
            }
            default: {
                // Close the screen if the post's rating is above the allowed one, otherwise load the comments
                Post post = CommentActivity.pendingComment;
                CommentActivity a = comment;
                // A null post skips the check and loads comments. Only a rating strictly above the
                // maximum closes the screen: with a maximum of 2, rating 2 loads and rating 3
                // closes.
                if (a.post != null && a.post.rating > a.binding.getContentFlags().count) {
                    NotificationHelper.from(a).show(a.getString(2131952865), false);
                    a.finish();
                } else {
                    a.loadComment();
                }
                return;
            }
        }
    }
}
