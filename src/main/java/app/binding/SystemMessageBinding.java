/*
 * Holds a chat system line's root and its single text, set once by the constructor, with no
 * lookup.
 */
package app.binding;

import android.widget.TextView;

import app.solvero.views.PressedConstraintLayout;

/**
 * View binding of item_message_system, a system line in a chat (join, leave, rename...).
 * contentLayout is the root again; it takes the long press. MessageAdapter looks the views up
 * itself; message_card is only checked for presence.
 */
public final class SystemMessageBinding {
    public final PressedConstraintLayout root;
    /**
     * The same layout as root.
     */
    public final PressedConstraintLayout contentLayout;
    public final TextView titleText;

    /**
     * Stores the arguments with no null checks. The caller passes the same layout as both root and
     * contentLayout.
     */
    public SystemMessageBinding(PressedConstraintLayout root, PressedConstraintLayout contentLayout, TextView titleText) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }
}
