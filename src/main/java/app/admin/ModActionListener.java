/*
 * Runs one moderation cloud function against a named user when a dialog button is pressed, chosen
 * by actionIndex. Each call goes through CloudFunctions.callFunction with no extra parameters, so
 * the request carries only the base parameters and the target under "u". Each call's result goes
 * to the caller's callback.
 */
package app.admin;

import android.content.DialogInterface;

import com.parse.FunctionCallback;

public final class ModActionListener implements DialogInterface.OnClickListener {
    public final FunctionCallback callback;
    public final String targetName;
    public final int actionIndex;

    public ModActionListener(String str, FunctionCallback functionCallback, int actionIndex) {
        this.actionIndex = actionIndex;
        this.targetName = str;
        this.callback = functionCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (actionIndex) {
            case 0:
                CloudFunctions.callFunction("deleteAllCommentsFrom", targetName, null, callback);
                return;
            case 1:
                CloudFunctions.callFunction("deleteAllMessagesFrom", targetName, null, callback);
                return;
            case 2:
                CloudFunctions.callFunction("removeMod", targetName, null, callback);
                return;
            case 3:
                CloudFunctions.callFunction("deleteAllPostsFrom", targetName, null, callback);
                return;
            case 4:
                CloudFunctions.callFunction("addMod", targetName, null, callback);
                return;
            case 5:
                CloudFunctions.callFunction("adminVerifyEmail", targetName, null, callback);
                return;
            default:
                // Any index other than 0 to 5, including a negative one, lands on
                // adminDeleteAccount.
                CloudFunctions.callFunction("adminDeleteAccount", targetName, null, callback);
                return;
        }
    }
}
