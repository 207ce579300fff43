/*
 * Reloads a chat after a failed load.
 */
package app.solvero.callbacks;

import app.solvero.ChatActivity;

import navigation.NavigationCallback;

/**
 * Retry of a failed chat load: loads the chat again with the same notify flag.
 */
public final class ChatReloadCallback implements NavigationCallback {
    public final ChatActivity activity;
    /**
     * This flag is passed back to fetchChat unchanged, so the retry behaves like the first
     * attempt.
     */
    public final boolean notify;

    public ChatReloadCallback(ChatActivity activity, boolean notify) {
        this.activity = activity;
        this.notify = notify;
    }

    @Override
    public void onComplete() {
        activity.fetchChat(notify);
    }
}
