/*
 * Save callback for an installation carrying a new push token, and it only reports failures.
 */
package callbacks;

import android.content.Context;

import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.SaveCallback;

/**
 * Told when the installation with a new push token has been saved. A failed save is only printed;
 * the token is set again on the next onNewToken.
 */
public final class DeviceTokenSaveCallback implements SaveCallback {
    public final String token;
    public final ParseInstallation installation;
    public final Context context;

    public DeviceTokenSaveCallback(String token, ParseInstallation installation, Context context) {
        this.token = token;
        this.installation = installation;
        this.context = context;
    }

    @Override
    public void done(ParseException e) {
        // A null exception means the save succeeded and nothing more is done, while a failure goes
        // only to the stack trace.
        if (e != null) {
            e.printStackTrace();
        }
    }
}
