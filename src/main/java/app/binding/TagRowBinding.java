/*
 * Holds one tag row: the root, the safe-tag marker, the tag value and its count. All are set once
 * by the constructor, with no lookup.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import app.solvero.views.PressedConstraintLayout;

/**
 * View binding of item_tag_row, a tag of the tag list with its post count (FursonaAdapter mode
 * 0). rootLayout is the root again; it takes the tap and, for admins, the long press.
 * FursonaAdapter looks the views up itself.
 */
public final class TagRowBinding {
    public final PressedConstraintLayout root;
    /**
     * Marks a tag flagged as safe.
     */
    public final ImageView markerView;
    /**
     * The same layout as root.
     */
    public final PressedConstraintLayout rootLayout;
    public final TextView valueView;
    public final TextView countView;

    /**
     * markerView sits between root and rootLayout in the parameter list. The two layouts share a
     * type, so the caller must pass the same layout in both slots, and a misordered call still
     * compiles.
     */
    public TagRowBinding(PressedConstraintLayout root, ImageView markerView, PressedConstraintLayout rootLayout, TextView valueView, TextView countView) {
        this.root = root;
        this.markerView = markerView;
        this.rootLayout = rootLayout;
        this.valueView = valueView;
        this.countView = countView;
    }
}
