/*
 * Wraps one chat-screen update in a Runnable chosen by the action code. Code 0 empties the message
 * list, code 1 re-enables the send button, and code 2 turns the loading state on.
 */
package app.solvero.callbacks;

import app.solvero.ChatActivity;
import app.solvero.R;

import notifications.NotificationHelper;

import util.ActivityUtils;

/**
 * Small chat-screen step picked by the action code. The default case tells that a large video is
 * being compressed before it is sent.
 */
public final class ChatUiRunnable implements Runnable {
    public final ChatActivity activity;
    public final int action;

    public ChatUiRunnable(ChatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                ChatActivity chatActivity = this.activity;
                // Skips the clear once the activity is no longer alive, so a late run does not
                // touch its adapter.
                if (ActivityUtils.isAlive(chatActivity)) {
                    // The size is read and the list cleared while holding the messages lock, so no
                    // other writer synchronized on it can slip in between. The adapter then gets
                    // the exact range that vanished, for example rows 0 to 11 for 12 messages.
                    synchronized (chatActivity.messages) {
                        int size = chatActivity.messages.size();
                        chatActivity.messages.clear();
                        chatActivity.messageAdapter.notifyItemRangeRemoved(0, size);
                    }
                    return;
                }
                return;
            case 1:
                activity.binding.sendButton.setEnabled(true);
                return;
            case 2:
                activity.setLoading(true, true);
                return;
            default:
                ChatActivity chatActivity2 = this.activity;
                NotificationHelper.from(chatActivity2).show(chatActivity2.getString(R.string.chat_screen_compressing), false);
                return;
        }
    }
}
