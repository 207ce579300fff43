/*
 * After a successful user fetch, posts BooleanTask with the stored flag and code 1 to run 5000 ms
 * later on the looper of the calling thread. A failed fetch does nothing.
 */
package app.solvero.callbacks;

import android.os.Handler;

import app.dispatch2.BooleanTask;
import app.solvero.EditProfileActivity;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

public final class UserFetchCallback implements GetCallback {
    public final boolean showDelayed;

    public UserFetchCallback(boolean showDelayed) {
        this.showDelayed = showDelayed;
    }

    @Override
    public final void done(ParseObject parseObject, ParseException parseException) {
        int initialFlag = EditProfileActivity.INITIAL_FLAG;
        if (parseException == null) {
            new Handler().postDelayed(new BooleanTask(this.showDelayed, 1), 5000);
        }
    }
}
