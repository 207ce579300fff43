/*
 * Handles touches for two targets chosen by mode. Mode 0 casts target to UploadActivity and
 * controls the parent's touch interception for the caption field. Any other mode casts target to
 * TapTracker and records taps. Every path returns false, so the view still handles the touch
 * itself.
 */
package app.solvero.callbacks;

import android.view.MotionEvent;
import android.view.View;

import app.solvero.UploadActivity;
import app.solvero.data.Post;

import com.google.android.material.textfield.TextInputEditText;

import gestures.TapTracker;

public final class UploadTouchListener implements View.OnTouchListener {
    public final int mode;
    public final Object target;

    public UploadTouchListener(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                Post post = UploadActivity.pendingPost;
                UploadActivity uploadActivity = (UploadActivity) obj;
                uploadActivity.getClass();
                // Touches on any view other than the caption field are left alone.
                if (view.getId() != ((TextInputEditText) uploadActivity.captionBinding.editText).getId()) {
                    return false;
                }
                // let the caption field scroll inside the parent until the finger lifts
                view.getParent().requestDisallowInterceptTouchEvent(true);
                // Masking with 255, ACTION_MASK, drops the pointer index; only ACTION_UP, 1, hands
                // interception back to the parent.
                if ((motionEvent.getAction() & 255) != 1) {
                    return false;
                }
                view.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            default:
                TapTracker tracker = (TapTracker) obj;
                tracker.getClass();
                // Only ACTION_UP, 1, counts as a tap.
                if (motionEvent.getAction() != 1) {
                    return false;
                }
                long elapsed = System.currentTimeMillis() - tracker.lastTapTime;
                // A gap of 0 to 300 ms counts as quick; a negative gap, as after the wall clock is
                // set back, counts as outside. For example, 250 ms keeps quickTap as it was, while
                // 400 ms clears it before onTap runs.
                boolean outsideWindow = !(elapsed >= 0 && elapsed <= 300);
                if (outsideWindow) {
                    tracker.quickTap = false;
                }
                tracker.onTap();
                // onTap sees quickTap as decided for this tap; afterwards it is set true and the
                // time stored for the next comparison.
                tracker.quickTap = true;
                tracker.lastTapTime = System.currentTimeMillis();
                return false;
        }
    }
}
