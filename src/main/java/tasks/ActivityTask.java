/*
 * A Runnable that shows or hides the activity's empty text. It reads the users list when it runs,
 * not when it is created, so it reflects every page added before that moment.
 */
package tasks;

import android.view.View;

import app.solvero.BlockedUsersActivity;
import app.solvero.R;

/**
 * Posted to the UI thread after a page of blocked users arrived: the empty text shows only while
 * the list has no users.
 */
public final class ActivityTask implements Runnable {

    public final BlockedUsersActivity activity;
    public final int kind;

    public ActivityTask(BlockedUsersActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // It changes view visibility, so it must run on the UI thread.
        activity.findViewById(R.id.empty_text).setVisibility(activity.users.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
