/*
 * Handles clicks on rows built from a UserWithPost, working through the ChatListAdapterBase
 * owner's context. The list-opening kinds reset the static PostsActivity.pendingPosts to an empty
 * list before starting PostsActivity. Each branch first checks its post or user field for null and
 * does nothing when it is missing.
 */
package app.solvero.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.solvero.PostsActivity;
import app.solvero.ProfileActivity;
import app.solvero.data.UserWithPost;

import com.parse.ParseUser;

import java.util.ArrayList;

/**
 * Click listener for post rows. Kinds 0 and 1 open the posts list, kind 2 the user's profile, any other kind the owner's profile.
 */
public final class UserActionClickListener implements View.OnClickListener {
    public final ChatListAdapterBase owner;
    public final UserWithPost item;
    public final int kind;

    public UserActionClickListener(ChatListAdapterBase owner, UserWithPost item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
        case 0:
            ChatListAdapterBase contactAdapter = owner;
            UserWithPost userWithPost = item;
            if (userWithPost.post != null) {
                // The pending list is replaced with an empty one before the launch; the intent
                // carries c as the post id and e as 1.
                PostsActivity.pendingPosts = new ArrayList<>(0);
                Context context = contactAdapter.context;
                // Kind 0 labels the list with b set to the owner's username, so owner must be
                // non-null here; only post is checked.
                context.startActivity(new Intent(context, PostsActivity.class).putExtra("c", userWithPost.post.postId).putExtra("b", userWithPost.owner.getUsername()).putExtra("e", 1));
            }
            break;
        case 1:
            ChatListAdapterBase contactAdapter2 = owner;
            UserWithPost userWithPost2 = item;
            if (userWithPost2.post != null) {
                PostsActivity.pendingPosts = new ArrayList<>(0);
                Context context2 = contactAdapter2.context;
                // Kind 1 labels the list with the post author's display name instead.
                context2.startActivity(new Intent(context2, PostsActivity.class).putExtra("c", userWithPost2.post.postId).putExtra("e", 1).putExtra("b", userWithPost2.post.getAuthorDisplayName(context2, true)));
            }
            break;
        case 2:
            ChatListAdapterBase contactAdapter3 = owner;
            ParseUser user = item.user;
            if (user != null) {
                ProfileActivity.openProfileForUser(contactAdapter3.context, user);
            }
            break;
        default:
            ChatListAdapterBase contactAdapter4 = owner;
            ParseUser itemOwner = item.owner;
            if (itemOwner != null) {
                ProfileActivity.openProfileForUser(contactAdapter4.context, itemOwner);
            }
            break;
        }
    }
}
