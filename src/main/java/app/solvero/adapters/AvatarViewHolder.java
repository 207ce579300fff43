/*
 * Row holder that finds its avatar ImageView once, when constructed, on top of the view stored by
 * BaseViewHolder2.
 */
package app.solvero.adapters;

import android.view.View;
import android.widget.ImageView;

public final class AvatarViewHolder extends BaseViewHolder2 {
    public final ImageView avatar;

    public AvatarViewHolder(View itemView) {
        super(itemView);
        this.avatar = (ImageView) itemView.findViewById(2131362466);
    }
}
