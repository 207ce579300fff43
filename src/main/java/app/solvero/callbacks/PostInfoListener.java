/*
 * Connects the post info screen to activity results and to a two-flag action callback. With kind
 * 0, a comic id returned under "id", with an optional title under "ti", calls the addComicPage
 * cloud function for the current post. The reply goes through CallbackDispatcher with code 2 to a
 * ComicPageRequest that holds the activity and the title. Any other kind repopulates the views.
 * onResult finishes the activity with a result only when both flags are true.
 */
package app.solvero.callbacks;

import android.content.Intent;

import actions.ActionCallback;
import ads2.ParseHelper;
import app.chat.CallbackDispatcher;
import app.solvero.PostInfoActivity;
import androidx.activity.result.ActivityResult;

import com.parse.ParseCloud;

import java.util.HashMap;
import java.util.Objects;

public final class PostInfoListener
implements ChatHostCallbacks,
ActionCallback {
    public final int kind;
    public final PostInfoActivity activity;

    public PostInfoListener(PostInfoActivity postInfoActivity, int n10) {
        this.kind = n10;
        this.activity = postInfoActivity;
    }

    @Override
    public final void onActivityResult(Object object) {
        PostInfoActivity postInfoActivity = this.activity;
        int n10 = this.kind;
        ActivityResult launchResult = (ActivityResult) object;
        switch (n10) {
            case 0: {
                // The result code is not checked, so any returned Intent that carries an "id"
                // extra triggers the request.
                Intent intent = launchResult.getData();
                // The string is discarded and has no effect on the branch below.
                Objects.toString(intent);
                if (intent != null) {
                    String comicId = intent.getStringExtra("id");
                    String title = intent.getStringExtra("ti");
                    if (comicId != null) {
                        String postId = postInfoActivity.post.postId;
                        // The title may be null. It is passed to ComicPageRequest as received.
                        ComicPageRequest pageCallback = new ComicPageRequest(postInfoActivity, title);
                        HashMap params = ParseHelper.newRequestParams();
                        params.put("p", postId);
                        params.put("c", comicId);
                        // The request sends the post id under "p" and the comic id under "c".
                        ParseCloud.callFunctionInBackground("addComicPage", params, new CallbackDispatcher(pageCallback, 2));
                    }
                }
                return;
            }
            default: {
                // false is passed for every result of this kind, whatever its code.
                postInfoActivity.populateViews(false);
                return;
            }
        }
    }

    @Override
    public final void onResult(boolean bl, boolean bl2) {
        PostInfoActivity postInfoActivity = this.activity;
        // Both flags must be true. For example, (true, false) and (false, true) both return
        // without doing anything.
        if (!bl) return;
        if (!bl2) return;
        postInfoActivity.finishWithResult();
    }
}
