/*
 * Maps a selected popup item id to a message action on the owning MessageAdapter's item. Kind 0
 * copies the text, confirms a delete, opens an edit dialog wired to DeviceTokenSaveCallback code
 * 16, or fills the reply bar in ChatActivity. Other kinds call the deleteMessage2 cloud function
 * straight away. The boolean result tells the menu whether the item was handled.
 */
package app.solvero.adapters;

import android.content.Context;
import android.text.InputFilter;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.view.View;

import app.chat.CallbackDispatcher2;
import app.solvero.ChatActivity;
import app.solvero.callbacks.ChatClickListener;
import app.solvero.data.ChatUser;
import app.solvero.data.Message;

import com.parse.ParseCloud;

import alerts.AlertBuilder;
import dispatch.DeviceTokenSaveCallback;
import ads2.ParseHelper;
import ads2.TextInputDialogListener;
import dialogs.DialogHelper;

import java.util.HashMap;

/**
 * Popup menu listener for message actions. Kind 0 handles copy, delete, edit and reply; any other kind only delete.
 */
public final class PostMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final MessageAdapter owner;
    public final Message item;

    public PostMenuItemClickListener(MessageAdapter owner, Message item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Message item = this.item;
        MessageAdapter owner = this.owner;
        boolean handled = false;
        switch (kind) {
        case 0:
            int itemId = menuItem.getItemId();
            Context context = owner.activity;
            // Each recognised id ends at the shared return true below; only an unknown id leaves
            // through the early return with false.
            if (itemId == 2131361867) {
                DialogHelper.copyText(context, item.getDisplayText());
            } else if (itemId == 2131361872) {
                // Delete asks for confirmation first. MessageDeleteConfirmListener runs on the
                // positive button.
                MessageDeleteConfirmListener dialogActionListener = new MessageDeleteConfirmListener(owner, item);
                AlertBuilder alertBuilder = new AlertBuilder(context).setTitle(context.getString(2131952564));
                String message = context.getString(2131952562);
                alertBuilder.setMessage(message);
                alertBuilder.setPositiveButton(context.getText(2131952128), dialogActionListener);
                alertBuilder.setNegativeButton(context.getString(2131951843), null);
                alertBuilder.show();
            } else if (itemId == 2131361880) {
                String text = item.getDisplayText();
                DeviceTokenSaveCallback callback = new DeviceTokenSaveCallback(owner, 16, item);
                // The edit field starts with the current display text, allows up to ten lines, and
                // caps input at 800 characters through a LengthFilter.
                EditText editText = new EditText(context);
                editText.setInputType(147456);
                editText.setSingleLine(false);
                editText.setMaxLines(10);
                editText.setImeOptions(1073741824);
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(800)});
                editText.setText(text);
                AlertBuilder editBuilder = new AlertBuilder(context).setTitle(context.getString(2131952566)).setView(editText);
                // TextInputDialogListener receives the field and the callback, which was built
                // with code 16 and this message.
                editBuilder.setPositiveButton(context.getText(2131952258), new TextInputDialogListener(editText, callback));
                editBuilder.setNegativeButton(context.getString(2131951843), null);
                editBuilder.show();
            } else {
                if (itemId != 2131361915) {
                    return handled;
                }
                // Reply acts only inside ChatActivity; from another context the id is still
                // reported as handled, but nothing changes.
                if (context instanceof ChatActivity) {
                    ChatActivity chatActivity = (ChatActivity) context;
                    // The reply target is stored first, then the bar is filled with the sender's
                    // full name and the message text and shown; its close button uses
                    // ChatClickListener code 10.
                    chatActivity.replyTarget = item;
                    ChatUser chatUser = item.sender;
                    chatActivity.binding.replyName.setText(chatUser.getFullName(chatActivity, false));
                    chatActivity.binding.replyText.setText(item.getDisplayText());
                    chatActivity.binding.replyBar.setVisibility(View.VISIBLE);
                    chatActivity.binding.replyClose.setOnClickListener(new ChatClickListener(chatActivity, 10));
                }
            }
            return true;
        default:
            // Only the delete id is handled here, with no confirmation: the cloud call sends i as
            // the message's objectId, and its result goes to CallbackDispatcher2 code 11.
            if (menuItem.getItemId() == 2131361872) {
                HashMap newRequestParams = ParseHelper.newRequestParams();
                newRequestParams.put("i", item.messageObjectId);
                ParseCloud.callFunctionInBackground("deleteMessage2", newRequestParams, new CallbackDispatcher2(owner, 11, item));
                handled = true;
            }
            return handled;
        }
    }
}
