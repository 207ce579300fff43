/*
 * Click handler whose behaviour is fixed by the action code given at construction. Code 0 opens
 * the post details screen, 1 and 2 open a user's profile, and any other code calls a cloud
 * function on the post. Every branch except the last casts the adapter's context to HostActivity,
 * so the adapter must be built with such an activity.
 */
package app.solvero.adapters;

import android.content.Intent;
import android.view.View;

import actions.ClickAction;
import app.solvero.PostInfoActivity;
import app.solvero.ProfileActivity;
import base.HostActivity;
import app.chat.CallbackDispatcher2;
import cloud.PostCloudHelper;
import app.solvero.data.Post;
import notifications.NotificationHelper;
import app.solvero.callbacks.BaseAppCompatActivity;

import com.parse.ParseUser;

public final class PostActionClickListener2 implements View.OnClickListener {
    public final int action;
    public final MultiTypeAdapter host;
    public final Post postData;

    public PostActionClickListener2(MultiTypeAdapter host, Post post, int action) {
        this.action = action;
        this.host = host;
        this.postData = post;
    }

    @Override
    public final void onClick(View view) {
        MultiTypeAdapter host = this.host;
        Post post = this.postData;
        switch (this.action) {
            case 0:
                // Open the post details screen
                PostInfoActivity.pendingPost = post;
                HostActivity hostActivity = (HostActivity) host.context;
                Intent intent = new Intent(hostActivity, PostInfoActivity.class);
                ((BaseAppCompatActivity) hostActivity).adManager.launch(intent, new ClickAction(6), null);
                break;
            case 1:
                // Code 1 follows the post's dexUser; with no Parse user behind it, the click does
                // nothing.
                ParseUser parseUser = post.dexUser.parseUser;
                if (parseUser != null) {
                    ProfileActivity.launchWithIds((HostActivity) host.context, parseUser.getObjectId(), parseUser.getUsername());
                }
                break;
            case 2:
                // Code 2 needs an author name; with a name but no Parse user, it shows a notice
                // instead of a profile.
                if (post.getAuthorName() != null) {
                    ParseUser user = post.author.parseUser;
                    HostActivity activity = (HostActivity) host.context;
                    if (user == null) {
                        NotificationHelper.from(activity).show(activity.getString(2131952174), false);
                    } else {
                        ProfileActivity.launchWithIds(activity, user.getObjectId(), user.getUsername());
                    }
                }
                break;
            default:
                // Any other code calls destroyPost; the dispatcher gets the adapter, the code 13
                // and the post for the reply.
                PostCloudHelper.callPostFunction(post, new CallbackDispatcher2(host, 13, post), "destroyPost");
                break;
        }
    }
}
