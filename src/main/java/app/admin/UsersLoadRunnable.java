/*
 * Loads deleted users for DeletedUsersFragment in two steps, like PostsLoadRunnable. Index 0 wraps
 * each ParseUser in a ChatUser on the worker thread, then posts an index 1 instance to the UI
 * thread. That instance appends the users to the fragment's items and notifies the adapter.
 */
package app.admin;

import app.solvero.data.ChatUser;
import base.HostActivity;
import util.ActivityUtils;

import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UsersLoadRunnable implements Runnable {
    public final DeletedUsersFragment owner;
    public final List items;
    public final int actionIndex;

    public UsersLoadRunnable(DeletedUsersFragment owner, List items, int actionIndex) {
        this.actionIndex = actionIndex;
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void run() {
        switch (actionIndex) {
            case 0:
                DeletedUsersFragment deletedUsersFragment = owner;
                deletedUsersFragment.getClass();
                ArrayList arrayList = new ArrayList(items.size());
                Iterator it = items.iterator();
                while (it.hasNext()) {
                    // Nothing is filtered here: every element must be a ParseUser, and each one
                    // produces exactly one ChatUser.
                    arrayList.add(new ChatUser((ParseUser) it.next()));
                }

                HostActivity activity = (HostActivity) deletedUsersFragment.getActivity();
                // When ActivityUtils.isAlive reports false, the wrapped users are dropped.
                if (ActivityUtils.isAlive(activity)) {
                    activity.runOnUiThread(new UsersLoadRunnable(deletedUsersFragment, arrayList, 1));
                    return;
                }

                return;
            default:
                DeletedUsersFragment deletedUsersFragment2 = owner;
                int size = deletedUsersFragment2.items.size();
                deletedUsersFragment2.items.addAll(items);
                // For example, 4 existing users and 3 new ones notify an insert of 3 starting at
                // position 4.
                deletedUsersFragment2.adapter.notifyItemRangeInserted(size, items.size());
                return;
        }
    }
}
