/*
 * Chooses notification channels for Parse pushes and turns each push into an in-app broadcast and
 * a notification. onReceive initialises Parse before the Parse receiver dispatches the intent.
 * onPushReceive parses the "com.parse.Data" JSON and rebroadcasts it under its "action". When the
 * payload has an "alert", it builds a MainActivity intent, picks a channel through
 * getNotificationChannel and hands the rest to NotificationTask on a new thread.
 */
package app.solvero.push;

import notifications2.MediaItems;
import notifications2.NotificationTask;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import app.solvero.LauncherActivity;
import app.solvero.MainActivity;

import com.parse.ManifestInfo;
import com.parse.ParsePushBroadcastReceiver;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MyParsePushBroadcastReceiver extends ParsePushBroadcastReceiver {
    public static final int DEFAULT_CHANNEL_INDEX = 0;
    
    /**
     * Maps the first path segment of the payload's "uri" to one of five fixed channels; chat and
     * group chat get high importance, the rest default. For example, a uri whose path is
     * /comment/42 gives "parse_push_comment" at default importance.
     */
    @Override
    public final NotificationChannel getNotificationChannel(Context context, Intent intent) {
        Objects.toString(intent);

        String uri;
        // A payload that does not parse as JSON, or has no "uri", leaves uri null and falls
        // through to the parent's channel.
        try {
            uri = new JSONObject(intent.getStringExtra("com.parse.Data")).optString("uri",
                    null);
        } catch (JSONException ignored) {
            uri = null;
        }
        Uri u = (uri == null ? null : Uri.parse(uri));
        if (u != null && !u.getPathSegments().isEmpty()) {
            final String id;
            final String name;
            final String description;
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // The first path segment of the push URI selects the channel
            switch (u.getPathSegments().get(0)) {
                case "chat-message":
                    id = "parse_push_chat-message";
                    name = "1:1 chats";
                    description = "Notifications for new 1:1 messages";
                    importance = NotificationManager.IMPORTANCE_HIGH;
                    break;
                case "post":
                    id = "parse_push_post";
                    name = "Posts";
                    description = "Notifications for posts";
                    break;
                case "comment":
                    id = "parse_push_comment";
                    name = "Comments on posts";
                    description = "Notifications for new comments on your posts";
                    break;
                case "group-chat-message":
                    id = "parse_push_group-chat-message";
                    name = "Group chats";
                    description = "Notifications for new chat messages in group chats";
                    importance = NotificationManager.IMPORTANCE_HIGH;
                    break;
                case "comment-reply":
                    id = "parse_push_comment-reply";
                    name = "Replies to comments";
                    description = "Notifications for new replies to your comments";
                    break;
                // Any other first segment still gets an app channel, the generic "parse_push" one.
                default:
                    id = "parse_push";
                    name = "Push notifications";
                    description = "Push notifications";
            }
            final NotificationChannel channel = new NotificationChannel(id, name,
                    importance);
            channel.setDescription(description);
            return channel;
        }

        return super.getNotificationChannel(context, intent);
    }

    @Override
    public final void onPushReceive(Context context, Intent intent) {
        final String pushDataStr = intent.getStringExtra("com.parse.Data");
        // Without a payload there is nothing to rebroadcast or show, so the push is dropped.
        if (pushDataStr == null) {
            return;
        }

        JSONObject j;
        try {
            j = new JSONObject(pushDataStr);
        } catch (JSONException ignored) {
            j = null;
        }
        
        final String action = (j == null ? null : j.optString("action", null));
        if (j != null) {
            j.toString();
        }

        // Notify the action
        if (action != null) {
            // The copy keeps every extra of the incoming intent, including the raw payload, and
            // setPackage limits delivery to receivers in this app.
            final Bundle extras = intent.getExtras();
            Intent broadcastIntent = new Intent();
            broadcastIntent.putExtras(extras);
            broadcastIntent.setAction(action);
            broadcastIntent.setPackage(context.getPackageName());
            context.sendBroadcast(broadcastIntent);
        }

        // Show a Parse.com notification
        final var data = getPushData(intent);
        // Only payloads with an "alert" key produce a notification; one carrying just an "action"
        // stops after the rebroadcast.
        if ((data != null) && data.has("alert")) {
            final Uri uri;
            final var uriString = data.optString("uri", "");
            if (!uriString.isEmpty()) {
                uri = Uri.parse(uriString);
            } else {
                uri = null;
            }
            
            final var mediaItems = new MediaItems();
            // Starts empty and is replaced by the uri's path segments when there are any, so
            // NotificationTask gets either an empty list or every segment.
            mediaItems.items = new ArrayList<>(2);
            if (uri != null && !uri.getPathSegments().isEmpty()) {
                mediaItems.items = uri.getPathSegments();
                mediaItems.items.get(0);
            }
            final Intent activityIntent = new Intent(context, MainActivity.class);
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            
            final var dataUri = data.optString("uri", "");
            // A present uri becomes the data of the ACTION_VIEW intent; the "j" extra carries the
            // whole payload as a JSON string and "dua" is set to true.
            if (!dataUri.isEmpty()) {
                activityIntent.setData(Uri.parse(dataUri));
            }
            activityIntent.setAction(Intent.ACTION_VIEW);
            final var dataBundle = new Bundle();
            dataBundle.putString("j", data.toString());
            dataBundle.putBoolean("dua", true);
            activityIntent.putExtras(dataBundle);

            // A random request code keeps each PendingIntent distinct from those of earlier
            // notifications; FLAG_ONE_SHOT lets it fire once and FLAG_IMMUTABLE stops its holder
            // from changing the intent.
            final var pendingIntent = PendingIntent
                    .getActivity(context, new Random().nextInt(), // Request code
                            activityIntent, PendingIntent.FLAG_ONE_SHOT
                                    | PendingIntent.FLAG_IMMUTABLE);
            activityIntent.toString();

            final String channelId;
            // Channels exist only from API 26, so below that channelId stays null; here the
            // channel is chosen again from the same intent and created before its id is taken.
            if (Build.VERSION.SDK_INT >= 26) {
                final var channel = getNotificationChannel(context, intent);
                createNotificationChannel(context, channel);
                channelId = channel.getId();
            } else {
                channelId = null;
            }
            
            // A missing title falls back to the app's display name from the manifest, and
            // optString gives an empty iconUrl when there is no "icon".
            final var title = data.optString("title", ManifestInfo.getDisplayName(context));
            final var alert = data.optString("alert", "Notification received.");
            final var iconUrl = data.optString("icon");
            
            final var avatarBitmapHolder = new Bitmap[1];
            // Running NotificationTask on its own thread lets onPushReceive return without waiting
            // for it.
            new Thread(new NotificationTask(this, iconUrl, context, avatarBitmapHolder, intent,
                    mediaItems, pendingIntent, channelId, title, alert)).start();
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Parse is set up before super dispatches the intent to the push callbacks.
        LauncherActivity.initParse(context, false);

        super.onReceive(context, intent);
    }
}
