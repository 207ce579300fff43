package app.solvero.adapters;

import app.solvero.views.SquareRelativeLayout;
import app.binding.TaggedTileBinding;

/**
 * The root of the TaggedTileBinding must be a SquareRelativeLayout.
 */
public final class SquareRelativeViewHolder extends SquareViewHolder {
    public final TaggedTileBinding binding;

    public SquareRelativeViewHolder(TaggedTileBinding blockedTagDao) {
        super((SquareRelativeLayout) blockedTagDao.root);
        this.binding = blockedTagDao;
    }
}
