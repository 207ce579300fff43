package app.solvero.adapters;

import app.solvero.views.PressedSquareRelativeLayout;
import grid.ImageGridBinding;

/**
 * The binding root must be a PressedSquareRelativeLayout, or construction throws.
 */
public final class SquareLayoutViewHolder extends SquareViewHolder {
    public final ImageGridBinding binding;

    public SquareLayoutViewHolder(ImageGridBinding binding) {
        super((PressedSquareRelativeLayout) binding.root);
        this.binding = binding;
    }
}
