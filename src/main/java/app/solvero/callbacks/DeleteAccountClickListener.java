/*
 * Starts one of four cloud deletions when the confirmation dialog is clicked. The action code
 * fixed at construction chooses which deletion runs. Each action has its own AtomicBoolean on the
 * activity. compareAndSet claims that flag, so a second click while the same action is still
 * running does nothing. The claimed flag is passed into runCloudAction so the result handler can
 * release it. Only action 2 passes a refresh callback, so only that path refetches the user
 * afterwards.
 */
package app.solvero.callbacks;

import android.content.DialogInterface;

import app.solvero.DeleteAccountActivity;

import com.google.android.material.button.MaterialButton;

/**
 * Delete action chooser dialog click listener.
 */
public final class DeleteAccountClickListener implements DialogInterface.OnClickListener {
    /**
     * Codes 0, 1 and 2 select specific cloud functions; any other value falls to the default
     * branch, which calls "deleteAccountComments".
     */
    public final int action;
    public final DeleteAccountActivity activity;

    public DeleteAccountClickListener(DeleteAccountActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The pressed dialog button in `which` plays no part: the branch depends only on the
        // construction-time action.
        switch (action) {
            case 0:
                // compareAndSet(false, true) succeeds only for the first caller, so runCloudAction
                // is never entered twice for the same running action.
                if (activity.deleteRunning.compareAndSet(false, true)) {
                    activity.runCloudAction((MaterialButton) activity.binding.deletePostsButton, "deleteAccountPosts", 2131952149, 2131952150, 2131952139, activity.deleteRunning, null);
                }
                break;
            case 1:
                if (activity.resetRunning.compareAndSet(false, true)) {
                    activity.runCloudAction((MaterialButton) activity.binding.deleteEndorsementsButton, "deleteAccountMessages", 2131952144, 2131952145, 2131952139, activity.resetRunning, null);
                }
                break;
            case 2:
                if (activity.exportRunning.compareAndSet(false, true)) {
                    // DeleteAccountResultCallback runs this DeleteAccountRefreshCallback only on
                    // success with a live activity, so the user is refetched only then.
                    activity.runCloudAction((MaterialButton) activity.binding.deleteButton, "deleteAccountAccount", 2131952162, 2131952163, 2131952140, activity.exportRunning,
                            new DeleteAccountRefreshCallback(activity, 1));
                }
                break;
            default:
                if (activity.checkRunning.compareAndSet(false, true)) {
                    activity.runCloudAction((MaterialButton) activity.binding.deleteCommentsButton, "deleteAccountComments", 2131952136, 2131952137, 2131952139, activity.checkRunning, null);
                }
                break;
        }
    }
}
