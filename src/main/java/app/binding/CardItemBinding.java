/*
 * Holds four views of a card item: the card, its action button, the avatar image and the icon
 * image. The nine-argument constructor stores only those four, so the footer text, details layout,
 * title, subtitle and caption views it receives are not kept.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.solvero.views.PressedShapeableImageView;
import app.solvero.views.PressedTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class CardItemBinding {
    public final MaterialCardView card;
    public final MaterialButton actionButton;
    public final PressedShapeableImageView avatarImage;
    public final ImageView iconImage;

    public CardItemBinding(MaterialCardView card, MaterialButton actionButton, TextView footerText, LinearLayout detailsLayout, PressedShapeableImageView avatarImage, ImageView iconImage, PressedTextView titleText, TextView subtitleText, TextView captionText) {
        this.card = card;
        this.actionButton = actionButton;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
    }
}
