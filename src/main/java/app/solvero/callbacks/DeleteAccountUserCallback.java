/*
 * Passes the refetched current user to the activity's updateDeleteButtons so the delete buttons
 * match the user's state. Both modes make the same call, with the user passed on exactly as Parse
 * delivered it.
 */
package app.solvero.callbacks;

import app.solvero.DeleteAccountActivity;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

/**
 * Account button state refresh result callback.
 */
public final class DeleteAccountUserCallback implements GetCallback<ParseUser> {
    public final int mode;
    public final DeleteAccountActivity activity;

    public DeleteAccountUserCallback(DeleteAccountActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void done(ParseUser parseUser, ParseException e) {
        switch (mode) {
            case 0:
                activity.updateDeleteButtons(parseUser);
                break;
            default:
                activity.updateDeleteButtons(parseUser);
                break;
        }
    }
}
