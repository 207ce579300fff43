/*
 * Holds a KeyedLockCache whose cache field must be a SquareTextView used as the item view.
 */
package app.solvero.adapters;

import app.binding.KeyedLockCache;
import app.solvero.views.SquareTextView;

public final class SquareTextViewHolder extends SquareViewHolder {
    public final KeyedLockCache binding;

    public SquareTextViewHolder(KeyedLockCache keyedLockCache) {
        super((SquareTextView) keyedLockCache.cache);
        this.binding = keyedLockCache;
    }
}
