/*
 * Click listener that closes the fullscreen post screen. Code 0 and every other code both call
 * finish, so the action value does not change the outcome.
 */
package app.solvero.callbacks;

import android.view.View;

import app.solvero.PostFullscreenActivity;

public final class FullscreenCloseListener implements View.OnClickListener {
    public final PostFullscreenActivity activity;
    public final int action;

    public FullscreenCloseListener(PostFullscreenActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PostFullscreenActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                break;
            default:
                activity.finish();
                break;
        }
    }
}
