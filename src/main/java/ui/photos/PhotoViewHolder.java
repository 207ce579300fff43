/*
 * Holds one photo item's view binding, whose root, cast to ConstraintLayout, becomes the holder's
 * item view.
 */
package ui.photos;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.PhotoItemBinding;

public final class PhotoViewHolder extends RecyclerView.ViewHolder {
    public final PhotoItemBinding binding;

    public PhotoViewHolder(PhotoItemBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
