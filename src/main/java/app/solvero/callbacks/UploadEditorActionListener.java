/*
 * Handles keyboard actions on the upload screen's text fields. Mode 0 turns the typed text into a
 * tag chip, and any other mode adds a new tag row and moves focus to it. The returned boolean
 * tells the platform whether the action was consumed.
 */
package app.solvero.callbacks;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.solvero.UploadActivity;
import app.solvero.data.Post;

public final class UploadEditorActionListener implements TextView.OnEditorActionListener {
    public final UploadActivity activity;
    public final int mode;

    public UploadEditorActionListener(UploadActivity uploadActivity, int mode) {
        this.mode = mode;
        this.activity = uploadActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        UploadActivity uploadActivity = this.activity;
        switch (this.mode) {
            case 0:
                Post post = UploadActivity.pendingPost;
                uploadActivity.getClass();
                // Enter, Tab or the IME "done" action adds the typed tag
                if ((keyEvent != null && (keyEvent.getKeyCode() == 66 || keyEvent.getKeyCode() == 61)) || actionId == 6) {
                    // Returns addTagChip's result, so the action is consumed only when that call
                    // reports true.
                    return uploadActivity.addTagChip(uploadActivity.binding.emailInput.getText().toString(), true);
                }
                return false;
            default:
                Post post2 = UploadActivity.pendingPost;
                uploadActivity.getClass();
                // Action IDs 4, 5 and 6 are send, next and done; the key event is not checked in
                // this mode.
                if (actionId == 4 || actionId == 5 || actionId == 6) {
                    View view = uploadActivity.addTagRow();
                    // A null row leaves the action unconsumed, so the default handling still runs.
                    if (view != null) {
                        view.requestFocus();
                        return true;
                    }
                }
                return false;
        }
    }
}
