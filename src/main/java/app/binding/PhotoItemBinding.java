/*
 * Final holder for one photo-picker tile, set once by the constructor with no lookup or checks.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of item_photo_grid, one tile of the photo picker grid: the photo and its selection
 * check box. checkBox is typed View because PhotoGridAdapter hands over the looked-up box as a
 * View; it is a MaterialCheckBox.
 */
public final class PhotoItemBinding {
    public final ConstraintLayout root;
    /**
     * Code needing check-box methods must cast this field back; as a View it exposes only View
     * members.
     */
    public final View checkBox;
    public final ImageView photoItem;

    public PhotoItemBinding(ConstraintLayout root, View checkBox, ImageView photoItem) {
        this.root = root;
        this.checkBox = checkBox;
        this.photoItem = photoItem;
    }
}
