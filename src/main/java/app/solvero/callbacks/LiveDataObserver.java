package app.solvero.callbacks;

import android.net.Uri;

import androidx.lifecycle.D_2;

import app.solvero.ChatEditActivity;
import app.solvero.R;
import app.solvero.UploadActivity;

import app.solvero.data.Announcement;
import app.solvero.data.Post;

import java.util.List;

/**
 * Modes 0 to 2 pass a List<String> to updateSummaryText, using the mode as the index. Any other
 * mode treats the value as a Uri for a ChatEditActivity preview. The target's type must match the
 * mode, or the cast fails.
 */
public final class LiveDataObserver implements D_2 {
    public final BaseAppCompatActivity target;
    public final int mode;
    public LiveDataObserver(BaseAppCompatActivity target, int mode)  {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void a(Object t) {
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
                Announcement pendingChat = ChatEditActivity.pendingChat;
                ChatEditActivity a = (ChatEditActivity) u;
                // Loads the Uri into imagePreview and shows ic_error if loading fails.
                a.getClass();
                ((com.bumptech.glide.j) ((com.bumptech.glide.j) com.bumptech.glide.b_2.b(a).c(a)
                        .q(uri).c()).h(R.drawable.ic_error)).L(a.binding.imagePreview);
            }
        }
    }
}
