/*
 * Reloads the current Parse user from the server in the background on any button; a logged-in user
 * is required.
 */
package ads2;

import android.content.DialogInterface;

import com.parse.ParseUser;

public final class RefreshUserDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ParseUser user = ParseUser.getCurrentUser();
        user.fetchInBackground();
    }
}
