/*
 * Wraps a GalleryImageBinding in a ViewHolder whose item view is the binding root, cast to
 * ConstraintLayout. It keeps the binding so callers such as GestureHandler can reach its image
 * view.
 */
package app.solvero.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.GalleryImageBinding;

public final class ConstraintViewHolder extends RecyclerView.ViewHolder {

    public final GalleryImageBinding binding;

    public ConstraintViewHolder(GalleryImageBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
