/*
 * Routes chat-screen events back into ChatActivity: loadMore fetches older messages starting from
 * the activity's oldestId, onComplete starts a new chat, and onActivityResult passes a picked
 * content Uri to showAttachment. The action code is fixed at construction, so registering the same
 * instance for all three roles needs one code chosen up front.
 */
package app.solvero.callbacks;

import android.content.Intent;
import android.net.Uri;

import app.solvero.ChatActivity;

import androidx.activity.result.ActivityResult;

import listeners.Listener;
import navigation.NavigationCallback;

import java.util.Objects;

/**
 * One object implements three callback interfaces. Only onActivityResult looks at the action code.
 */
public final class ChatCallbacks implements NavigationCallback, Listener, ChatHostCallbacks {
    public final ChatActivity activity;
    public final int action;

    public ChatCallbacks(ChatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        ChatActivity activity = this.activity;
        // Always passes false as the second fetchMessages argument, unlike ChatLoadCallback2,
        // which forwards its own flag.
        activity.fetchMessages(activity.oldestId, false);
    }

    @Override
    public void onComplete() {
        activity.startNewChat();
    }

    @Override
    public void onActivityResult(Object result) {
        ChatActivity activity = this.activity;
        int action2 = this.action;
        Intent intent;
        switch (action2) {
            // Code 2 puts the Uri in showAttachment's first slot with the second null. A null
            // result, or one without a data Intent, does nothing.
            case 2:
                ActivityResult activityResult = (ActivityResult) result;
                if (activityResult != null && (intent = activityResult.getData()) != null) {
                    Uri data = intent.getData();
                    Objects.toString(data);
                    activity.showAttachment(data, null);
                    return;
                }
                return;
            // Every code other than 2 puts the Uri in the second slot of showAttachment and null
            // in the first.
            default:
                ActivityResult activityResult2 = (ActivityResult) result;
                if (activityResult2 != null && (intent = activityResult2.getData()) != null) {
                    Uri data2 = intent.getData();
                    Objects.toString(data2);
                    activity.showAttachment(null, data2);
                    return;
                }
                return;
        }
    }
}
