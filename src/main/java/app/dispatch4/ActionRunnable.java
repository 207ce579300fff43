/*
 * Runs one follow-up step, either a UI change or a network call, and the integer kind chosen at
 * construction decides which. Callers build it with a target and a kind and hand it to a thread or
 * handler. run reads both final fields, casts target to the type that branch expects and returns
 * after that one branch. Kind 24 inflates account rows and hands them to the UI thread through
 * runOnUiThread. Kind 26 starts an asynchronous cloud call whose reply goes to a ProfileCallback.
 * A target of the wrong type for its kind throws ClassCastException inside run.
 */
package app.dispatch4;

import app.dispatch2.ClickDispatcher;

import ui.EmojiLoadCallback;

import ads2.ParseHelper;
import ads2.RequestPair;

import app.solvero.callbacks.MainMenuClickListener;
import app.solvero.callbacks.ProfileCallback;
import app.solvero.callbacks.UploadImageListener;
import app.solvero.callbacks.UploadListener;

import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import app.solvero.BlockedUsersActivity;
import app.solvero.CommentThreadActivity;
import app.solvero.LauncherActivity;
import app.solvero.MainActivity;
import app.solvero.ProfileActivity;
import app.solvero.ResetPasswordActivity;

import com.google.android.material.button.MaterialButton;
import com.parse.ParseCloud;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import notifications.NotificationHelper;

import app.launch.LaunchTask;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run and never changes after construction.
     */
    public final int kind;
    /**
     * Must match the type its branch casts to, for example a BlockedUsersActivity for kind 19 or a
     * TextView for kind 25.
     */
    public final Object target;

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kinds 0, 19 and 21 to 28 each have their own case. Any other value, including a negative
        // one, falls through to the upload listener branch. The library cases R8 merged in here
        // are kept in ActionRunnableLibrary, outside the build.
        switch (this.kind) {
            case 0:
                ((MaterialButton) ((PremiumFragment) this.target).binding.refreshButton).setEnabled(true);
                return;
            case 19:
                BlockedUsersActivity blockedUsersActivity = (BlockedUsersActivity) this.target;
                ((TextView) blockedUsersActivity.binding.emptyText).setVisibility(blockedUsersActivity.users.isEmpty() ? 0 : 8);
                return;
            case 21:
                // The notification always carries this fixed text, and the activity then leaves
                // the thread screen through onBackPressed.
                StringBuilder message = new StringBuilder("Unknown error");
                CommentThreadActivity commentThreadActivity = (CommentThreadActivity) this.target;
                NotificationHelper.from(commentThreadActivity).show(message.toString(), false);
                commentThreadActivity.onBackPressed();
                return;
            case 22:
                ((LauncherActivity) this.target).proceed();
                return;
            case 23:
                LaunchTask launchTask = (LaunchTask) this.target;
                ((LauncherActivity) launchTask.activity).fetchConfig();
                return;
            case 24:
                MainActivity mainActivity = (MainActivity) this.target;
                // Builds one (view, account) pair per stored account and then one footer pair, so
                // two stored accounts give three pairs.
                ArrayList arrayList = new ArrayList();
                Iterator<RequestPair> iterator = ((ArrayList<RequestPair>) mainActivity.preferences.getAccounts()).iterator();
                while (iterator.hasNext()) {
                    RequestPair request = iterator.next();
                    // With attachToRoot false the row gets navHeader.root's layout parameters but
                    // is not added to it here.
                    View itemView = mainActivity.getLayoutInflater().inflate(2131558428, mainActivity.navHeader.root, false);
                    // Each row dispatches kind 8 with its own RequestPair when clicked.
                    itemView.setOnClickListener(new ClickDispatcher(mainActivity, 8, request));
                    arrayList.add(new Pair(itemView, request));
                }
                View footerView = mainActivity.getLayoutInflater().inflate(2131558429, mainActivity.navHeader.root, false);
                footerView.setOnClickListener(new MainMenuClickListener(mainActivity, 3));
                // The footer is the only pair whose second value is null.
                arrayList.add(new Pair(footerView, (Object) null));
                // The finished list is handed to AccountRowsRunnable through runOnUiThread, which
                // runs it at once when already on the UI thread and otherwise posts it.
                mainActivity.runOnUiThread(new AccountRowsRunnable(mainActivity, arrayList));
                return;
            case 25:
                TextView textView = (TextView) this.target;
                textView.setTextIsSelectable(true);
                // Selectable text together with LinkMovementMethod lets links in the text be
                // tapped while the text can still be selected.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                return;
            case 26:
                ProfileActivity profileActivity = (ProfileActivity) this.target;
                HashMap newRequestParams = ParseHelper.newRequestParams();
                // "u" and "r" are the parameter names the cloud function receives: the viewed
                // profile's user id and the stored content flags.
                newRequestParams.put("u", profileActivity.profile.objectId);
                newRequestParams.put("r", profileActivity.prefs.getContentFlags().flags);
                // Nothing waits for the reply; ProfileCallback kind 3 handles it later.
                ParseCloud.callFunctionInBackground("getUserProfile3", newRequestParams, new ProfileCallback(profileActivity, 3));
                return;
            case 27:
                ((ResetPasswordActivity) this.target).setFormEnabled(false);
                return;
            case 28:
                UploadImageListener uploadImageListener = (UploadImageListener) this.target;
                EmojiLoadCallback.showSnackbar(uploadImageListener.uploadActivity.binding.progressBar, uploadImageListener.uploadActivity.getString(2131953163), null);
                // The flag is set before uploadMedia runs, so that call reads the updated value.
                uploadImageListener.uploadActivity.forceUpload = true;
                uploadImageListener.uploadActivity.uploadMedia(false);
                return;
            default:
                // Every unmatched kind lands here, so those kinds need an UploadListener target.
                UploadListener uploadListener = (UploadListener) this.target;
                uploadListener.activity.setLoading(false);
                return;
        }
    }
}
