/*
 * Finishes a Parse sign-up for a LoginActivity: both outcomes stop the loading state, a failure
 * shows the error in a snackbar on the primary button, and a success shows a toast, stores the new
 * user and calls the "setAge" cloud function.
 */
package app.signup;

import ui.EmojiLoadCallback;

import ads2.ParseHelper;

import android.widget.Toast;

import app.chat.CallbackDispatcher;
import app.solvero.LoginActivity;
import app.solvero.R;

import util.ActivityUtils;

import com.google.android.material.button.MaterialButton;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SignUpCallback;

import java.util.HashMap;

/**
 * The sign-up callback: userId holds the LoginActivity, data the new ParseUser and timestamp the
 * birth date sent as "bd". The library callback roles R8 merged in here are kept in
 * SignUpHandlerLibrary, outside the build.
 */
public final class SignUpHandler implements SignUpCallback {

    public final Object userId;
    public final Object data;
    public final long timestamp;

    public SignUpHandler(long timestamp, Object userId, Object data) {
        this.userId = userId;
        this.data = data;
        this.timestamp = timestamp;
    }

    @Override
    public void done(ParseException e) {
        int defaultValue = LoginActivity.DEFAULT_VALUE;
        LoginActivity activity = (LoginActivity) userId;
        // getClass() makes a null userId fail here with NullPointerException before any other
        // work.
        activity.getClass();
        // If the activity is no longer alive the result is dropped and no UI is touched.
        if (ActivityUtils.isAlive(activity)) {
            if (e != null) {
                activity.viewModel.loading.setValue(Boolean.FALSE);
                e.printStackTrace();
                EmojiLoadCallback.showSnackbar((MaterialButton) activity.formBinding.primaryButton, activity.getString(R.string.failed_register, new Object[]{e.getMessage()}), null);
            } else {
                activity.viewModel.loading.setValue(Boolean.FALSE);
                // 1 is Toast.LENGTH_LONG.
                Toast.makeText(activity, activity.getString(R.string.register_success), 1).show();
                activity.settings.addUser((ParseUser) data, false);
                HashMap map = ParseHelper.newRequestParams();
                map.put("bd", timestamp);
                // The user is stored before the age call is made; its reply goes to a
                // CallbackDispatcher with code 16.
                ParseCloud.callFunctionInBackground("setAge", map, new CallbackDispatcher(activity, 16));
            }
        }
    }

}
