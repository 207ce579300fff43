/*
 * A Glide request listener with three roles chosen by kind. Kind 0 takes the loaded bytes, saves
 * them as a JPEG ParseFile in the background and passes the file to ChatPreviewSaveCallback. When
 * that load fails, it clears the chat's send-in-progress flag and posts ChatSendFailure to the UI
 * thread. Kind 1 and every other kind drive a post row's view holder, BackspaceKeyHolder or
 * DigitKeyHolder. On success the holder's counter and retry button are hidden. On failure an error
 * text is shown, the counter is hidden, and the retry button is wired to a ComicClickListener.
 */
package app.solvero.callbacks;

import android.net.Uri;
import android.widget.TextView;
import android.view.View;

import app.comics.ComicClickListener;
import app.solvero.ChatActivity;
import app.solvero.adapters.PostAdapter2;
import app.solvero.data.ImagePost;
import app.solvero.views.PressedFrameLayout;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import viewholders.BackspaceKeyHolder;
import viewholders.DigitKeyHolder;

import com.parse.ParseFile;

public final class ImageUploadCallback2
implements RequestListener {
    /**
     * 0 is the chat image send, 1 is a BackspaceKeyHolder row, and any other value is a
     * DigitKeyHolder row. owner, target and data must hold the types that the chosen branch casts
     * them to, or the cast throws.
     */
    public final int kind;
    public final Object owner;
    public final Object target;
    public final Object data;

    public ImageUploadCallback2(Object object, Object object2, Object object3, int n10) {
        this.kind = n10;
        this.owner = object;
        this.target = object2;
        this.data = object3;
    }

    @Override
    public final boolean onResourceReady(Object object, Object model, Target target0, DataSource dataSource, boolean isFirstResource) {
        switch (this.kind) {
            case 0: {
                // For this kind the resource must be a byte array. The save reports to
                // ChatPreviewSaveCallback, which receives the owner activity, the file, the target
                // string and the data Uri.
                ParseFile parseFile = new ParseFile((byte[]) object, "image/jpg");
                parseFile.saveInBackground(new ChatPreviewSaveCallback((ChatActivity) this.owner, parseFile, (String) this.target, (Uri) this.data));
                // Returning true tells Glide the event is handled, so Glide does not pass the
                // bytes on to its target.
                return true;
            }
            case 1: {
                BackspaceKeyHolder backspaceKeyHolder = (BackspaceKeyHolder) this.target;
                backspaceKeyHolder.hideCounter();
                ((PressedFrameLayout) backspaceKeyHolder.key.retryButton).setVisibility(View.GONE);
                // Returning false lets Glide go on to set the loaded image on the target view.
                return false;
            }
            default: {
                DigitKeyHolder digitKeyHolder = (DigitKeyHolder) this.target;
                digitKeyHolder.hideCounter();
                ((PressedFrameLayout) digitKeyHolder.digitKey.retryButton).setVisibility(View.GONE);
                return false;
            }
        }
    }

    @Override
    public final boolean onLoadFailed(GlideException error, Object model, Target target0, boolean isFirstResource) {
        switch (this.kind) {
            case 0: {
                // error may be null; then the UI task shows no reason.
                if (error != null) {
                    error.printStackTrace();
                }
                ChatActivity chatActivity = (ChatActivity) this.owner;
                // The flag is reset here on the loading thread, before the failure task runs on
                // the UI thread.
                chatActivity.sendInProgress.set(false);
                chatActivity.runOnUiThread(new ChatSendFailure(chatActivity, error == null ? null : error.getMessage()));
                // Returning true keeps Glide from also passing the failure to the target.
                return true;
            }
            case 1: {
                if (error != null) {
                    error.printStackTrace();
                }
                BackspaceKeyHolder backspaceKeyHolder = (BackspaceKeyHolder) this.target;
                TextView textView = (TextView) backspaceKeyHolder.key.errorText;
                PostAdapter2 postAdapter2 = (PostAdapter2) this.owner;
                // PostAdapter2.errorMessage builds the text from the adapter, its activity and the
                // error, which may be null.
                textView.setText(PostAdapter2.errorMessage(postAdapter2, postAdapter2.activity, error));
                backspaceKeyHolder.hideCounter();
                ((PressedFrameLayout) backspaceKeyHolder.key.retryButton).setVisibility(View.VISIBLE);
                ((PressedFrameLayout) backspaceKeyHolder.key.retryButton).setOnClickListener(new ComicClickListener(this, backspaceKeyHolder, (ImagePost) this.data, 12));
                return true;
            }
            default: {
                if (error != null) {
                    error.printStackTrace();
                }
                DigitKeyHolder digitKeyHolder = (DigitKeyHolder) this.target;
                TextView textView = (TextView) digitKeyHolder.digitKey.errorText;
                PostAdapter2 postAdapter2 = (PostAdapter2) this.owner;
                textView.setText(PostAdapter2.errorMessage(postAdapter2, postAdapter2.activity, error));
                // The counter is hidden only after the error text is set, the same order as in the
                // backspace-key branch.
                digitKeyHolder.hideCounter();
                ((PressedFrameLayout) digitKeyHolder.digitKey.retryButton).setVisibility(View.VISIBLE);
                ((PressedFrameLayout) digitKeyHolder.digitKey.retryButton).setOnClickListener(new ComicClickListener(this, digitKeyHolder, (ImagePost) this.data, 13));
                return true;
            }
        }
    }
}
