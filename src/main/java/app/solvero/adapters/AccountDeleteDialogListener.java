/*
 * Handles a button press in a dialog about an account that is pending deletion by calling a Parse
 * cloud function for that account in the background. The mode fixed at construction picks which
 * function runs. The result goes to a DeleteAccountCallback built with the same owner, account and
 * row holder, so the row can be updated when the call returns.
 */
package app.solvero.adapters;

import android.content.DialogInterface;

import ads2.ParseHelper;

import app.solvero.data.ChatUser;
import viewholders.ToggleHolder;

import com.parse.ParseCloud;

import java.util.HashMap;

public final class AccountDeleteDialogListener implements DialogInterface.OnClickListener {
    public final ChatUser account;
    // 0: cancel the pending deletion, otherwise: delete the account
    public final int mode;
    public final UserRowCapture owner;
    public final ToggleHolder holder;

    public AccountDeleteDialogListener(UserRowCapture rowCapture, ChatUser user, ToggleHolder toggleHolder, int i) {
        this.mode = i;
        this.owner = rowCapture;
        this.account = user;
        this.holder = toggleHolder;
    }

    /**
     * The index of the pressed button is ignored, and only mode decides which function is called.
     * Both branches send the account's objectId under the key u in a parameter map from
     * ParseHelper.newRequestParams.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        UserRowCapture rowCapture = this.owner;
        switch (this.mode) {
            case 0:
                rowCapture.getClass();
                HashMap hashMapNewRequestParams = ParseHelper.newRequestParams();
                ChatUser user = this.account;
                hashMapNewRequestParams.put("u", user.objectId);
                // Passing the user before the holder selects the callback constructor that handles
                // the result of a cancelled deletion. The default branch swaps the two arguments
                // to get the handling for a completed deletion.
                ParseCloud.callFunctionInBackground("deleteAccountCancel", hashMapNewRequestParams, new DeleteAccountCallback(rowCapture, user, this.holder));
                break;
            default:
                rowCapture.getClass();
                HashMap hashMapNewRequestParams2 = ParseHelper.newRequestParams();
                ChatUser user2 = this.account;
                hashMapNewRequestParams2.put("u", user2.objectId);
                ParseCloud.callFunctionInBackground("deleteDeletedAccount", hashMapNewRequestParams2, new DeleteAccountCallback(rowCapture, this.holder, user2));
                break;
        }
    }
}
