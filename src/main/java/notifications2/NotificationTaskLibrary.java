/*
 * Two steps on notification state. One ORs the lights flag into a base Notification. The other
 * rebuilds a style object from an extras bundle, trying three sources in priority order: the
 * compat template name, then characteristic extra keys, then the platform template class name. A
 * null bundle skips every check, and a bundle that matches none of them leaves the style null.
 */
package notifications2;

import F.F_2;
import F.G_2;
import F.o_2;
import F.p_2;
import F.w_2;
import F.y_2;
import android.app.Notification;

/**
 * androidx.core NotificationCompat library code R8 inlined into NotificationTask, moved here
 * unchanged: the builder's mNotification access and the FLAG_SHOW_LIGHTS part of
 * NotificationCompat.Builder.setDefaults (replaced there by builder.setDefaults), and
 * NotificationCompat.Style's style-from-extras restore (constructCompatStyleByName,
 * constructCompatStyleForBundle, restoreFromCompatExtras; replaced there by
 * NotificationCompat.Style.extractStyleFromNotification). The served core jar holds the real
 * code, so this file stays left out of the build.
 */
final class NotificationTaskLibrary {
    void inlinedBuilderSetDefaults() {
        Notification base = builder.s;
        // OR keeps every flag already set and only adds FLAG_SHOW_LIGHTS, so running it twice
        // changes nothing.
        base.flags |= Notification.FLAG_SHOW_LIGHTS;
    }

    void inlinedExtractStyleFromNotification() {
                G_2 _s;
                // Without extras, no style can be recovered.
                if (extras == null) {
                    _s = null;
                } else {
                    // A recognized compat template decides the class outright; the key probes and
                    // the platform template below run only when this name is absent or unknown.
                    String compatTemplate = extras.getString("androidx.core.app.extra.COMPAT_TEMPLATE");
                    if (compatTemplate != null) {
                        // Cases match the whole string exactly, so a name such as
                        // NotificationCompat$InboxStyle without its androidx.core.app package
                        // prefix falls to default.
                        switch (compatTemplate) {
                            case "androidx.core.app.NotificationCompat$DecoratedCustomViewStyle":
                                _s = new y_2();
                                break;
                            case "androidx.core.app.NotificationCompat$BigPictureStyle":
                                _s = new o_2();
                                break;
                            case "androidx.core.app.NotificationCompat$CallStyle":
                                _s = new w_2();
                                break;
                            case "androidx.core.app.NotificationCompat$InboxStyle":
                                // p_2 serves two templates, and only its argument tells them
                                // apart: 1 here and 0 for the big text case.
                                _s = new p_2(1);
                                break;
                            case "androidx.core.app.NotificationCompat$BigTextStyle":
                                _s = new p_2(0);
                                break;
                            case "androidx.core.app.NotificationCompat$MessagingStyle":
                                _s = new F_2();
                                break;
                            default:
                                _s = null;
                                break;
                        }
                    } else {
                        _s = null;
                    }
                    // Probes run in a fixed order, and the first hit wins.
                    if (_s == null) {
                        // Order breaks ties: a bundle holding both android.selfDisplayName and
                        // android.picture yields F_2, because the messaging keys are tested first.
                        if (extras.containsKey("android.selfDisplayName")
                                || extras.containsKey("android.messagingStyleUser")) {
                            _s = new F_2();
                        } else if (extras.containsKey("android.picture") || extras.containsKey("android.pictureIcon")) {
                            _s = new o_2();
                        } else if (extras.containsKey("android.bigText")) {
                            _s = new p_2(0);
                        } else if (extras.containsKey("android.textLines")) {
                            _s = new p_2(1);
                        } else if (extras.containsKey("android.callType")) {
                            _s = new w_2();
                        } else {
                            // The platform chain has no call style entry, so w_2 can only come
                            // from the android.callType key or the compat template.
                            String platformTemplate = extras.getString("android.template");
                            if (platformTemplate == null) {
                                _s = null;
                            } else if (platformTemplate.equals(Notification.BigPictureStyle.class.getName())) {
                                _s = new o_2();
                            } else if (platformTemplate.equals(Notification.BigTextStyle.class.getName())) {
                                _s = new p_2(0);
                            } else if (platformTemplate.equals(Notification.InboxStyle.class.getName())) {
                                _s = new p_2(1);
                            } else if (platformTemplate.equals(Notification.MessagingStyle.class.getName())) {
                                _s = new F_2();
                            } else if (platformTemplate.equals(Notification.DecoratedCustomViewStyle.class.getName())) {
                                _s = new y_2();
                            } else {
                                _s = null;
                            }
                        }
                    }
                    // Extras are applied only once some source has chosen a class; a null style
                    // passes through untouched.
                    if (_s != null) {
                        try {
                            // Extras of an unexpected type throw ClassCastException. The style is
                            // then dropped and the history starts fresh.
                            _s.d(extras);
                        } catch (ClassCastException e) {
                            _s = null;
                        }
                    }
                }
    }
}
