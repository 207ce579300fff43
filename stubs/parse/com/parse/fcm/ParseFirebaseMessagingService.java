// Stand-in for the Parse Android SDK's ParseFirebaseMessagingService: keeps the FCM token on the
// current installation and hands a Parse push (its "data" field) to the app's push receiver.
package com.parse.fcm;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.parse.ParseInstallation;
import com.parse.ParsePushBroadcastReceiver;

public class ParseFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        String push = message.getData().get("data");
        if (push == null) return;
        sendBroadcast(new Intent(ParsePushBroadcastReceiver.ACTION_PUSH_RECEIVE)
                .putExtra("com.parse.Data", push)
                .setPackage(getPackageName()));
    }

    @Override
    public void onNewToken(String token) {
        ParseInstallation installation = ParseInstallation.getCurrentInstallation();
        installation.setDeviceToken(token);
        installation.saveInBackground(null);
    }
}
