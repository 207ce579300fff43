/*
 * Finds and checks the three required children of a chat bubble's media block and wraps them with
 * their root; bind either returns a binding with every field set or throws.
 * OtherMessageBinding.bind calls it on the view it finds as item_image, so a fault here aborts
 * binding the whole message.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.solvero.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import viewutil.ViewFinder;

/**
 * View binding of layout_message_media, the media block of a chat bubble (included as
 * item_image): the preview image, the play/type overlay icon and the action (retry) button.
 */
public final class MessageMediaBinding {
    public final ConstraintLayout root;
    public final ShapeableImageView image;
    public final ImageView overlayIcon;
    public final MaterialButton actionButton;

    public MessageMediaBinding(ConstraintLayout root, ShapeableImageView image, ImageView overlayIcon, MaterialButton actionButton) {
        this.root = root;
        this.image = image;
        this.overlayIcon = overlayIcon;
        this.actionButton = actionButton;
    }

    /**
     * Checks children in a fixed order. viewId always holds the ID being looked up, so the
     * exception names the first missing one.
     */
    public static MessageMediaBinding bind(View view) {
        int viewId = R.id.message_media_image;
        // A null result falls through to the throw below; a child of the wrong class throws
        // ClassCastException at this cast instead.
        ShapeableImageView image = (ShapeableImageView) ViewFinder.findChildViewById(R.id.message_media_image, view);
        if (image != null) {
            viewId = R.id.message_media_overlay;
            ImageView overlayIcon = (ImageView) ViewFinder.findChildViewById(R.id.message_media_overlay, view);
            if (overlayIcon != null) {
                viewId = R.id.message_media_action;
                MaterialButton actionButton = (MaterialButton) ViewFinder.findChildViewById(R.id.message_media_action, view);
                if (actionButton != null) {
                    // The root is cast only after all children are found, so a root that is not a
                    // ConstraintLayout fails here and not with the missing-view message.
                    return new MessageMediaBinding((ConstraintLayout) view, image, overlayIcon, actionButton);
                }
            }
        }
        // getResourceName yields the package:type/entry form, e.g. a missing overlay gives a name
        // ending in id/message_media_overlay.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
