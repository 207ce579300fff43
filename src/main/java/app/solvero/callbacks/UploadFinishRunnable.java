/*
 * Finishes a chat video upload on the UI thread. Kind 0 follows a cancellation: it shows a
 * snackbar and resets sendInProgress. Any other kind only clears the activity's loading state.
 */
package app.solvero.callbacks;

import app.solvero.ChatActivity;
import ui.EmojiLoadCallback;

public final class UploadFinishRunnable
implements Runnable {
    public final int kind;
    public final UploadCallback2 callback;

    public UploadFinishRunnable(UploadCallback2 uploadCallback2, int n10) {
        this.kind = n10;
        this.callback = uploadCallback2;
    }

    @Override
    public final void run() {
        UploadCallback2 uploadCallback2 = this.callback;
        switch (this.kind) {
            case 0: {
                ChatActivity chatActivity = uploadCallback2.activity;
                EmojiLoadCallback.showSnackbar(chatActivity.binding.root, chatActivity.getString(2131952572), null);
                chatActivity.sendInProgress.set(false);
                return;
            }
            default: {
                // UploadCallback2.onSuccess posts this kind after it has already reset
                // sendInProgress, so only loading is cleared here.
                uploadCallback2.activity.setLoading(false, false);
                return;
            }
        }
    }
}
