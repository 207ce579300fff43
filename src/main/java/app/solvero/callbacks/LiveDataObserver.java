/*
 * LiveData observer shared by two screens, with the mode saying which value arrives. Modes 0 to 2
 * cast the value to a list of strings and pass it to UploadActivity.updateSummaryText, using the
 * mode as the index, so one class serves three lists. Any other mode treats the value as a Uri and
 * loads it with Glide into ChatEditActivity's chat image.
 */
package app.solvero.callbacks;

import android.net.Uri;

import androidx.lifecycle.Observer;

import app.solvero.ChatEditActivity;
import app.solvero.R;
import app.solvero.UploadActivity;

import app.solvero.data.Chat;
import app.solvero.data.Post;

import java.util.List;

public final class LiveDataObserver implements Observer {
    public final BaseAppCompatActivity target;
    /**
     * The mode also fixes the cast of target: UploadActivity for 0 to 2, ChatEditActivity
     * otherwise. Any other pairing fails with a ClassCastException.
     */
    public final int mode;
    public LiveDataObserver(BaseAppCompatActivity target, int mode)  {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onChanged(Object t) {
        BaseAppCompatActivity u = target;
        switch (mode) {
            case 0 -> {
                Post pendingPost = UploadActivity.pendingPost;
                ((UploadActivity)u).updateSummaryText(0, (List<String>) t);
            }
            case 1 -> {
                Post pendingPost = UploadActivity.pendingPost;
                ((UploadActivity)u).updateSummaryText(1, (List<String>) t);
            }
            case 2 -> {
                Post pendingPost = UploadActivity.pendingPost;
                ((UploadActivity)u).updateSummaryText(2, (List<String>)t);
            }
            default -> {
                Uri uri = (Uri) t;
                Chat pendingChat = ChatEditActivity.pendingChat;
                ChatEditActivity a = (ChatEditActivity) u;
                // The image is center-cropped, and ic_error replaces it if loading fails. The two
                // RequestBuilder casts keep the chained calls typed.
                a.getClass();
                ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(a)
                        .load(uri).centerCrop()).error(R.drawable.ic_error)).into(a.binding.chatImage);
            }
        }
    }
}
