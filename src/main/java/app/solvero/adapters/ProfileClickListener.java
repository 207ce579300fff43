/*
 * Handles taps in a comment row. Action 0 opens the profile of the comment's author. Any other
 * action clears PostsActivity's static pending list and starts PostsActivity with the comment's
 * parent post id under "c" and 1 under "e".
 */
package app.solvero.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.solvero.PostsActivity;
import app.solvero.ProfileActivity;

import app.solvero.data.FeedComment;

import com.parse.ParseUser;

import java.util.ArrayList;

public final class ProfileClickListener implements View.OnClickListener {
    public final int action;
    public final ChatListAdapterBase adapter;
    public final FeedComment comment;

    public ProfileClickListener(ChatListAdapterBase adapter, FeedComment comment, int action) {
        this.action = action;
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // Passes the author's ParseUser to ProfileActivity along with the adapter's
                // context.
                ParseUser user = comment.author.parseUser;
                ProfileActivity.openProfileForUser(adapter.context, user);
                break;
            default:
                // The static list is replaced with a new empty one before the activity starts, so
                // whatever it held earlier is dropped.
                PostsActivity.pendingPosts = new ArrayList<>(0);
                Context context = adapter.context;
                context.startActivity(new Intent(context, PostsActivity.class).putExtra("c", comment.parentPostId).putExtra("e", 1));
                break;
        }
    }
}
