/*
 * Holds a RecyclerItemBinding whose root must be a PressedSquareShapeableImageView; that root
 * becomes the item view.
 */
package app.solvero.adapters;

import app.binding.RecyclerItemBinding;
import app.solvero.views.PressedSquareShapeableImageView;

public final class SquareImageViewHolder extends SquareViewHolder {
    public final RecyclerItemBinding binding;

    public SquareImageViewHolder(RecyclerItemBinding recyclerItemBinding) {
        super((PressedSquareShapeableImageView) recyclerItemBinding.root);
        this.binding = recyclerItemBinding;
    }
}
