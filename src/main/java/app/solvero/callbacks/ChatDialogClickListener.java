/*
 * Handles a chat-screen dialog button by the action code given at construction. Codes 0 to 3 close
 * the activity. Codes 4 to 8 call a Parse cloud function for the current chat and hand the reply
 * to a ChatLoadCallback. Code 9 and any other code report a yes or no answer to onDialogResult.
 * The pressed button index is never read, so each button needs its own instance. Every cloud call
 * sends the chat id under key c in a map built by ParseHelper.newRequestParams.
 */
package app.solvero.callbacks;

import android.content.DialogInterface;

import app.solvero.ChatActivity;
import app.solvero.R;

import ads2.ParseHelper;

import com.parse.ParseCloud;

import java.util.HashMap;

import notifications.NotificationHelper;

public final class ChatDialogClickListener implements DialogInterface.OnClickListener {
    public final ChatActivity activity;
    public final int action;

    public ChatDialogClickListener(ChatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ChatActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.finish();
                break;
            case 2:
                activity.finish();
                break;
            case 3:
                activity.finish();
                break;
            // Codes 4 and 5 both join the chat after showing a joining notice. They differ only in
            // the h flag (true for 4, false for 5) and in the ChatLoadCallback code that handles
            // the reply (6 versus 5).
            case 4: {
                NotificationHelper.from(activity).show(activity.getString(R.string.joining_chat), false);
                HashMap map = ParseHelper.newRequestParams();
                map.put("c", activity.chatId);
                map.put("h", Boolean.TRUE);
                ParseCloud.callFunctionInBackground("joinChat", map, new ChatLoadCallback(activity, 6));
                break;
            }
            case 5: {
                NotificationHelper.from(activity).show(activity.getString(R.string.joining_chat), false);
                HashMap map = ParseHelper.newRequestParams();
                map.put("c", activity.chatId);
                map.put("h", Boolean.FALSE);
                ParseCloud.callFunctionInBackground("joinChat", map, new ChatLoadCallback(activity, 5));
                break;
            }
            // Codes 6, 7 and 8 clear the history, leave the chat or delete it, with no notice.
            // Their replies go to ChatLoadCallback codes 0, 3 and 1 in that order.
            case 6: {
                HashMap map = ParseHelper.newRequestParams();
                map.put("c", activity.chatId);
                ParseCloud.callFunctionInBackground("clearChatHistory", map, new ChatLoadCallback(activity, 0));
                break;
            }
            case 7: {
                HashMap map = ParseHelper.newRequestParams();
                map.put("c", activity.chatId);
                ParseCloud.callFunctionInBackground("leaveChat", map, new ChatLoadCallback(activity, 3));
                break;
            }
            case 8: {
                HashMap map = ParseHelper.newRequestParams();
                map.put("c", activity.chatId);
                ParseCloud.callFunctionInBackground("deleteChat", map, new ChatLoadCallback(activity, 1));
                break;
            }
            case 9:
                activity.onDialogResult(true);
                break;
            // Any code outside 0 to 9, negatives included, lands here and reports false.
            default:
                activity.onDialogResult(false);
        }
    }
}
