/*
 * Deletes one message on the server after the user confirms. The message captured at construction
 * is the one sent.
 */
package app.solvero.adapters;

import android.content.DialogInterface;

import app.chat.CallbackDispatcher2;
import app.solvero.data.Message;

import com.parse.ParseCloud;

import ads2.ParseHelper;

import java.util.HashMap;

/**
 * Positive button of the delete-message confirmation: calls deleteMessage2 with the message object
 * id under "i", and CallbackDispatcher2 with code 11 removes the row.
 */
public final class MessageDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final MessageAdapter owner;
    public final Message item;

    public MessageDeleteConfirmListener(MessageAdapter owner, Message item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The button index is not checked, so any click routed here deletes. onClick itself
        // removes nothing from the list; the row changes only when the reply arrives.
        HashMap params = ParseHelper.newRequestParams();
        params.put("i", item.messageObjectId);
        ParseCloud.callFunctionInBackground("deleteMessage2", params, new CallbackDispatcher2(owner, 11, item));
    }
}
