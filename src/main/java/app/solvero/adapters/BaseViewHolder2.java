/*
 * Base RecyclerView holder that keeps the row's root view in a public field for subclasses such as
 * AvatarViewHolder.
 */
package app.solvero.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder2 extends RecyclerView.ViewHolder {
    public final View view;

    public BaseViewHolder2(View itemView) {
        super(itemView);
        this.view = itemView;
    }
}
