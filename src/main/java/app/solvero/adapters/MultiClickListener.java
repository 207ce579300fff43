/*
 * Routes clicks through five Object fields whose types depend on the constructor, cast back in
 * onClick by kind. The first constructor serves ImageLoadCallback's retry button and crosses the
 * two ImageView names, so field view holds the first image and field imageView the second. Kinds 0
 * and 2 then forward them to bindMedia or loadMedia in that order. The second constructor fixes
 * kind 1 and fills the fields with a chat member, its row holder, an announcement and a chat.
 */
package app.solvero.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import app.dispatch4.ConfirmActionListener;

import app.solvero.ChatActivity;
import app.solvero.data.Announcement;
import app.solvero.data.Chat;
import app.solvero.data.ChatMember;
import app.solvero.data.MediaFile;

import dialogs.DialogHelper;

import viewholders.PressedLayoutHolder;

/**
 * Shared click listener. Kind 0 binds media through the feed adapter, kind 1 handles a click on a chat membership row,
 * any other kind loads media through the chat list adapter.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object source;
    public final Object view;
    public final Object target;
    public final Object button;
    public final Object imageView;

    public MultiClickListener(com.bumptech.glide.request.RequestListener source, ImageView imageView, MediaFile target, Button button, ImageView view, int kind) {
        this.kind = kind;
        this.source = source;
        this.view = imageView;
        this.target = target;
        this.button = button;
        this.imageView = view;
    }

    @Override
    public final void onClick(View view) {
        // The parameter view shadows the field of the same name, so every field read in this
        // method goes through this.view.
        switch (kind) {
        case 0:
            ((MessageAdapter) ((ImageLoadCallback) this.source).recyclerHolder).bindMedia((ImageView) this.view, (MediaFile) this.target, (Button) this.button, (ImageView) this.imageView);
            break;
        case 1:
            ChatListAdapterBase owner = (ChatListAdapterBase) this.source;
            ChatMember item = (ChatMember) this.view;
            int role = item.role;
            Context context = owner.context;
            // In kind 1 the imageView field carries the row's PressedLayoutHolder, not an image.
            PressedLayoutHolder holder = (PressedLayoutHolder) this.imageView;
            // Roles -2, -1 and -10 each show a confirmation with a DialogClickListener2 of code 2, 3 or
            // 4.
            if (role == -2) {
                DialogHelper.showMessage(context, context.getString(2131951955), new DialogClickListener2(owner, item, holder, 2));
            } else if (role == -1) {
                DialogHelper.showMessage(context, context.getString(2131951957), new DialogClickListener2(owner, item, holder, 3));
            } else if (role == -10) {
                DialogHelper.showMessage(context, context.getString(2131951956), new DialogClickListener2(owner, item, holder, 4));
            } else if (role == 1) {
                // Role 1 needs a non-null announcement; its title fills the confirmation text, and
                // the dialog gets a ConfirmActionListener with code 2 and a DialogClickListener2
                // with code 5.
                Announcement announcement = (Announcement) this.target;
                DialogHelper.showConfirmDialog(context, null, context.getString(2131951958, announcement.title), context.getString(2131952445), context.getString(2131952126),
                        new ConfirmActionListener(owner, announcement, item, holder, 2), new DialogClickListener2(owner, item, holder, 5));
            } else {
                // Any role other than -2, -1, -10 and 1 opens ChatActivity with the chat's
                // objectId as extra c, so button must hold a Chat here.
                Intent intent = new Intent(context, ChatActivity.class);
                Chat chat = (Chat) this.button;
                context.startActivity(intent.putExtra("c", chat.objectId));
                // The unread count is zeroed locally after starting the activity, and refreshChat
                // redraws the row so it reflects the zero count.
                chat.unreadCount = 0;
                owner.refreshChat(holder, chat);
            }
            break;
        default:
            ((ChatListAdapterBase) ((ImageLoadCallback) this.source).recyclerHolder).loadMedia((ImageView) this.view, (MediaFile) this.target, (Button) this.button, (ImageView) this.imageView);
            break;
        }
    }

    /**
     * Fixes kind 1; announcement is read only for role 1, and chat only for roles outside -10, -2,
     * -1 and 1.
     */
    public MultiClickListener(ChatListAdapterBase owner, ChatMember item, PressedLayoutHolder holder, Announcement announcement, Chat chat) {
        this.kind = 1;
        this.source = owner;
        this.view = item;
        this.imageView = holder;
        this.target = announcement;
        this.button = chat;
    }
}
