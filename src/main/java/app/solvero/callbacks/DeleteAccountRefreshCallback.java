/*
 * Runs after a delete action succeeds and asks Parse to refetch the current user in the
 * background. The fetched user goes to DeleteAccountUserCallback, which redraws the activity's
 * delete buttons. The mode only decides which mode value that user callback receives.
 */
package app.solvero.callbacks;

import app.solvero.DeleteAccountActivity;

import navigation.NavigationCallback;

/**
 * Delete action state refresh callback.
 */
public final class DeleteAccountRefreshCallback implements NavigationCallback {
    public final int mode;
    public final DeleteAccountActivity activity;

    public DeleteAccountRefreshCallback(DeleteAccountActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        // Both modes issue the same background fetch and differ only in the mode value passed on.
        switch (mode) {
            case 0:
                com.parse.ParseUser.getCurrentUser().fetchInBackground(new DeleteAccountUserCallback(activity, 0));
                break;
            default:
                com.parse.ParseUser.getCurrentUser().fetchInBackground(new DeleteAccountUserCallback(activity, 1));
                break;
        }
    }
}
