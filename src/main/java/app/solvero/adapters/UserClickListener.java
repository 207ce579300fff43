/*
 * Handles clicks on rows built from a UserWithPoll, using the ChatListAdapterBase owner's context
 * to start PostsActivity or a profile. Each branch checks its poll or user field for null first
 * and does nothing when it is absent.
 */
package app.solvero.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.solvero.PostsActivity;
import app.solvero.ProfileActivity;
import app.solvero.data.FeedComment;
import app.solvero.data.UserWithPoll;

import com.parse.ParseUser;

import java.util.ArrayList;

/**
 * Click listener for poll rows. Kind 0 opens the posts list of the poll, kind 1 the user's profile, any other kind the owner's profile.
 */
public final class UserClickListener implements View.OnClickListener {
    public final ChatListAdapterBase owner;
    public final UserWithPoll item;
    public final int kind;

    public UserClickListener(ChatListAdapterBase owner, UserWithPoll item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
        case 0:
            UserWithPoll userWithPoll = item;
            if (userWithPoll.poll != null) {
                // pendingPosts is reset to an empty list before the launch, and the intent points
                // at the FeedComment's parentPostId with e set to 1.
                PostsActivity.pendingPosts = new ArrayList<>(0);
                Context context = owner.context;
                Intent putExtra = new Intent(context, PostsActivity.class).putExtra("c", userWithPoll.poll.parentPostId).putExtra("e", 1);
                FeedComment feedComment = userWithPoll.poll;
                String fullName = feedComment.author.getFullName(context, false);
                // Extra b is the author's full name, falling back to getAuthorName when the full
                // name is null.
                context.startActivity(putExtra.putExtra("b", fullName == null ? feedComment.getAuthorName(context, false) : fullName));
            }
            break;
        case 1:
            ParseUser user = item.user;
            if (user != null) {
                ProfileActivity.openProfileForUser(owner.context, user);
            }
            break;
        default:
            ParseUser itemOwner = item.owner;
            if (itemOwner != null) {
                ProfileActivity.openProfileForUser(owner.context, itemOwner);
            }
            break;
        }
    }
}
