package app.solvero.adapters;

import app.solvero.views.SquareRelativeLayout;
import dao.BlockedTagDao;

/**
 * The root of the BlockedTagDao binding must be a SquareRelativeLayout.
 */
public final class SquareRelativeViewHolder extends SquareViewHolder {
    public final BlockedTagDao binding;

    public SquareRelativeViewHolder(BlockedTagDao blockedTagDao) {
        super((SquareRelativeLayout) blockedTagDao.root);
        this.binding = blockedTagDao;
    }
}
