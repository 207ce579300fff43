/*
 * Final holder for the views of one moderator-log card, filled by the caller through the
 * constructor. The class looks nothing up and checks nothing, so each field is exactly the object
 * passed in, null included.
 */
package app.binding;

import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.solvero.views.PressedCardView;
import app.solvero.views.PressedImageView;
import app.solvero.views.PressedShapeableImageView;
import app.solvero.views.PressedTextView;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of item_fursona_card as a moderator-log card (FursonaAdapter mode 1): the log text
 * and date, the acting moderator (author block), the two users concerned, the remove button and
 * the room/tag button. FursonaAdapter looks the views up itself.
 */
public final class ModLogCardBinding {
    public final PressedCardView root;
    /**
     * Opens the room or tag the entry names.
     */
    public final MaterialButton button;
    public final PressedImageView removeButton;
    public final PressedShapeableImageView firstAvatar;
    public final PressedShapeableImageView secondAvatar;
    public final PressedShapeableImageView avatar;
    public final LinearLayoutCompat authorBlock;
    /**
     * headline and subtitle are the only plain TextViews; the three name fields are
     * PressedTextView.
     */
    public final TextView headline;
    public final TextView subtitle;
    public final PressedTextView firstName;
    public final PressedTextView secondName;
    public final PressedTextView authorName;

    /**
     * Twelve views in field order. Several share a type, three PressedShapeableImageView, three
     * PressedTextView and two TextView, so swapped arguments compile and only show as wrong
     * content at run time.
     */
    public ModLogCardBinding(PressedCardView root, MaterialButton button, PressedImageView removeButton, PressedShapeableImageView firstAvatar, PressedShapeableImageView secondAvatar, PressedShapeableImageView avatar, LinearLayoutCompat authorBlock, TextView headline, TextView subtitle, PressedTextView firstName, PressedTextView secondName, PressedTextView authorName) {
        this.root = root;
        this.button = button;
        this.removeButton = removeButton;
        this.firstAvatar = firstAvatar;
        this.secondAvatar = secondAvatar;
        this.avatar = avatar;
        this.authorBlock = authorBlock;
        this.headline = headline;
        this.subtitle = subtitle;
        this.firstName = firstName;
        this.secondName = secondName;
        this.authorName = authorName;
    }
}
