/*
 * Holds a list row view and the thumbnail ImageView that is looked up in it by ID at construction,
 * so ItemListAdapter can load video previews into it.
 */
package app.solvero.adapters;

import android.view.View;
import android.widget.ImageView;

public final class ImageViewHolder extends BaseViewHolder2 {
    public final ImageView thumbnail;

    public ImageViewHolder(View view) {
        super(view);
        this.thumbnail = (ImageView) view.findViewById(2131362466);
    }
}
