/*
 * Final holder for the views of the current user's chat row, built only through its constructor,
 * which stores what it is given without lookup or checks.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of item_message_own, a chat message sent by the current user: reply header, media
 * block, text, time (subtitle) and delivery indicator. MessageAdapter looks the views up itself;
 * message_card is only checked for presence.
 */
public final class OwnMessageBinding {
    public final ConstraintLayout root;
    public final MessageMediaBinding media;
    public final ImageView indicator;
    public final MessageReplyHeaderBinding header;
    public final TextView caption;
    public final TextView subtitle;

    /**
     * The caller passes ready MessageMediaBinding and MessageReplyHeaderBinding objects for the
     * included blocks, not raw views.
     */
    public OwnMessageBinding(ConstraintLayout root, MessageMediaBinding media, ImageView indicator, MessageReplyHeaderBinding header, TextView caption, TextView subtitle) {
        this.root = root;
        this.media = media;
        this.indicator = indicator;
        this.header = header;
        this.caption = caption;
        this.subtitle = subtitle;
    }
}
