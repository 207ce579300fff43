/*
 * Handles taps on the post info screen. Kind 0 opens FragmentViewActivity with ComicPagesFragment
 * for the post owner's id. Kind 1 opens the author's profile, passing the avatar image and author
 * name views. Any other kind opens FragmentViewActivity with PostFavedByFragment for the post id,
 * using a scene-transition animation. The fragment screens get their arguments as extras: the id
 * under "ci" or "p", and the screen title from a string resource under "title".
 */
package app.solvero.callbacks;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.chat.PostFavedByFragment;
import app.comics.ComicPagesFragment;
import app.solvero.FragmentViewActivity;
import app.solvero.PostInfoActivity;
import app.solvero.ProfileActivity;

public final class PostInfoClickListener2
implements View.OnClickListener {
    public final int kind;
    public final PostInfoActivity activity;

    public PostInfoClickListener2(PostInfoActivity postInfoActivity, int n10) {
        this.kind = n10;
        this.activity = postInfoActivity;
    }

    @Override
    public final void onClick(View view) {
        PostInfoActivity postInfoActivity = this.activity;
        switch (this.kind) {
            case 0: {
                // "extra.c" tells FragmentViewActivity which fragment class to show. This branch
                // needs post.owner to be non-null.
                postInfoActivity.startActivity(new Intent(postInfoActivity, FragmentViewActivity.class).putExtra("extra.c", ComicPagesFragment.class)
                        .putExtra("ci", postInfoActivity.post.owner.objectId).putExtra("title", postInfoActivity.getString(2131952025)));
                return;
            }
            case 1: {
                // All four strings are read before the launch. A null author, or a null avatar or
                // banner, throws here and nothing opens.
                String authorName = postInfoActivity.post.getAuthorName();
                String displayName = postInfoActivity.post.getAuthorDisplayName(postInfoActivity, true);
                // getFullUrl is called directly on the avatar and banner that isOwner selects, so both
                // must be non-null.
                String avatarUrl = postInfoActivity.post.author.getSecondaryInfo(postInfoActivity.isOwner).getFullUrl();
                String bannerUrl = postInfoActivity.post.author.getTertiaryInfo(postInfoActivity.isOwner).getFullUrl();
                // The avatar image view and the author name view are passed along with the
                // strings, and the name view is cast to TextView.
                ProfileActivity.launchWithTransitionAndBanner(postInfoActivity, authorName, displayName, avatarUrl, bannerUrl, postInfoActivity.binding.avatarImage, (TextView) postInfoActivity.binding.authorNameText);
                return;
            }
            default: {
                // Only this branch builds ActivityOptions. Kind 0 starts its activity without any.
                postInfoActivity.startActivity(new Intent(postInfoActivity, FragmentViewActivity.class).putExtra("extra.c", PostFavedByFragment.class)
                        .putExtra("title", postInfoActivity.getString(2131952466)).putExtra("p", postInfoActivity.post.postId),
                        ActivityOptions.makeSceneTransitionAnimation(postInfoActivity).toBundle());
                return;
            }
        }
    }
}
