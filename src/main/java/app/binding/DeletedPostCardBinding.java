/*
 * Keeps the views of one deleted-post card as final fields, so they can be read without looking
 * them up again. Nothing here inflates or searches: the constructor is the only way in, and every
 * field is exactly the view the caller found and passed.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import app.solvero.views.PressedImageView;
import app.solvero.views.PressedShapeableImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding of item_card, the card of a deleted post in the admin list (MultiTypeAdapter mode
 * 0). The type-specific body is inflated into bodyFrame. MultiTypeAdapter looks the views up
 * itself; card_footer_layout is only checked for presence.
 */
public final class DeletedPostCardBinding {
    public final MaterialCardView root;
    /**
     * The same card as root.
     */
    public final MaterialCardView card;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final FrameLayout bodyFrame;
    /**
     * The author header (item_content).
     */
    public final ContentItemBinding content;
    public final PressedShapeableImageView ownerAvatar;
    public final PressedImageView optionsButton;
    public final MaterialButton tertiaryButton;
    public final TextView ownerText;
    public final TextView countsText;
    public final TextView titleText;

    /**
     * Stores each argument unchanged and checks none of them, so a null passed for any view stays
     * null in its field and fails only when that field is used.
     */
    public DeletedPostCardBinding(MaterialCardView root, MaterialCardView card, MaterialButton primaryButton, MaterialButton secondaryButton, FrameLayout bodyFrame, ContentItemBinding content, PressedShapeableImageView ownerAvatar, PressedImageView optionsButton, MaterialButton tertiaryButton, TextView ownerText, TextView countsText, TextView titleText) {
        this.root = root;
        this.card = card;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.bodyFrame = bodyFrame;
        this.content = content;
        this.ownerAvatar = ownerAvatar;
        this.optionsButton = optionsButton;
        this.tertiaryButton = tertiaryButton;
        this.ownerText = ownerText;
        this.countsText = countsText;
        this.titleText = titleText;
    }
}
