/*
 * Receives results of Parse cloud function calls, with the mode choosing how the owner and the
 * three objects are cast and what is updated. Mode 0 reports a purchase activation, mode 1 opens a
 * chat after a join, and mode 2 applies an edited comment. Any other mode fills the block-options
 * dialog from the server's current settings. Each branch checks that its screen is still live
 * before touching views and otherwise falls back to a notification.
 */
package app.dispatch4;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.view.View;

import app.binding.CardItemBinding;
import app.solvero.ChatActivity;
import app.solvero.adapters.ChatListAdapterBase;
import app.solvero.adapters.PostFeedAdapter;
import app.solvero.callbacks.CommentListActivity;
import app.solvero.data.Chat;
import app.solvero.data.ChatMember;
import app.solvero.data.FeedComment;
import viewholders.PressedCardHolder;
import viewholders.PressedLayoutHolder;

import ads2.ParseHelper;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.parse.FunctionCallback;
import com.parse.ParseException;

import java.util.Map;

import actions.ClickAction;

import dialogs.DialogHelper;

import app.binding.BlockOptionsBinding;

import notifications.NotificationHelper;

import util.ActivityUtils;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

public final class FunctionResultCallback implements FunctionCallback {
    public final int mode;
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;

    public FunctionResultCallback(Object owner, Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void done(Object result, ParseException e) {
        switch (mode) {
            case 0:
                {
                    PremiumFragment fragment = (PremiumFragment) owner;
                    if (e != null) {
                        e.printStackTrace();
                        // A live fragment gets an in-app dialog and its card button back. A
                        // detached fragment can only show a notification, and only if it still has
                        // a context.
                        if (ActivityUtils.isAlive(fragment)) {
                            ((CardItemBinding) first).actionButton.setEnabled(true);
                            DialogHelper.showMessage(fragment.requireContext(), fragment.getString(2131952952, e.getMessage()), null);
                        } else {
                            Context context = fragment.getContext();
                            if (context != null) {
                                NotificationHelper.from(context).show(fragment.getString(2131952952, e.getMessage()), true);
                            }
                        }
                    } else {
                        // second holds the recipient's object id. A match with the signed-in user
                        // selects the self message, while any other recipient gets the message
                        // naming their username.
                        boolean self = ParseHelper.isCurrentUser((String) second);
                        boolean active = ActivityUtils.isAlive(fragment);
                        String username = (String) third;
                        if (active) {
                            DialogHelper.showMessage(fragment.requireContext(), self ? fragment.getString(2131952946) : fragment.getString(2131952945, username), null);
                            // The user state and purchase history are reloaded only when the
                            // fragment is alive. A detached fragment is not refreshed here.
                            fragment.refreshUserState();
                            fragment.loadPurchaseHistory();
                        } else {
                            Context context = fragment.getContext();
                            if (context != null) {
                                NotificationHelper.from(context).show(self ? fragment.getString(2131952946) : fragment.getString(2131952945, username), true);
                            }
                        }
                    }
                    return;
                }
            case 1:
                {
                    ChatListAdapterBase adapter = (ChatListAdapterBase) owner;
                    Context context = adapter.context;
                    if (e != null) {
                        e.printStackTrace();
                        NotificationHelper.from(context).show(context.getString(2131951960, e.getMessage()), true);
                    } else {
                        PressedLayoutHolder holder = (PressedLayoutHolder) first;
                        // A negative binding position means the holder no longer shows this row,
                        // so the member and chat are left unchanged and no chat is opened.
                        if (holder.getBindingAdapterPosition() >= 0) {
                            ((ChatMember) second).role = 2;
                            Chat chat = (Chat) third;
                            chat.readCount = 2;
                            context.startActivity(new Intent(context, ChatActivity.class).putExtra("c", chat.objectId));
                            // unreadCount is cleared after the activity is started, and
                            // refreshChat then redraws the row with the new values.
                            chat.unreadCount = 0;
                            adapter.refreshChat(holder, chat);
                        }
                    }
                    return;
                }
            case 2:
                {
                    PostFeedAdapter adapter = (PostFeedAdapter) owner;
                    CommentListActivity activity = adapter.activity;
                    if (e != null) {
                        e.printStackTrace();
                        NotificationHelper.from(activity).show(activity.getString(2131952045, e.getMessage()), true);
                    } else {
                        NotificationHelper.from(activity).show(activity.getString(2131952046), true);
                        ((FeedComment) first).text = (String) second;
                        if (ActivityUtils.isAlive(activity)) {
                            int bindingAdapterPosition = ((PressedCardHolder) third).getBindingAdapterPosition();
                            if (bindingAdapterPosition >= 0) {
                                adapter.notifyItemChanged(bindingAdapterPosition);
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    Dialog dialog = (AppCompatDialog) owner;
                    if (e != null) {
                        e.printStackTrace();
                        // Errors are shown only while the dialog is still open. A dialog already
                        // closed gets no message.
                        if (dialog.isShowing()) {
                            Context context = (AppCompatActivity) first;
                            NotificationHelper.from(context).show(context.getString(2131951817, e.getMessage()), false);
                        }
                    } else if (dialog.isShowing()) {
                        BlockOptionsBinding binding = (BlockOptionsBinding) second;
                        ((FrameLayout) binding.progressOverlay).setVisibility(View.GONE);
                        Map map = (Map) result;
                        if (map != null) {
                            // A key the server omits defaults to TRUE and therefore leaves its box
                            // unchecked. For example, {"va": false} checks only the first box.
                            Boolean fallback = Boolean.TRUE;
                            boolean firstChecked = !(Boolean) map.getOrDefault("va", fallback);
                            ((MaterialCheckBox) binding.firstOption).setChecked(firstChecked);
                            boolean secondChecked = !(Boolean) map.getOrDefault("ca", fallback);
                            ((MaterialCheckBox) binding.secondOption).setChecked(secondChecked);
                            boolean thirdChecked = !(Boolean) map.getOrDefault("ma", fallback);
                            ((MaterialCheckBox) binding.thirdOption).setChecked(thirdChecked);
                            boolean fourthChecked = !(Boolean) map.getOrDefault("la", fallback);
                            ((MaterialCheckBox) binding.fourthOption).setChecked(fourthChecked);
                            boolean fifthChecked = !(Boolean) map.getOrDefault("ha", fallback);
                            ((MaterialCheckBox) binding.fifthOption).setChecked(fifthChecked);
                        }
                    }
                    ((ClickAction) third).complete();
                    return;
                }
        }
    }
}
