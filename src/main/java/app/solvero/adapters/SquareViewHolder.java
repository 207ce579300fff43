/*
 * Base holder that keeps its item view in its own view field besides itemView.
 */
package app.solvero.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SquareViewHolder extends RecyclerView.ViewHolder {
    public final View view;

    public SquareViewHolder(View view) {
        super(view);
        this.view = view;
    }
}
