/*
 * Shows a single post fetched by id through the getPost cloud function, with no paging and no
 * refresh action.
 */
package chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.chat.BaseFeedFragment;

import java.util.HashMap;

/**
 * One post in PostsActivity (list type 1), the post id under the "i" argument. Content type 70:
 * the feed base adds no paging for it, and a "NSFW" error closes the screen (SwitchTask 15).
 */
public class SinglePostFragment extends BaseFeedFragment {
    public String postId;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The id is read before inflating so that loadData has it. Missing arguments or a missing
        // key leave postId null, which is then sent as p.
        postId = getArguments() != null ? getArguments().getString("i", null) : null;
        return inflateLayout(70, inflater, parent);
    }

    @Override
    public final void loadData() {
        HashMap<String, Object> args = new HashMap<>();
        args.put("p", postId);
        callCloudFunction("getPost", args);
    }

    @Override
    public final boolean canLoadMore() {
        // A single post has no further pages to request.
        return false;
    }

    @Override
    public final void refreshContent() {
    }
}
