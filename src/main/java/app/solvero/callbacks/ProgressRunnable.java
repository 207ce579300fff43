/*
 * Runnable that passes an upload progress value to the UploadActivity held by an UploadListener;
 * the float is truncated toward zero, so 57.9 shows as 57.
 */
package app.solvero.callbacks;

import app.solvero.UploadActivity;

import app.solvero.data.Post;

public final class ProgressRunnable implements Runnable {
    public final UploadListener handler;
    public final float progress;

    public ProgressRunnable(UploadListener handler, float progress) {
        this.handler = handler;
        this.progress = progress;
    }

    @Override
    public final void run() {
        UploadListener h = handler;
        h.getClass();
        int p = (int) progress;

        Post pendingPost = UploadActivity.pendingPost;
        h.activity.updateProgress(p);
    }
}
