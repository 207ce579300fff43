/*
 * View holder that looks up one text view by a fixed resource ID, once, at construction.
 */
package app.solvero.adapters;

import android.view.View;
import android.widget.TextView;

public final class LabelViewHolder extends BaseViewHolder2 {
    public final TextView textView;

    public LabelViewHolder(View view) {
        super(view);
        this.textView = (TextView) view.findViewById(2131363021);
    }
}
