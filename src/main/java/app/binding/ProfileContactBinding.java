/*
 * Holds the root, texts and picture of one profile contact entry, all set once by the constructor.
 * The type does no lookup of its own.
 */
package app.binding;

import android.widget.TextView;

import app.solvero.views.PressedConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding of item_profile_contact, an entry of the profile's card section (ProfileBindTask
 * kind 3): picture, title and subtitle. container is the root again; it takes the tap.
 * ProfileBindTask looks the views up itself.
 */
public final class ProfileContactBinding {
    public final PressedConstraintLayout root;
    /**
     * The same layout as root.
     */
    public final PressedConstraintLayout container;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ShapeableImageView imageView;

    /**
     * Copies the arguments with no checks; root and container are both PressedConstraintLayout, so
     * a swap would still compile.
     */
    public ProfileContactBinding(PressedConstraintLayout root, PressedConstraintLayout container, TextView titleText, TextView subtitleText, ShapeableImageView imageView) {
        this.root = root;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.imageView = imageView;
    }
}
