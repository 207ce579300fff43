/*
 * Holds one comic row's views as final fields, so the adapter can fill the cover, title, dates and
 * page count for each item. The constructor stores the six views without checks.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import app.solvero.views.PressedConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding of item_chat_picker as a comic row of the comics list (ChatPickerAdapter): cover,
 * title, dates and page count. ChatPickerAdapter looks the views up itself.
 */
public final class ComicRowBinding {
    public final RelativeLayout root;
    /**
     * Pressable layout of the row, a separate view from root.
     */
    public final PressedConstraintLayout itemLayout;
    public final TextView datesView;
    public final TextView countView;
    public final ShapeableImageView imageView;
    public final TextView titleView;

    /**
     * datesView, countView and titleView are all TextView, so swapping them compiles but puts text
     * in the wrong place.
     */
    public ComicRowBinding(RelativeLayout root, PressedConstraintLayout itemLayout, TextView datesView, TextView countView, ShapeableImageView imageView, TextView titleView) {
        this.root = root;
        this.itemLayout = itemLayout;
        this.datesView = datesView;
        this.countView = countView;
        this.imageView = imageView;
        this.titleView = titleView;
    }
}
