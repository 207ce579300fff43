/*
 * Handles the result of editing a post. On success it redraws the row of the holder it was created
 * with.
 */
package app.solvero.adapters;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import viewholders.KeypadHolder;

/**
 * Result of editing a post in UploadActivity. The edit changes the post object in place, so on
 * RESULT_OK the row is rebound if its holder is still bound.
 */
public final class PostEditResultCallback implements ActivityResultCallback {
    public final PostAdapter2 owner;
    public final KeypadHolder holder;

    public PostEditResultCallback(PostAdapter2 owner, KeypadHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onActivityResult(Object result) {
        // The position is -1 when the holder is no longer bound, and then nothing is redrawn.
        int position = holder.getBindingAdapterPosition();
        // A cancelled edit, for example after back, returns another result code and leaves the row
        // as it was.
        if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK && position >= 0) {
            owner.notifyItemChanged(position);
        }
    }
}
