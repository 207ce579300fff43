/*
 * Serves the chat info screen as an activity-result handler and as a paging listener. With kind 0,
 * an OK result reloads the chat. With any other kind, a user returned under the "rd" extra is
 * invited through the inviteToChat cloud function, and the reply goes to CallbackDispatcher2 with
 * code 9 and that user. loadMore asks the activity for the next page of members, using the
 * updatedAt of the last loaded member as the cursor.
 */
package app.solvero.callbacks;

import android.content.Intent;

import ads2.ParseHelper;
import app.chat.CallbackDispatcher2;
import app.solvero.ChatInfoActivity;
import app.solvero.data.ChatMember;
import listeners.Listener;
import androidx.activity.result.ActivityResult;
import util.ActivityUtils;

import com.parse.ParseCloud;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.HashMap;

public final class ChatInfoListener
implements ChatHostCallbacks,
Listener {
    public final int kind;
    public final ChatInfoActivity activity;

    public ChatInfoListener(ChatInfoActivity chatInfoActivity, int n10) {
        this.kind = n10;
        this.activity = chatInfoActivity;
    }

    @Override
    public final void onActivityResult(Object object) {
        ChatInfoActivity chatInfoActivity = this.activity;
        int n10 = this.kind;
        ActivityResult launchResult = (ActivityResult) object;
        switch (n10) {
            case 0: {
                // -1 is Activity.RESULT_OK. Cancelled or other results leave the screen as it is.
                if (launchResult.getResultCode() == -1) {
                    chatInfoActivity.loadChat();
                }
                return;
            }
            default: {
                // Nothing is sent when ActivityUtils.isAlive reports false for the activity.
                if (ActivityUtils.isAlive(chatInfoActivity)) {
                    Intent intent = launchResult.getData();
                    if (intent != null) {
                        ParseUser user = (ParseUser) intent.getParcelableExtra("rd");
                        if (user != null) {
                            HashMap params = ParseHelper.newRequestParams();
                            // chat must already be loaded here. The request carries the chat id
                            // under "c" and the invited user's id under "u".
                            params.put("c", chatInfoActivity.chat.objectId);
                            params.put("u", user.getObjectId());
                            ParseCloud.callFunctionInBackground("inviteToChat", params,
                                    new CallbackDispatcher2(chatInfoActivity, 9, user));
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void loadMore() {
        ChatInfoActivity chatInfoActivity = this.activity;
        synchronized (ChatInfoActivity.lock) {
            // With no members loaded there is no cursor, so this method never requests the first
            // page.
            if (!chatInfoActivity.members.isEmpty()) {
                ArrayList list = chatInfoActivity.members;
                // continue after the last loaded member
                chatInfoActivity.loadMembers(((ChatMember) list.get(list.size() - 1)).updatedAt);
            }
        }
    }
}
