/*
 * Builds and posts one push notification each time run is called, blocking for up to 4 s while an
 * optional image loads. The image from imageUri is fetched with Glide into largeIcon[0], with the
 * receiver's own large icon as the fallback, and the first entry of messageData.items picks the
 * layout. Comment and post types get expandable text. Chat types with at least five items become a
 * MessagingStyle conversation whose id comes from the sender, so history from the shown
 * notification with that id carries over, and a repeat from the same sender within 3 s is dropped.
 */
package notifications2;

import androidx.core.app.NotificationCompat;
import androidx.core.app.Person;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.util.Pair;

import androidx.core.graphics.drawable.IconCompat;

import app.solvero.push.MyParsePushBroadcastReceiver;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class NotificationTask implements Runnable {

    public final PendingIntent contentIntent;
    public final MediaItems messageData;
    /**
     * A one-element array shared with the caller: run writes the downloaded bitmap into slot 0,
     * and a bitmap already there is kept when imageUri is empty or the download fails.
     */
    public final Bitmap[] largeIcon;

    public final Intent intent;
    public final Context context;
    public final MyParsePushBroadcastReceiver receiver;

    public final String imageUri;
    public final String notificationChannelId;
    public final String title;
    public final String alert;

    public NotificationTask(
            MyParsePushBroadcastReceiver receiver,
            String imageUri,
            Context context,
            Bitmap[] largeIcon,
            Intent intent,
            MediaItems messageData,
            PendingIntent contentIntent,
            String notificationChannelId,
            String title,
            String alert) {

        this.receiver = receiver;
        this.imageUri = imageUri;
        this.context = context;
        this.largeIcon = largeIcon;
        this.intent = intent;
        this.messageData = messageData;
        this.contentIntent = contentIntent;
        this.notificationChannelId = notificationChannelId;
        this.title = title;
        this.alert = alert;
    }

    @Override
    public void run() {
        // imageUri must be non-null; an empty string skips the download.
        if (!imageUri.isEmpty()) {
            // Integer.MIN_VALUE loads the image at its original size
            FutureTarget target = Glide.with(context).asBitmap().load(imageUri).submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
            try {
                // get waits at most 4000 ms; on timeout, failure or interruption the error is
                // printed and largeIcon[0] keeps what it held, so the fallback below still
                // applies.
                largeIcon[0] = (Bitmap) target.get(4000L, TimeUnit.MILLISECONDS);
            } catch (ExecutionException | InterruptedException | TimeoutException e) {
                e.printStackTrace();
            }
            // Releases the Glide request once the bitmap has been read or given up on.
            Glide.with(context).clear(target);
        }

        // A null slot falls back to the receiver's large icon for this intent.
        Bitmap icon = largeIcon[0];
        if (icon == null)
            icon = receiver.getLargeIcon(context, intent);
        // A recycled bitmap can't be drawn, so it is dropped and the notification goes without a
        // large icon.
        if (icon != null && icon.isRecycled())
            icon = null;

        int channelIndex = MyParsePushBroadcastReceiver.DEFAULT_CHANNEL_INDEX;
        // Every branch below shares this builder and only adds a style; a type that matches no
        // branch posts a plain notification with title and alert.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, notificationChannelId);
        builder.setSmallIcon(receiver.getSmallIconId(context, intent));
        builder.setLargeIcon(icon);
        builder.setContentTitle(title);
        builder.setContentText(alert);
        builder.setAutoCancel(true);
        builder.setContentIntent(contentIntent);

        // DEFAULT_ALL includes the lights, so the notification also gets FLAG_SHOW_LIGHTS.
        builder.setDefaults(Notification.DEFAULT_ALL);

        // Default id for notify, taken from the low 32 bits of the clock, so non-chat
        // notifications normally get distinct ids and don't replace each other; the chat branch
        // swaps in a sender hash.
        int index = (int) System.currentTimeMillis();

        // An empty list gives a null type, which matches no branch; messageData.items itself must
        // be non-null.
        String type = messageData.items.isEmpty() ? null : (String) messageData.items.get(0);

        if ("comment".equals(type) || "comment-reply".equals(type)) {
            // Alerts over 38 characters use BigTextStyle, so the full text can expand.
            if (alert.length() > 38) {
                NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                style.bigText(alert);
                builder.setStyle(style);
            }
        } else if ("post".equals(type)) {
            // Same threshold as for comments: an alert of 39 characters or more expands, one of 38
            // or fewer stays on a single line.
            if (alert.length() > 38) {
                NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                style.bigText(alert);
                builder.setStyle(style);
            }
        } else if (("chat-message".equals(type) || "group-chat-message".equals(type))
                && messageData.items.size() >= 5) {
            // Chat item layout: 1 sender handle, 2 sender title, 3 display name, 4 text, which is
            // also tried as a timestamp further down.
            final String senderHandle = (String) messageData.items.get(1);
            final String senderTitle = (String) messageData.items.get(2);
            final String title = (String) messageData.items.get(3);
            final String text = (String) messageData.items.get(4);

            {
                // stored as "<time>.<handle>"; a match on this sender under 3 s old suppresses the notification
                final String storedLastMessage = context.getApplicationContext()
                        .getSharedPreferences("app.solvero-push", Context.MODE_PRIVATE)
                        .getString("u", null);

                // The default of time 0 and a null handle never matches, since String.equals(null)
                // is false.
                Pair<Long, String> lastMessage = new Pair<Long, String>(0L, null);

                if (storedLastMessage != null && !storedLastMessage.isEmpty()) {
                    // A limit of 2 splits only at the first dot, so the handle may contain dots:
                    // "5000.a.b" yields time 5000 and handle "a.b"; a value without a dot is
                    // ignored.
                    final String[] parts = storedLastMessage.split("\\.", 2);
                    if (parts.length == 2) {
                        long time = 0;
                        try {
                            // An unparseable time stays 0, which makes the record look far older
                            // than 3 s, so it can't suppress anything.
                            time = Long.parseLong(parts[0]);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        lastMessage = new Pair<Long, String>(time, parts[1]);
                    }
                }

                if (senderHandle.equals(lastMessage.second)) {
                    // Example: stored time 10000 and current time 12500 differ by 2500 ms, under
                    // 3000, so run returns without posting.
                    if (System.currentTimeMillis() - lastMessage.first < 3000L) {
                        return;
                    }
                }
            }

            // If item 4 parses as a number it becomes the message timestamp; otherwise the current
            // time is used.
            long time = System.currentTimeMillis();
            try {
                time = Long.parseLong((String) messageData.items.get(4));
            } catch (NumberFormatException ignored) {
            }

            Person n;
            // The id comes from the sender key: the sender title for direct chats, the sender
            // handle for group chats. Messages with the same key land on the same id, replacing
            // the earlier notification and extending its history.
            if (type.equals("chat-message")) {
                index = senderTitle.hashCode();
                IconCompat personIcon = null;
                // The person's avatar is the large icon when one is available; otherwise the
                // person has no icon.
                if (icon != null) {
                    personIcon = IconCompat.createWithBitmap(icon);
                }
                Person.Builder personBuilder = new Person.Builder();
                personBuilder.setName(title);
                personBuilder.setIcon(personIcon);
                personBuilder.setUri(null);
                personBuilder.setKey(senderTitle);
                personBuilder.setBot(false);
                n = personBuilder.setImportant(false).build();
            } else {
                index = senderHandle.hashCode();
                IconCompat personIcon = null;
                if (icon != null) {
                    personIcon = IconCompat.createWithBitmap(icon);
                }
                Person.Builder personBuilder = new Person.Builder();
                personBuilder.setName(title);
                personBuilder.setIcon(personIcon);
                personBuilder.setUri(null);
                personBuilder.setKey(senderHandle);
                personBuilder.setBot(false);
                n = personBuilder.setImportant(false).build();
            }

            // Looks for an active notification of this app with the same id; the first match is
            // used and tags aren't compared.
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification prevNotification = null;
            StatusBarNotification[] notifications = notificationManager.getActiveNotifications();
            for (StatusBarNotification notification : notifications) {
                if (notification.getId() == index) {
                    prevNotification = notification.getNotification();
                    break;
                }
            }

            List<NotificationCompat.MessagingStyle.Message> previousMessages = null;
            if (prevNotification != null) {
                // restore the style of the shown notification from its extras
                Bundle extras = prevNotification.extras;
                // The checks below only decide whether a recognizable style is present, first from
                // the compat template name, then from style-specific extras keys, then from the
                // platform template name; the instance picked here is replaced when extraction
                // runs.
                NotificationCompat.Style _s;
                if (extras == null) {
                    _s = null;
                } else {
                    String compatTemplate = extras.getString("androidx.core.app.extra.COMPAT_TEMPLATE");
                    if (compatTemplate != null) {
                        switch (compatTemplate) {
                            case "androidx.core.app.NotificationCompat$DecoratedCustomViewStyle":
                                _s = new NotificationCompat.DecoratedCustomViewStyle();
                                break;
                            case "androidx.core.app.NotificationCompat$BigPictureStyle":
                                _s = new NotificationCompat.BigPictureStyle();
                                break;
                            case "androidx.core.app.NotificationCompat$CallStyle":
                                _s = new NotificationCompat.CallStyle();
                                break;
                            case "androidx.core.app.NotificationCompat$InboxStyle":
                                _s = new NotificationCompat.InboxStyle();
                                break;
                            case "androidx.core.app.NotificationCompat$BigTextStyle":
                                _s = new NotificationCompat.BigTextStyle();
                                break;
                            case "androidx.core.app.NotificationCompat$MessagingStyle":
                                _s = new NotificationCompat.MessagingStyle("");
                                break;
                            default:
                                _s = null;
                                break;
                        }
                    } else {
                        _s = null;
                    }
                    if (_s == null) {
                        if (extras.containsKey("android.selfDisplayName")
                                || extras.containsKey("android.messagingStyleUser")) {
                            _s = new NotificationCompat.MessagingStyle("");
                        } else if (extras.containsKey("android.picture") || extras.containsKey("android.pictureIcon")) {
                            _s = new NotificationCompat.BigPictureStyle();
                        } else if (extras.containsKey("android.bigText")) {
                            _s = new NotificationCompat.BigTextStyle();
                        } else if (extras.containsKey("android.textLines")) {
                            _s = new NotificationCompat.InboxStyle();
                        } else if (extras.containsKey("android.callType")) {
                            _s = new NotificationCompat.CallStyle();
                        } else {
                            String platformTemplate = extras.getString("android.template");
                            if (platformTemplate == null) {
                                _s = null;
                            } else if (platformTemplate.equals(Notification.BigPictureStyle.class.getName())) {
                                _s = new NotificationCompat.BigPictureStyle();
                            } else if (platformTemplate.equals(Notification.BigTextStyle.class.getName())) {
                                _s = new NotificationCompat.BigTextStyle();
                            } else if (platformTemplate.equals(Notification.InboxStyle.class.getName())) {
                                _s = new NotificationCompat.InboxStyle();
                            } else if (platformTemplate.equals(Notification.MessagingStyle.class.getName())) {
                                _s = new NotificationCompat.MessagingStyle("");
                            } else if (platformTemplate.equals(Notification.DecoratedCustomViewStyle.class.getName())) {
                                _s = new NotificationCompat.DecoratedCustomViewStyle();
                            } else {
                                _s = null;
                            }
                        }
                    }
                    if (_s != null) {
                        try {
                            // The style is restored from the shown notification's extras. Extras of
                            // an unexpected type drop the style, and the history starts fresh.
                            _s = NotificationCompat.Style.extractStyleFromNotification(prevNotification);
                        } catch (ClassCastException e) {
                            _s = null;
                        }
                    }
                }
                // Only a MessagingStyle carries chat history; any other style, or none, leaves
                // previousMessages null, so the conversation restarts with the new message.
                if (_s instanceof NotificationCompat.MessagingStyle) {
                    previousMessages = ((NotificationCompat.MessagingStyle) _s).getMessages();
                }
            }

            // The same Person n is both the conversation's user and the sender of the new message.
            NotificationCompat.MessagingStyle m = new NotificationCompat.MessagingStyle(n);

            // Group chats show item 4 as the conversation title.
            if (type.equals("group-chat-message")) {
                m.setGroupConversation(true);
                m.setConversationTitle(text);
            }
            List<NotificationCompat.MessagingStyle.Message> messages = m.getMessages();

            // Old messages are appended oldest first, and the front entry is dropped whenever the
            // list passes 25, so only the newest 25 stay.
            if (previousMessages != null && !previousMessages.isEmpty()) {
                for (NotificationCompat.MessagingStyle.Message x : previousMessages) {
                    if (x != null) {
                        messages.add(x);
                        if (messages.size() > 25) messages.remove(0);
                    }
                }
            }

            // Example: 25 restored messages plus this one make 26, so the oldest is removed and 25
            // remain, with the newest last.
            messages.add(new NotificationCompat.MessagingStyle.Message(alert, time, n));
            if (messages.size() > 25) messages.remove(0);

            builder.setStyle(m);
        }

        final Notification notification = builder.build();
        if (context != null && notification != null) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // If notify throws a SecurityException, the notification is posted once more with its
            // defaults cut to sound and lights, which drops DEFAULT_VIBRATE; a second failure
            // propagates out of run.
            try {
                manager.notify(index, notification);
            } catch (SecurityException en) {
                notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
                manager.notify(index, notification);
            }
        }
    }
}
