/*
 * Applies one compression progress value to the chat's progress indicator on the UI thread. The
 * indicator is switched from indeterminate to determinate before the value is set.
 */
package app.solvero.callbacks;

import app.solvero.ChatActivity;

public final class UploadProgressRunnable
implements Runnable {
    public final UploadCallback2 callback;
    /**
     * Set from UploadCallback2.index and applied as the track thickness on every update.
     */
    public final int thickness;
    public final float progress;

    public UploadProgressRunnable(UploadCallback2 uploadCallback2, int n10, float f10) {
        this.callback = uploadCallback2;
        this.thickness = n10;
        this.progress = f10;
    }

    @Override
    public final void run() {
        ChatActivity chatActivity = this.callback.activity;
        chatActivity.binding.progressIndicator.setIndeterminate(false);
        chatActivity.binding.progressIndicator.setTrackThickness(this.thickness);
        // The float is rounded to the nearest int, so 42.6 becomes 43. true animates the change.
        chatActivity.binding.progressIndicator.setProgress(Math.round(this.progress), true);
    }
}
