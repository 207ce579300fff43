/*
 * Holder for the plain text tile, keeping the binding whose root view serves as the holder's item
 * view.
 */
package app.solvero.adapters;

import app.binding.RecyclerItemBinding;

import app.solvero.views.SquareTextView;

public final class TextHolder extends SquareViewHolder {
    public final RecyclerItemBinding binding;

    public TextHolder(RecyclerItemBinding binding) {
        super((SquareTextView) binding.root);
        this.binding = binding;
    }
}
