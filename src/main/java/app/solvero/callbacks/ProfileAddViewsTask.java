/*
 * Runs the second half of a two-step profile build: it attaches already-inflated post views to one
 * row of the profile layout and binds each view to its post. ProfileBindTask kinds 0 and 2 post it
 * with kind 0 for firstRow and kind 1 for sixthRow. Each view also gets a
 * ProfileShareClickListener that receives its pair and the full source list. Nothing happens if
 * the activity is no longer alive.
 */
package app.solvero.callbacks;

import android.util.Pair;
import android.view.View;

import app.solvero.PostsActivity;
import app.solvero.ProfileActivity;

import app.solvero.data.Post;
import util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public final class ProfileAddViewsTask implements Runnable {
    public final int kind;
    /**
     * Pairs of an inflated View and the Post it shows, in display order.
     */
    public final List views;
    public final ProfileActivity activity;
    /**
     * The FeedEntry list the views were made from, passed unchanged to every click listener.
     */
    public final List extras;

    public ProfileAddViewsTask(ProfileActivity activity, ArrayList views, ArrayList extras, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.views = views;
        this.extras = extras;
    }

    @Override
    public void run() {
        List extras = this.extras;
        List views = this.views;
        ProfileActivity activity = this.activity;
        switch (kind) {
            case 0: {
                int marker = ProfileActivity.REQUEST_CODE;
                // Views were inflated before this ran, so the activity may have finished
                // meanwhile; in that case the views are dropped.
                if (ActivityUtils.isAlive(activity)) {
                    for (Object obj : views) {
                        Pair pair = (Pair) obj;
                        activity.binding.firstRow.addView((View) pair.first);
                        activity.bindItem((View) pair.first, (Post) pair.second);
                        // Replaced with a fresh empty list once per item, so an empty views list
                        // leaves the field as it was.
                        PostsActivity.pendingPosts = new ArrayList(0);
                        ((View) pair.first).setOnClickListener(new ProfileShareClickListener(activity, pair, (ArrayList) extras, 1));
                    }
                }
                return;
            }

            default: {
                int marker = ProfileActivity.REQUEST_CODE;
                if (ActivityUtils.isAlive(activity)) {
                    for (Object obj : views) {
                        Pair pair = (Pair) obj;
                        activity.binding.sixthRow.addView((View) pair.first);
                        activity.bindItem((View) pair.first, (Post) pair.second);
                        PostsActivity.pendingPosts = new ArrayList(0);
                        ((View) pair.first).setOnClickListener(new ProfileShareClickListener(activity, pair, (ArrayList) extras, 0));
                    }
                }
                return;
            }
        }
    }
}
