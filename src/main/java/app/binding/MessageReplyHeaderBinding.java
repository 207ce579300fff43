/*
 * Finds the avatar, name and detail views of a reply preview and wraps them with their root, or
 * throws naming the first absent one. OtherMessageBinding.bind calls it on its reply_header child
 * before it looks up the media block.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.solvero.R;

import viewutil.ViewFinder;

/**
 * View binding of layout_message_reply_header, the preview of the replied-to message at the top
 * of a chat bubble (included as reply_header): thumbnail, sender name and text.
 */
public final class MessageReplyHeaderBinding {
    public final ConstraintLayout root;
    public final ImageView avatar;
    public final TextView nameText;
    public final TextView detail;

    public MessageReplyHeaderBinding(ConstraintLayout root, ImageView avatar, TextView nameText, TextView detail) {
        this.root = root;
        this.avatar = avatar;
        this.nameText = nameText;
        this.detail = detail;
    }

    /**
     * Checks children in a fixed order. viewId always holds the ID being looked up, so the
     * exception names the first missing one.
     */
    public static MessageReplyHeaderBinding bind(View view) {
        int viewId = R.id.reply_header_avatar;
        // Casting a null result is allowed in Java, so only the following check decides absence; a
        // view of another class would throw ClassCastException here.
        ImageView avatar = (ImageView) ViewFinder.findChildViewById(R.id.reply_header_avatar, view);
        if (avatar != null) {
            viewId = R.id.reply_header_name;
            TextView nameText = (TextView) ViewFinder.findChildViewById(R.id.reply_header_name, view);
            if (nameText != null) {
                viewId = R.id.reply_header_detail;
                TextView detail = (TextView) ViewFinder.findChildViewById(R.id.reply_header_detail, view);
                if (detail != null) {
                    // Reached only when all three children exist, so the returned binding has no
                    // null field.
                    return new MessageReplyHeaderBinding((ConstraintLayout) view, avatar, nameText, detail);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(viewId);
        // Thrown instead of returning null, so callers never get a partial binding; e.g. with
        // avatar and name present but no detail, the message names reply_header_detail.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
