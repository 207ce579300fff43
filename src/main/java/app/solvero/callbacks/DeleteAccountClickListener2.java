/*
 * Handles the buttons of the account-deletion screen, with the branch chosen by the kind passed at
 * construction. Kinds 0 to 3 show a confirmation dialog whose confirm action is a
 * DeleteAccountClickListener, but only while the activity's confirmed flag is set. Kind 4 starts
 * the "deleteAccountCancel" cloud call through the activity's runCloudAction. Any other kind spins
 * three buttons and fetches "getStatsDeleteAccount". These two requests are each limited to one at
 * a time by a separate atomic flag on the activity.
 */
package app.solvero.callbacks;

import android.view.View;
import android.view.animation.LinearInterpolator;

import app.solvero.DeleteAccountActivity;

import ads2.ParseHelper;
import dialogs.DialogHelper;
import app.chat.CallbackDispatcher;

import com.google.android.material.button.MaterialButton;
import com.parse.ParseCloud;

public final class DeleteAccountClickListener2 implements View.OnClickListener {
    /**
     * Fixed for the listener's lifetime; 0 to 4 select their own branch and every other value runs
     * the default branch.
     */
    public final int kind;
    public final DeleteAccountActivity activity;

    public DeleteAccountClickListener2(DeleteAccountActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                DeleteAccountActivity activity = this.activity;
                // While confirmed is false the tap is ignored, with no dialog and no feedback.
                if (activity.confirmed) {
                    // Kind 0 confirms into DeleteAccountClickListener kind 0, but the mapping is
                    // not the identity (1 goes to 3, 2 to 1, 3 to 2), so reordering cases must
                    // keep each pairing.
                    DialogHelper.showConfirmDialog(activity, null, activity.getString(2131952147), activity.getString(2131952082), activity.getString(2131951843), new DeleteAccountClickListener(activity, 0), null);
                }
                return;
            }

            case 1: {
                DeleteAccountActivity activity = this.activity;
                if (activity.confirmed) {
                    DialogHelper.showConfirmDialog(activity, null, activity.getString(2131952134), activity.getString(2131952082), activity.getString(2131951843), new DeleteAccountClickListener(activity, 3), null);
                }
                return;
            }

            case 2: {
                DeleteAccountActivity activity = this.activity;
                if (activity.confirmed) {
                    DialogHelper.showConfirmDialog(activity, null, activity.getString(2131952142), activity.getString(2131952082), activity.getString(2131951843), new DeleteAccountClickListener(activity, 1), null);
                }
                return;
            }

            case 3: {
                DeleteAccountActivity activity = this.activity;
                if (activity.confirmed) {
                    DialogHelper.showConfirmDialog(activity, null, activity.getString(2131952161), activity.getString(2131952082), activity.getString(2131951843), new DeleteAccountClickListener(activity, 2), null);
                }
                return;
            }

            case 4: {
                DeleteAccountActivity activity = this.activity;
                // The compareAndSet lets only the first tap through until cancelRunning is reset.
                // This listener never resets it; the flag is handed to runCloudAction together
                // with the button.
                if (activity.confirmed && activity.cancelRunning.compareAndSet(false, true)) {
                    activity.runCloudAction((MaterialButton) activity.binding.balanceButton, "deleteAccountCancel", 2131952131, 2131952132, 2131952140, activity.cancelRunning, new DeleteAccountRefreshCallback(activity, 0));
                }
                return;
            }

            default: {
                DeleteAccountActivity activity = this.activity;
                // This branch does not check confirmed and is gated only by restoreRunning, which
                // this listener never clears. The three buttons each turn 360 degrees over 1000 ms
                // at constant speed while the request runs.
                if (activity.restoreRunning.compareAndSet(false, true)) {
                    ((MaterialButton) activity.binding.firstScopeButton).animate().rotationBy(360.0f).setDuration(1000L).setInterpolator(new LinearInterpolator()).start();
                    ((MaterialButton) activity.binding.secondScopeButton).animate().rotationBy(360.0f).setDuration(1000L).setInterpolator(new LinearInterpolator()).start();
                    ((MaterialButton) activity.binding.defaultScopeButton).animate().rotationBy(360.0f).setDuration(1000L).setInterpolator(new LinearInterpolator()).start();
                    // The result is handled by CallbackDispatcher kind 13 on the activity.
                    ParseCloud.callFunctionInBackground("getStatsDeleteAccount", ParseHelper.newRequestParams(), new CallbackDispatcher(activity, 13));
                }
                return;
            }
        }
    }
}
