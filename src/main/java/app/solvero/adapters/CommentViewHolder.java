package app.solvero.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import layouts.ImageGridBinding;

/**
 * Holder whose item view is the binding's root ConstraintLayout. The binding is kept so bind code
 * can reach the child views.
 */
public final class CommentViewHolder extends RecyclerView.ViewHolder {
    public final ImageGridBinding binding;

    public CommentViewHolder(ImageGridBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
