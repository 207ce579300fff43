/*
 * Handles the result of a post's info screen. It removes the row only when that screen reports the
 * post hidden.
 */
package app.solvero.adapters;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.solvero.data.Post;
import viewholders.KeypadHolder;

/**
 * Result of PostInfoActivity opened from a feed row. The activity returns extra "h" as true when
 * the post was hidden there; the row is then removed.
 */
public final class PostInfoResultCallback implements ActivityResultCallback {
    public final PostAdapter2 owner;
    public final KeypadHolder holder;
    public final Post post;

    public PostInfoResultCallback(PostAdapter2 owner, KeypadHolder holder, Post post) {
        this.owner = owner;
        this.holder = holder;
        this.post = post;
    }

    @Override
    public final void onActivityResult(Object result) {
        Intent data = ((ActivityResult) result).getData();
        // data is null when the screen finished without a result intent. A missing "h" extra
        // defaults to false, so in both cases the row stays.
        if (data != null && data.getBooleanExtra("h", false)) {
            owner.removeItem(holder);
        }
    }
}
