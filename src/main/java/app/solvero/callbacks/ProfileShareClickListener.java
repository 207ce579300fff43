/*
 * Opens the post list from a post shown on the profile, passing the post, its containing list and
 * an owner label to openPosts. Mode 0 labels with the post's author and passes 0. Any other mode
 * labels with the profile's full name and passes 2.
 */
package app.solvero.callbacks;

import android.util.Pair;
import android.view.View;

import app.solvero.ProfileActivity;
import app.solvero.data.Post;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the post list for a post shown on the profile.
 */
public final class ProfileShareClickListener implements View.OnClickListener {
    public final int mode;
    public final ProfileActivity activity;
    /**
     * Only the second element is read, and it must hold a Post or the cast throws
     * ClassCastException.
     */
    public final Pair pair;
    /**
     * Received as an ArrayList and cast back to one before being passed to openPosts.
     */
    public final List list;

    public ProfileShareClickListener(ProfileActivity activity, Pair pair, ArrayList posts, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.pair = pair;
        this.list = posts;
    }

    @Override
    public final void onClick(View view) {
        Post post = (Post) pair.second;
        switch (mode) {
            case 0: {
                // Both labels follow showingFollowers as it is at click time, not at construction.
                String ownerLabel = post.getAuthorLabel(activity, activity.showingFollowers);
                activity.openPosts(post, 0, (ArrayList) list, ownerLabel);
                break;
            }
            default: {
                String ownerLabel = activity.profile.getFullName(activity, activity.showingFollowers);
                activity.openPosts(post, 2, (ArrayList) list, ownerLabel);
                break;
            }
        }
    }
}
