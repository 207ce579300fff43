/*
 * Dialog button handler for a chat list row, with the action chosen by kind. Kind 1 deletes the
 * chat. It removes the row at once, calls the 'deleteChat' cloud function with the chat id, and
 * passes the removed item to ItemRestoreCallback. Every other kind passes the item and the
 * holder's current position to adapter.handleAction. The index of the pressed dialog button is not
 * used.
 */
package app.solvero.adapters;

import android.content.DialogInterface;

import app.solvero.data.ChatMember;
import ads2.ParseHelper;
import viewholders.PressedLayoutHolder;

import com.parse.ParseCloud;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    /**
     * Kind 1 deletes; every other value, listed or falling to default, ends in handleAction.
     */
    public final int kind;
    public final ChatListAdapterBase adapter;
    public final ChatMember chatItem; 
    public final PressedLayoutHolder holder;

    public DialogClickListener2(ChatListAdapterBase adapter, ChatMember chatItem, PressedLayoutHolder holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.chatItem = chatItem; 
        this.holder = holder;
    }

    @Override public void onClick(DialogInterface d, int which) {
        switch(kind) {
            case 0: {
                var adapter = this.adapter;
                var holder = this.holder;
                // The position is read at click time, not at construction. It is -1 if the row is
                // no longer bound, and handleAction receives it unchecked.
                int position = holder.getBindingAdapterPosition();
                adapter.handleAction(chatItem, position);
                break;
            }
            case 1: {
                var adapter = this.adapter;
                var holder = this.holder;
                int position = holder.getBindingAdapterPosition();
                var item = chatItem;
                // Remove optimistically; the callback puts the item back if the deletion fails
                if(item.memberObjectId != null && position >= 0 && position < adapter.items.size()) {
                    // The bounds check guards this removal. For example, position 3 with 3 items
                    // fails the check, so nothing is removed and no call is made.
                    adapter.items.remove(position); 
                    adapter.notifyItemRemoved(position);
                    var params = ParseHelper.newRequestParams();
                    params.put("c", item.chat.objectId);
                    // Mode 0 makes a failure report the delete-failure text, and the saved
                    // position tells it where to reinsert.
                    ParseCloud.callFunctionInBackground("deleteChat", params, new ItemRestoreCallback(adapter, position, item, 0));
                }
                break;
            }
            case 2: {
                var adapter = this.adapter;
                var holder = this.holder;
                int position = holder.getBindingAdapterPosition();
                adapter.handleAction(chatItem, position); 
                break;
            }
            case 3: {
                var adapter = this.adapter;
                var holder = this.holder;
                int position = holder.getBindingAdapterPosition();
                adapter.handleAction(chatItem, position);
                break;
            }
            case 4: {
                var adapter = this.adapter;
                var holder = this.holder;
                int position = holder.getBindingAdapterPosition();
                adapter.handleAction(chatItem, position);
                break;
            }
            default: {
                var adapter = this.adapter;
                var holder = this.holder;
                int position = holder.getBindingAdapterPosition();
                adapter.handleAction(chatItem, position);
            }
        }
    }
}
