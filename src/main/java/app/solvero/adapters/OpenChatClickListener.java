/*
 * Row click handler for the chat list that chooses its action from the member's role. A deleted
 * chat (role -10) shows a message whose button runs DialogClickListener2 kind 0. An invitation
 * (role 1) offers accept through ConfirmActionListener or ignore through DialogClickListener2 kind
 * 1, which deletes the chat. Any other role opens ChatActivity, then clears the chat's unread
 * count and redraws the row.
 */
package app.solvero.adapters;

import android.content.Intent;
import android.view.View;

import app.solvero.ChatActivity;
import app.solvero.R;
import app.solvero.data.Chat;
import app.solvero.data.ChatMember;
import app.solvero.data.ChatUser;
import app.solvero.data.UserChat;
import app.dispatch4.ConfirmActionListener;
import ads2.ParseHelper;
import dialogs.DialogHelper;
import viewholders.PressedLayoutHolder;

public final class OpenChatClickListener implements View.OnClickListener {
    public final ChatListAdapterBase adapter;
    public final ChatMember chatItem; 
    public final PressedLayoutHolder holder;
    public final ChatUser message; 
    public final UserChat participant; 
    public final Chat chatInfo;

    public OpenChatClickListener(ChatListAdapterBase adapter, ChatMember chatItem, PressedLayoutHolder holder, ChatUser message, UserChat participant, Chat chatInfo) {
        this.adapter = adapter;
        this.chatItem = chatItem; 
        this.holder = holder;
        this.message = message; 
        this.participant = participant; 
        this.chatInfo = chatInfo;
    }

    @Override 
    public void onClick(View v) {
        var adapter = this.adapter;
        int role = chatItem.role;
        var holder = this.holder;
        var context = adapter.context;
        if(role == -10) {
            DialogHelper.showMessage(context, context.getString(R.string.chat_deleted), new DialogClickListener2(adapter, chatItem, holder, 0));
        } else if(role == 1) {  
            var message = this.message; 
            // The prompt names the inviter by full name and label, both taken from message.
            DialogHelper.showConfirmDialog(context, null, context.getString(R.string.chat_invited_me, message.getFullName(context, false), message.getUserLabel(context, true)), context.getString(R.string.action_accept), context.getString(R.string.action_ignore), new ConfirmActionListener(adapter, participant, chatItem, holder, 1), new DialogClickListener2(adapter, chatItem, holder, 1));
        } else {
            var message = this.message;
            var item = chatInfo;
            // When message's user is the current user only 'u' is sent; otherwise the chat id goes
            // along as 'c'.
            if(ParseHelper.isCurrentUser(message.objectId)) {
                context.startActivity(new Intent(context, ChatActivity.class).putExtra("u", message.objectId));
                // The unread count is cleared locally before refreshChat redraws the row.
                item.unreadCount = 0; 
                adapter.refreshChat(holder, item);
            } else {
                context.startActivity(new Intent(context, ChatActivity.class).putExtra("u", message.objectId).putExtra("c", item.objectId));
                // Same local reset as the other branch, done after the activity is started.
                item.unreadCount = 0; 
                adapter.refreshChat(holder, item);
            }
        }     
    }
}
