/*
 * Inflates and binds a chat row for another user's message, checking every required child in a
 * fixed order and stopping at the first absent one. Two children are included layouts: bind hands
 * them to MessageReplyHeaderBinding.bind and MessageMediaBinding.bind and stores the results, so a
 * fault inside either throws from that nested bind. message_card is checked but not stored.
 * inflate is the entry point for list rows; bind also serves a view inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.solvero.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import viewutil.ViewFinder;

/**
 * View binding of item_message_other, a chat message from another user: the side avatar, the name
 * row (name, label, badge), the size row, and the bubble with reply header, media block, text and
 * time (infoText).
 */
public final class OtherMessageBinding {
    public final ConstraintLayout root;
    /**
     * Bound to other_message_avatar, the first ID checked.
     */
    public final ShapeableImageView avatar;
    /**
     * The name row; hidden on follow-up messages from the same sender.
     */
    public final LinearLayout avatarRow;
    /**
     * Bound to other_message_name; secondaryText is other_message_label.
     */
    public final TextView primaryText;
    public final TextView secondaryText;
    public final ImageView badge;
    /**
     * Bound to other_message_size_row; sizeText is other_message_size.
     */
    public final LinearLayout sizeRow;
    public final TextView sizeText;
    /**
     * A missing child inside the header throws from MessageReplyHeaderBinding.bind with that
     * child's ID, not with reply_header.
     */
    public final MessageReplyHeaderBinding header;
    public final MessageMediaBinding media;
    /**
     * caption is message_text and infoText is message_time, both checked after the nested bindings
     * succeed.
     */
    public final TextView caption;
    public final TextView infoText;

    public OtherMessageBinding(ConstraintLayout root, ShapeableImageView avatar, LinearLayout avatarRow, TextView primaryText, TextView secondaryText, ImageView badge, LinearLayout sizeRow, TextView sizeText, MessageReplyHeaderBinding header, MessageMediaBinding media, TextView caption, TextView infoText) {
        this.root = root;
        this.avatar = avatar;
        this.avatarRow = avatarRow;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.badge = badge;
        this.sizeRow = sizeRow;
        this.sizeText = sizeText;
        this.header = header;
        this.media = media;
        this.caption = caption;
        this.infoText = infoText;
    }

    /**
     * Inflates a list row without attaching it; the RecyclerView adds it later.
     */
    public static OtherMessageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Giving parent while not attaching lets the inflater build layout params for parent's
        // type, so the row keeps its layout attributes.
        return bind(inflater.inflate(R.layout.item_message_other, parent, false));
    }

    /**
     * Checks children in a fixed order. viewId always holds the ID being looked up, so the
     * exception names the first missing one.
     */
    public static OtherMessageBinding bind(View view) {
        int viewId = R.id.other_message_avatar;
        ShapeableImageView avatar = (ShapeableImageView) ViewFinder.findChildViewById(R.id.other_message_avatar, view);
        if (avatar != null) {
            viewId = R.id.other_message_name_row;
            LinearLayout avatarRow = (LinearLayout) ViewFinder.findChildViewById(R.id.other_message_name_row, view);
            if (avatarRow != null) {
                viewId = R.id.other_message_name;
                TextView primaryText = (TextView) ViewFinder.findChildViewById(R.id.other_message_name, view);
                if (primaryText != null) {
                    viewId = R.id.other_message_label;
                    TextView secondaryText = (TextView) ViewFinder.findChildViewById(R.id.other_message_label, view);
                    if (secondaryText != null) {
                        viewId = R.id.other_message_badge;
                        ImageView badge = (ImageView) ViewFinder.findChildViewById(R.id.other_message_badge, view);
                        if (badge != null) {
                            viewId = R.id.other_message_size_row;
                            LinearLayout sizeRow = (LinearLayout) ViewFinder.findChildViewById(R.id.other_message_size_row, view);
                            if (sizeRow != null) {
                                viewId = R.id.other_message_size;
                                TextView sizeText = (TextView) ViewFinder.findChildViewById(R.id.other_message_size, view);
                                if (sizeText != null) {
                                    // The card only has to exist; it is not kept, but its absence
                                    // still aborts binding with message_card.
                                    viewId = R.id.message_card;
                                    if ((MaterialCardView) ViewFinder.findChildViewById(R.id.message_card, view) != null) {
                                        viewId = R.id.reply_header;
                                        View headerView = ViewFinder.findChildViewById(R.id.reply_header, view);
                                        if (headerView != null) {
                                            // Binding the header here, before item_image is looked
                                            // up, means a fault inside the header throws before
                                            // any later ID is checked.
                                            MessageReplyHeaderBinding header = MessageReplyHeaderBinding.bind(headerView);
                                            viewId = R.id.item_image;
                                            View mediaView = ViewFinder.findChildViewById(R.id.item_image, view);
                                            if (mediaView != null) {
                                                // Same pattern for the media block: its own bind
                                                // throws on a missing image, overlay or action
                                                // child.
                                                MessageMediaBinding media = MessageMediaBinding.bind(mediaView);
                                                viewId = R.id.message_text;
                                                TextView caption = (TextView) ViewFinder.findChildViewById(R.id.message_text, view);
                                                if (caption != null) {
                                                    viewId = R.id.message_time;
                                                    TextView infoText = (TextView) ViewFinder.findChildViewById(R.id.message_time, view);
                                                    if (infoText != null) {
                                                        // All twelve lookups passed; the root is cast to
                                                        // ConstraintLayout last, so a root of another class
                                                        // fails only here.
                                                        return new OtherMessageBinding((ConstraintLayout) view, avatar, avatarRow, primaryText, secondaryText, badge, sizeRow, sizeText, header, media, caption, infoText);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check. E.g. if badge is absent, viewId was last set to
        // other_message_badge, so the message names that ID even though avatar, name row, name and
        // label were found.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
