/*
 * Sends an edited chat message text to the cloud when the edit dialog is confirmed. The adapter,
 * the message and the new text go to BackgroundCallback, so the local copy is updated only when
 * the call answers.
 */
package dispatch;

import java.util.HashMap;

import ads2.ParseHelper;
import app.solvero.about.BackgroundCallback;
import app.solvero.adapters.MessageAdapter;
import app.solvero.data.Message;

import com.parse.ParseCloud;

import listeners.ChatStartListener;

/**
 * Kind 16: takes the confirmed text of PostMenuItemClickListener's edit dialog and sends it to
 * editMessage2, the message id as "i" and the text as "t". BackgroundCallback kind 3 then sets
 * the message's text and redraws its row.
 */
public final class DeviceTokenSaveCallback implements ChatStartListener {
    public final MessageAdapter adapter;
    public final int kind;
    public final Message message;

    public DeviceTokenSaveCallback(MessageAdapter adapter, int kind, Message message) {
        this.adapter = adapter;
        this.kind = kind;
        this.message = message;
    }

    @Override
    public void onTextEntered(String text) {
        // The entered text is sent as given, with no trimming or empty check here.
        HashMap params = ParseHelper.newRequestParams();
        params.put("i", message.messageObjectId);
        params.put("t", text);
        ParseCloud.callFunctionInBackground("editMessage2", params, new BackgroundCallback(adapter, message, text, 3));
    }
}
