/*
 * Holds a MultiImageTileBinding whose root must be a PressedSquareRelativeLayout; that root
 * becomes the item view.
 */
package app.solvero.adapters;

import app.solvero.views.PressedSquareRelativeLayout;
import app.binding.MultiImageTileBinding;

public final class SquareLayoutViewHolder extends SquareViewHolder {
    public final MultiImageTileBinding binding;

    public SquareLayoutViewHolder(MultiImageTileBinding binding) {
        super((PressedSquareRelativeLayout) binding.root);
        this.binding = binding;
    }
}
