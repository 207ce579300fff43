/*
 * Cloud-function callback that undoes an optimistic removal from a chat list when the call fails.
 * On error it logs the exception, shows a notification with the server message, and reinserts the
 * stored member near its old position. On success it does nothing. Mode 0 uses the delete-failure
 * text and any other mode uses the recovery-failure text.
 */
package app.solvero.adapters;

import app.solvero.R;
import app.solvero.data.ChatMember;
import notifications.NotificationHelper;

import com.parse.FunctionCallback;
import com.parse.ParseException;

public final class ItemRestoreCallback implements FunctionCallback<Object> {

    public final int mode;
    public final ChatListAdapterBase adapter;
    public final int position;
    public final ChatMember chatItem; 

    public ItemRestoreCallback(ChatListAdapterBase adapter, int position, ChatMember chatItem, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
        this.chatItem = chatItem; 
    }

    @Override
    public void done(Object parseObject, ParseException e) {
        switch(mode) {
            case 0: {
                var adapter = this.adapter;
                if(e != null) {
                    e.printStackTrace();
                    var context = adapter.context;
                    NotificationHelper.from(context).show(context.getString(R.string.chat_delete_failed, e.getMessage()), true);
                    var list = adapter.items;
                    int position = this.position;
                    // The position is clamped to the current size, because the list may have
                    // shrunk since the removal. For example, position 7 with 4 items left appends
                    // at index 4.
                    list.add(Math.min(position, list.size()), chatItem);
                    // After the insert the size is 5, so min(7, 4) = 4 names the row just added.
                    // Position 2 in the same list gives min(2, 4) = 2.
                    adapter.notifyItemInserted(Math.min(position, list.size() - 1));
                }
                break;
            }
            default: {
                var adapter = this.adapter;
                if(e != null) {
                    e.printStackTrace();
                    var context = adapter.context;
                    NotificationHelper.from(context).show(context.getString(R.string.chat_recovery_failed, e.getMessage()), true);
                    var list = adapter.items;
                    int position = this.position;
                    // Same clamped reinsertion as mode 0; only the message text differs.
                    list.add(Math.min(position, list.size()), chatItem);
                    adapter.notifyItemInserted(Math.min(position, list.size() - 1));
                }
            }
        }
        
    }
}
