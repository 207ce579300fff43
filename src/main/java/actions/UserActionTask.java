/*
 * Runnable that sends a followUser cloud call for one user with the stored follow flag. run only
 * builds the parameters and starts the call in the background, and CallbackDispatcher receives the
 * reply.
 */
package actions;

import java.util.HashMap;

import com.parse.ParseCloud;

import ads2.ParseHelper;
import app.chat.CallbackDispatcher;
import profile.ProfileView;

/**
 * Follows (value true) or unfollows (value false) a user through a cloud call. CallbackDispatcher's
 * default case hands the reply to view.
 */
public final class UserActionTask implements Runnable {
    public final String userId;
    public final boolean value;
    public final ProfileView view;

    public UserActionTask(String userId, boolean value, ProfileView view) {
        this.userId = userId;
        this.value = value;
        this.view = view;
    }

    @Override
    public final void run() {
        HashMap params = ParseHelper.newRequestParams();
        // The map goes out with the user id under u and the flag under f.
        params.put("u", userId);
        params.put("f", value);
        ParseCloud.callFunctionInBackground("followUser", params, new CallbackDispatcher(this, 18));
    }
}
