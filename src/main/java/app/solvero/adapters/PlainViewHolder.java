/*
 * Wraps a row view and adds no lookups of its own.
 */
package app.solvero.adapters;

import android.view.View;

public final class PlainViewHolder extends BaseViewHolder2 {
    public PlainViewHolder(View view) {
        super(view);
    }
}
