/*
 * Receives the permission result. Only when it is Boolean.TRUE does it run DeferredActionRunnable
 * kind 3 on the fragment's adapter to drop the prompt row.
 */
package handlers;

import androidx.activity.result.ActivityResultCallback;

import app.solvero.callbacks.DeferredActionRunnable;

import notifications.NotificationsFragment;

/**
 * The answer to the notification permission request of NotificationsFragment (kind 27). Once the
 * permission is granted, the prompt row at the top of the list goes, as when the prompt is
 * tapped with the permission already granted.
 */
public final class ResultHandler implements ActivityResultCallback {
    public final Object target;
    public final int kind;

    public ResultHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object granted) {
        NotificationsFragment fragment = (NotificationsFragment) target;
        // Boolean.TRUE.equals also treats a null result as denied, so nothing changes then.
        if (Boolean.TRUE.equals(granted)) {
            new DeferredActionRunnable(fragment.adapter, 3).run();
        }
    }
}
