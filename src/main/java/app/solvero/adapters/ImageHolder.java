/*
 * Holder for the framed video tile: binding.cache is the root passed to the base holder, and
 * FeedAdapter loads into binding.lockPool.
 */
package app.solvero.adapters;

import app.binding.KeyedLockCache;

import app.solvero.views.SquareFrameLayout;

public final class ImageHolder extends SquareViewHolder {
    public final KeyedLockCache binding;

    public ImageHolder(KeyedLockCache binding) {
        super((SquareFrameLayout) binding.cache);
        this.binding = binding;
    }
}
