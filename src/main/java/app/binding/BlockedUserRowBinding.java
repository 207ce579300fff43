/*
 * Holds final references to the views of one blocked-list row, so the adapter can fill and toggle
 * them for each item without searching the row again. There is no inflate or bind method: whoever
 * builds it must find every view first and pass it in. The constructor only stores the arguments
 * in the order given and checks nothing, so a null stays null until that field is used.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.solvero.views.PressedConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding of item_blocked_user, a row of the blocked list (PostAdapter): picture, title,
 * date line (captionText), the five state badges and the end icon. cardView takes the tap.
 * PostAdapter looks the views up itself; image_card is only checked for presence.
 */
public final class BlockedUserRowBinding {
    /**
     * Top-level view of the row, taken as the first constructor argument.
     */
    public final RelativeLayout root;
    /**
     * Badge shown while the entry is muted.
     */
    public final LinearLayout rightCard;
    /**
     * Badge shown while the entry is locked.
     */
    public final LinearLayout frame;
    /**
     * Badge shown while the entry is hidden.
     */
    public final LinearLayout detailText;
    /**
     * Badge shown while the entry is pinned.
     */
    public final LinearLayout footerText;
    /**
     * Badge shown while the entry is archived.
     */
    public final LinearLayout thumbnail;
    public final PressedConstraintLayout cardView;
    public final ImageView icon;
    public final ShapeableImageView imageHolder;
    public final TextView titleText;
    public final TextView captionText;

    /**
     * Eleven views must come in the declared order. The five badges are all LinearLayout, so
     * swapping two of them still compiles but shows the wrong badge for a state; the two TextView
     * arguments have the same risk.
     */
    public BlockedUserRowBinding(RelativeLayout root, LinearLayout rightCard, LinearLayout frame, LinearLayout detailText, LinearLayout footerText, LinearLayout thumbnail, PressedConstraintLayout cardView, ImageView icon, ShapeableImageView imageHolder, TextView titleText, TextView captionText) {
        this.root = root;
        this.rightCard = rightCard;
        this.frame = frame;
        this.detailText = detailText;
        this.footerText = footerText;
        this.thumbnail = thumbnail;
        this.cardView = cardView;
        this.icon = icon;
        this.imageHolder = imageHolder;
        this.titleText = titleText;
        this.captionText = captionText;
    }
}
