/*
 * Shows the fullscreen post activity's confirmation dialog for its media URL on a long press.
 */
package app.solvero.callbacks;

import android.view.View;

import app.solvero.PostFullscreenActivity;

public final class PostLongClickListener
implements View.OnLongClickListener {
    public final int kind;
    public final PostFullscreenActivity activity;

    public PostLongClickListener(PostFullscreenActivity postFullscreenActivity, int n10) {
        this.kind = n10;
        this.activity = postFullscreenActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        PostFullscreenActivity postFullscreenActivity;
        // All three paths do the same call: kind 0 falls out of the switch, kind 1 has its own
        // case, and any other value takes the default. So kind has no effect. mediaUrl is read at
        // press time, not when the listener is built.
        switch (this.kind) {
            default: {
                postFullscreenActivity = this.activity;
                postFullscreenActivity.showConfirmDialog(postFullscreenActivity.mediaUrl);
                // Returning true marks the long press as consumed, so a normal click is not also
                // delivered when the finger lifts.
                return true;
            }
            case 1: {
                postFullscreenActivity = this.activity;
                postFullscreenActivity.showConfirmDialog(postFullscreenActivity.mediaUrl);
                return true;
            }
            case 0: 
        }
        postFullscreenActivity = this.activity;
        postFullscreenActivity.showConfirmDialog(postFullscreenActivity.mediaUrl);
        return true;
    }
}
