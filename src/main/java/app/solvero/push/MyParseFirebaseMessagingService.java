/*
 * Forwards Firebase messaging callbacks to the Parse FCM service after making sure Parse is
 * initialised for this process. On a token change it also copies the token onto the current Parse
 * installation and saves that installation in the background, with DeviceTokenSaveCallback
 * receiving the result.
 */
package app.solvero.push;

import callbacks.DeviceTokenSaveCallback;

import app.solvero.LauncherActivity;

import com.google.firebase.messaging.RemoteMessage;
import com.parse.ParseInstallation;
import com.parse.fcm.ParseFirebaseMessagingService;

public class MyParseFirebaseMessagingService extends ParseFirebaseMessagingService {
    @Override
    public final void onMessageReceived(RemoteMessage message) {
        // Runs before super in both callbacks so Parse is set up by the time the parent handler
        // uses it.
        LauncherActivity.initParse(this, false);

        super.onMessageReceived(message);
    }

    @Override
    public final void onNewToken(String token) {
        LauncherActivity.initParse(this, false);

        super.onNewToken(token);
        // Store the new token on the current installation as well
        final ParseInstallation installation = ParseInstallation.getCurrentInstallation();
        if (installation != null) {
            installation.setDeviceToken(token);
            installation.saveInBackground(
                    new DeviceTokenSaveCallback(token, installation, this)
            );
        }
    }
}
