/*
 * Loads deleted posts for DeletedPostsFragment in two steps. With actionIndex 0 it runs on a
 * worker thread, converts raw ParseObjects into Post objects, then posts a second instance with
 * index 1 to the UI thread. That second instance appends the posts to the fragment's list and
 * notifies the adapter. Conversion stays off the UI thread, while every list and adapter change
 * happens on it.
 */
package app.admin;

import app.solvero.data.Post;
import base.HostActivity;
import util.ActivityUtils;

import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.List;

public final class PostsLoadRunnable implements Runnable {
    public final DeletedPostsFragment owner;
    public final List items;
    public final int actionIndex;

    public PostsLoadRunnable(DeletedPostsFragment owner, List items, int actionIndex) {
        this.actionIndex = actionIndex;
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void run() {
        switch (actionIndex) {
            case 0:
                DeletedPostsFragment deletedPostsFragment = owner;
                deletedPostsFragment.getClass();
                ArrayList arrayList = new ArrayList(items.size());
                for (Object obj : items) {
                    // Entries for which Post.fromParse returns null are dropped, so fewer posts
                    // can be appended than the page held.
                    Post postFromParse = Post.fromParse(deletedPostsFragment.requireContext(), (ParseObject) obj, false);
                    if (postFromParse != null) {
                        postFromParse.hasDexCopy = true;
                        arrayList.add(postFromParse);
                    }
                }
                // When ActivityUtils.isAlive reports false, the converted posts are discarded and
                // nothing is appended.
                HostActivity activity = (HostActivity) deletedPostsFragment.getActivity();

                if (ActivityUtils.isAlive(activity)) {
                    activity.runOnUiThread(new PostsLoadRunnable(deletedPostsFragment, arrayList, 1));
                    return;
                }


                return;
            default:
                DeletedPostsFragment deletedPostsFragment2 = owner;
                int itemCount = deletedPostsFragment2.items.size();
                deletedPostsFragment2.items.addAll(items);
                // The insert starts at the old size; for example, 10 existing and 5 new posts
                // notify positions 10 to 14.
                deletedPostsFragment2.adapter.notifyItemRangeInserted(itemCount, items.size());
                return;
        }
    }
}
