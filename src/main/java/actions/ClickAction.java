/*
 * A callback that satisfies both the report-result interface and the activity-result interface, so
 * one object can go wherever either is needed. Its kind field only records which flow created it,
 * and every method body is empty.
 */
package actions;

import androidx.activity.result.ActivityResultCallback;

/**
 * Callback that holds nothing but its kind: 4 follows a user report, 5 the block options, 6 the
 * result of the post info screen. None of them acts on the outcome.
 */
public final class ClickAction implements ActionCallback, ActivityResultCallback {
    public final int kind;

    public ClickAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResult(boolean success, boolean checked) {
    }

    @Override
    public void onActivityResult(Object result) {
    }

    // Told that the block options finished loading.
    public void complete() {
    }

    // Told that the block request ended.
    public void finish() {
    }
}
