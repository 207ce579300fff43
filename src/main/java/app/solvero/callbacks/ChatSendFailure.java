/*
 * Ends a failed attachment send on the UI thread and reports the error beside the message input.
 */
package app.solvero.callbacks;

import app.solvero.ChatActivity;

import ui.EmojiLoadCallback;

/**
 * Run on the UI thread when an attachment could not be prepared or uploaded: the send ends and the
 * error is shown as ChatLoadCallback shows a failed send. The draft stays in place.
 */
public final class ChatSendFailure implements Runnable {
    public final ChatActivity activity;
    public final String message;

    public ChatSendFailure(ChatActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        ChatActivity activity = this.activity;
        // Callers may already have cleared the flag; clearing it again is harmless.
        activity.sendInProgress.set(false);
        activity.setLoading(false, false);
        // Nothing here touches the input's text, which is why the draft survives.
        EmojiLoadCallback.showSnackbar(activity.binding.messageInput, activity.getString(2131952568, message), activity.binding.messageInput);
    }
}
