/*
 * Click handler for a post row in PostAdapter2, with kind choosing the action. Kind 0 marks the
 * post hidden and asks the adapter to redraw the holder's row. Any other kind opens the author's
 * profile with a transition from the avatar view, but only when the author has a ParseUser.
 */
package app.solvero.adapters;

import android.view.View;

import app.solvero.ProfileActivity;
import app.solvero.data.Post;
import app.solvero.views.PressedShapeableImageView;
import viewholders.RelativeHolder;

import com.parse.ParseObject;

public final class ProfileClickListener3 implements View.OnClickListener {

    public final int kind;
    public final PostAdapter2 adapter;
    public final Post item; 
    public final RelativeHolder holder;

    public ProfileClickListener3(PostAdapter2 adapter, Post item, RelativeHolder holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item; 
        this.holder = holder;
    }

    @Override 
    public void onClick(View v) {
        switch(kind) {
            case 0: {
                var adapter = this.adapter;
                var item = this.item;
                item.hidden = true;
                // The row is redrawn at the holder's current position, read at click time.
                adapter.notifyItemChanged(holder.getBindingAdapterPosition());
                break;
            }
            default: {
                var adapter = this.adapter;
                var post = this.item; 
                ParseObject user = post.author.parseUser;
                // A post whose author has no linked user ignores the click.
                if(user != null) {
                    String userId = user.getObjectId();
                    var activity = adapter.activity;
                    String secondaryText = post.getAuthorDisplayName(activity, true);
                    var hasRole = post.hasRating();
                    // hasRating decides which secondary info supplies the preview URL passed to
                    // the profile screen with the avatar view.
                    var displayName = post.author.getSecondaryInfo(hasRole).getPreviewUrl();
                    var userIcon = (PressedShapeableImageView) holder.relative.avatarView;
                    ProfileActivity.launchWithTransition(activity, userId, secondaryText, displayName, userIcon);
                }  
            }   
        }   
    }
}
