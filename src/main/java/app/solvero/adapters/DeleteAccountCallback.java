/*
 * Receives the result of a Parse cloud call made for an account row and updates the list that row
 * belongs to. The constructor that was used fixes the mode: the one taking the user before the
 * holder handles a cancelled deletion, and the one taking the holder first handles a completed
 * deletion. In both modes a failure prints the exception and shows a dialog with its message.
 * Success shows a snackbar naming the account and removes the holder's row from the owner's
 * adapter.
 */
package app.solvero.adapters;

import android.content.Context;
import android.widget.RelativeLayout;


import dialogs.DialogHelper;
import app.solvero.data.ChatUser;
import ui.EmojiLoadCallback;
import viewholders.ToggleHolder;

import com.parse.FunctionCallback;
import com.parse.ParseException;

public final class DeleteAccountCallback implements FunctionCallback {
    public final ChatUser account;
    // 0: result of cancelling a deletion, otherwise: result of deleting the account
    public final int mode;
    public final UserRowCapture owner;
    public final ToggleHolder holder;

    /**
     * Mode 0 constructor. It differs from the mode 1 constructor only in the order of its
     * parameters and the mode it sets, and callers choose between the two by that argument order.
     */
    public DeleteAccountCallback(UserRowCapture rowCapture, ChatUser user, ToggleHolder toggleHolder) {
        this.mode = 0;
        this.owner = rowCapture;
        this.account = user;
        this.holder = toggleHolder;
    }

    @Override
    public final void done(Object obj, ParseException parseException) {
        // The owner's adapter is cast to TimeAgoAdapter. Its context supplies the strings and the
        // dialog host, and its items list holds the rows that can be removed.
        TimeAgoAdapter chatUserAdapter = (TimeAgoAdapter) this.owner.adapter;
        switch (this.mode) {
            case 0:
                // On an error the row is left in the list, and only the dialog reports the
                // failure.
                if (parseException != null) {
                    parseException.printStackTrace();
                    Context context = chatUserAdapter.context;
                    DialogHelper.showMessage(context, context.getString(2131952348, parseException.getMessage()), null);
                    break;
                } else {
                    Object[] objArr = new Object[1];
                    ChatUser user = this.account;
                    // The deletion time is reset on the local object before the snackbar label is built.
                    user.deletionTime = 0L;
                    ToggleHolder holder = this.holder;
                    RelativeLayout relativeLayout = holder.toggle.root;
                    Context context2 = chatUserAdapter.context;
                    objArr[0] = user.getUserLabel(context2, true);
                    EmojiLoadCallback.showSnackbar(relativeLayout, context2.getString(2131952175, objArr));
                    // getBindingAdapterPosition is negative once the holder is no longer bound to
                    // an item, and then nothing is removed. Otherwise, for a holder at position 3,
                    // item 3 is removed by index and notifyItemRemoved(3) shifts the rows below it
                    // up by one.
                    int bindingAdapterPosition = holder.getBindingAdapterPosition();
                    if (bindingAdapterPosition >= 0) {
                        chatUserAdapter.items.remove(bindingAdapterPosition);
                        chatUserAdapter.notifyItemRemoved(bindingAdapterPosition);
                        break;
                    }
                }
                break;
            default:
                if (parseException != null) {
                    parseException.printStackTrace();
                    Context context3 = chatUserAdapter.context;
                    DialogHelper.showMessage(context3, context3.getString(2131952348, parseException.getMessage()), null);
                    break;
                } else {
                    // Unlike mode 0, success here leaves the account's deletionTime as it is
                    // before the label is built for the snackbar.
                    ToggleHolder holder2 = this.holder;
                    RelativeLayout relativeLayout2 = holder2.toggle.root;
                    Object[] objArr2 = new Object[1];
                    Context context4 = chatUserAdapter.context;
                    objArr2[0] = this.account.getUserLabel(context4, true);
                    EmojiLoadCallback.showSnackbar(relativeLayout2, context4.getString(2131952177, objArr2));
                    int bindingAdapterPosition2 = holder2.getBindingAdapterPosition();
                    if (bindingAdapterPosition2 >= 0) {
                        chatUserAdapter.items.remove(bindingAdapterPosition2);
                        chatUserAdapter.notifyItemRemoved(bindingAdapterPosition2);
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Mode 1 constructor, chosen by passing the holder before the user.
     */
    public DeleteAccountCallback(UserRowCapture rowCapture, ToggleHolder toggleHolder, ChatUser user) {
        this.mode = 1;
        this.owner = rowCapture;
        this.holder = toggleHolder;
        this.account = user;
    }
}
