/*
 * Chat member list adapter built on CommentAdapter. It supplies each member's subtitle and, when a
 * member row is bound, may open a moderation menu. The subtitle combines a role label with either
 * an online marker or a last-seen time. The menu appears only for Announcement chats. Its item
 * array and listener code depend on the chat's readCount, the 'conf_mod' preference in 'u2', and
 * the member's role.
 */
package app.solvero.adapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.solvero.R;
import app.solvero.data.Announcement;
import app.solvero.data.Chat;
import app.solvero.data.ChatMember;
import app.solvero.data.ChatUser;
import ads2.ModRoleDialogListener;
import ads2.ParseHelper;
import alerts.AlertBuilder;
import base.HostActivity;


import java.util.ArrayList;

public final class ChatItemAdapter extends CommentAdapter {

    public final String conversationId;
    /**
     * Read once from the 'u2' preferences at construction, so later changes to 'conf_mod' do not
     * reach it, although onItemBound reads the preference again when choosing the menu.
     */
    public final boolean confirmMode;
    /**
     * Must be set before any row is bound, because onItemBound reads chat.readCount without a null
     * check.
     */
    public Chat chat;

    public ChatItemAdapter(ArrayList<ChatUser> participants, HostActivity activity, RecyclerView recyclerView, String conversationId) {
        super(recyclerView, activity, participants);
        this.conversationId = conversationId;
        confirmMode = activity.getApplicationContext().getSharedPreferences("u2", 0).getBoolean("conf_mod", false);
    }

    /**
     * Roles outside this table give an empty label: 1 is an invitation, -1 a removed member, 1000 the owner.
     */
    @Override public final String formatSubtitle(ChatUser authorItem) {
        var item = (ChatMember) authorItem;
        int role = item.role;
        Context context = this.context;
        String str;
        if(role == 100) {
            str = context.getString(R.string.role_admin);
        } else if(role == 1) {
            str = context.getString(R.string.role_invited);
        } else if(role == 10) {
            str = context.getString(R.string.role_girl);
        } else if(role == -1) {
            str = context.getString(R.string.role_removed);
        } else if(role == -2) {
            str = context.getString(R.string.role_banned);
        } else if(role == 1000) {
            str = context.getString(R.string.role_owner);
        } else {
            str = ""; 
        }
        // A lastSeen of zero or less means no time is known, so only the role label (possibly
        // empty) is returned.
        long lastSeen = item.lastSeen; 
        if(lastSeen <= 0) { 
            return str;
        }
        long t = System.currentTimeMillis();
        // Seen within the last three seconds counts as online
        if(t - lastSeen < 3000) {
            if(str.isEmpty()) {
                return context.getString(R.string.chat_online);
            }
            return context.getString(R.string.chat_online_label, str);
        }
        // DateFormatter returns two parts, which fill the second and third format arguments after
        // the role label. For example, role 100 seen an hour ago gives chat_last_seen filled with
        // the admin label and both parts.
        var dateTimeStr = util.DateFormatter.format(lastSeen);

        var secondaryText = context.getString(R.string.chat_last_seen, str, dateTimeStr[0], dateTimeStr[1]);
        return secondaryText;
    }

    @Override public final void onItemBound(ChatUser item) {
        // With confirmMode off, the row is left alone when readCount is below 10 or the member is
        // the current user. For example, readCount 5 with the preference false returns here at
        // once.
        if((chat.readCount < 10 || ParseHelper.isCurrentUser(item.objectId)) && !confirmMode) { 
            return;
        }
        if(chat instanceof Announcement) {
            if(ParseHelper.isCurrentUser(item.objectId)) {
                return;
            }
            var callback = new MemberActions(this, (ChatMember) item);
            int readCount = chat.readCount;
            var chatMember = (ChatMember) item;
            Context context = this.context;
            // The preference is read again here rather than taken from confirmMode.
            boolean confirm = context.getApplicationContext().getSharedPreferences("u2", 0).getBoolean("conf_mod", false);
            // There are two levels of rights. readCount 100 or more (or the preference) gives the
            // full menu; exactly 10 gives a reduced one. Values from 11 to 99 without the
            // preference show nothing.
            boolean isEnabled100 = readCount >= 100;
            boolean isEnabled10 = readCount == 10;
            var builder = new AlertBuilder(context);
          
            // The menu offered depends on the member's role and the viewer's rights
            if(confirm || isEnabled100) {
                int role = chatMember.role;
                if(role == -2) {
                    builder.setItems(2130903045, new ModRoleDialogListener(callback, 5));
                } else if(role == 10) {
                    builder.setItems(2130903047, new ModRoleDialogListener(callback, 6));
                } else if(role == 2) {
                    builder.setItems(2130903046, new ModRoleDialogListener(callback, 0));
                } else if(role == 1) {
                    builder.setItems(2130903044, new ModRoleDialogListener(callback, 1));
                } else {
                    // Roles with no menu at this level, such as 1000 or 100, show no dialog.
                    return;
                }
                builder.show();
            } else if(isEnabled10) {
                int role = chatMember.role;
                // The reduced menu drops role 10. Roles 2 and 1 share one item array but pass
                // different action codes, 3 and 4.
                if(role == -2) {  
                    builder.setItems(2130903045, new ModRoleDialogListener(callback, 2));
                } else if(role == 2) {
                    builder.setItems(2130903044, new ModRoleDialogListener(callback, 3));
                } else if(role == 1) {
                    builder.setItems(2130903044, new ModRoleDialogListener(callback, 4));
                } else {
                    return;
                }
                builder.show();
            }
        }
    }
}
