/*
 * Defers a message fetch: once the navigation step completes, it passes the chatId and notify
 * values stored at construction to ChatActivity.fetchMessages.
 */
package app.solvero.callbacks;

import app.solvero.ChatActivity;

import navigation.NavigationCallback;

public final class ChatLoadCallback2 implements NavigationCallback {
    public final long chatId;
    public final boolean notify;
    public final ChatActivity chatActivity;

    public ChatLoadCallback2(ChatActivity chatActivity, long chatId, boolean notify) {
        this.chatActivity = chatActivity;
        this.chatId = chatId;
        this.notify = notify;
    }

    @Override
    public void onComplete() {
        chatActivity.fetchMessages(chatId, notify);
    }
}
