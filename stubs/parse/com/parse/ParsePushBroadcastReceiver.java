// Stand-in for the Parse Android SDK's ParsePushBroadcastReceiver: receives a push broadcast (data
// as JSON in the "com.parse.Data" extra) and, unless a subclass overrides it, shows it as a
// notification. getLargeIcon and getSmallIconId are public because the app's notification task
// calls them from another package.
package com.parse;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class ParsePushBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION_PUSH_RECEIVE = "com.parse.push.intent.RECEIVE";
    static final String KEY_PUSH_DATA = "com.parse.Data";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the receive action is handled here. The SDK's receiver also handles its open and
        // delete actions, which this stub ignores.
        if (ACTION_PUSH_RECEIVE.equals(intent.getAction())) onPushReceive(context, intent);
    }

    /** Shows a push that has an "alert" as a notification titled by its "title" or the app's name. */
    protected void onPushReceive(Context context, Intent intent) {
        JSONObject data = getPushData(intent);
        if (data == null || !data.has("alert")) return;
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = getNotificationChannel(context, intent);
            createNotificationChannel(context, channel);
            builder = new Notification.Builder(context, channel.getId());
        } else {
            @SuppressWarnings("deprecation") Notification.Builder old = new Notification.Builder(context);
            builder = old;
        }
        // No content or delete intent is set, so tapping the notification only dismisses it,
        // unlike the SDK, which routes the tap back to the receiver.
        Notification notification = builder.setSmallIcon(getSmallIconId(context, intent))
                .setLargeIcon(getLargeIcon(context, intent))
                .setContentTitle(data.optString("title", ManifestInfo.getDisplayName(context)))
                .setContentText(data.optString("alert"))
                .setAutoCancel(true)
                .build();
        context.getSystemService(NotificationManager.class).notify((int) System.currentTimeMillis(), notification);
    }

    protected NotificationChannel getNotificationChannel(Context context, Intent intent) {
        return new NotificationChannel("parse_push", "Push notifications", NotificationManager.IMPORTANCE_DEFAULT);
    }

    protected void createNotificationChannel(Context context, NotificationChannel channel) {
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }

    /** The push's JSON data, or null when the intent has none or it is malformed. */
    protected JSONObject getPushData(Intent intent) {
        String json = intent.getStringExtra(KEY_PUSH_DATA);
        if (json == null) return null;
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    /** The app's icon. */
    public int getSmallIconId(Context context, Intent intent) {
        // Always the app's icon here. The SDK first looks for a push icon named in the manifest's
        // metadata.
        return context.getApplicationInfo().icon;
    }

    /** No large icon unless a subclass gives one. */
    public Bitmap getLargeIcon(Context context, Intent intent) {
        return null;
    }
}
