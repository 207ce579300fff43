/*
 * Dialog button handler on the main screen that clears lists on the server. Code 0 calls
 * clearNotifications and any other code calls clearFollowingPosts, each with the base request
 * params and no extra keys.
 */
package app.solvero.callbacks;

import android.content.DialogInterface;

import app.solvero.MainActivity;

import ads2.ParseHelper;

import app.chat.CallbackDispatcher2;

import com.parse.ParseCloud;

public final class MainClearDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int action;

    public MainClearDialogListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity activity = this.activity;
        switch (action) {
            case 0:
                // The reply goes through CallbackDispatcher2, built with code 7 here and 6 below.
                // The dispatcher is given a MainActivityListener with code 4 here and 2 below.
                MainActivityListener callback = new MainActivityListener(activity, 4);
                ParseCloud.callFunctionInBackground("clearNotifications", ParseHelper.newRequestParams(), new CallbackDispatcher2(activity, 7, callback));
                break;
            default:
                MainActivityListener callback2 = new MainActivityListener(activity, 2);
                ParseCloud.callFunctionInBackground("clearFollowingPosts", ParseHelper.newRequestParams(), new CallbackDispatcher2(activity, 6, callback2));
                break;
        }
    }
}
