/*
 * Holds an upload preview row: the binding's root, cast to ConstraintLayout, becomes the item
 * view, and the binding is kept for later binding code.
 */
package app.solvero.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.UploadPreviewBinding;

public final class CommentViewHolder extends RecyclerView.ViewHolder {
    public final UploadPreviewBinding binding;

    public CommentViewHolder(UploadPreviewBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
