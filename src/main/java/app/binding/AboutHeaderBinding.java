/*
 * Wraps a header view in a binding. bind casts the given view to LinearLayout without any lookup,
 * so any other view type throws ClassCastException.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * View binding of layout_about_header, the logo and app name at the top of fragment_about
 * (included as about_header). It has no views with ids of its own.
 */
public final class AboutHeaderBinding {
    public final LinearLayout root;

    public AboutHeaderBinding(LinearLayout root) {
        this.root = root;
    }

    public static AboutHeaderBinding bind(View view) {
        return new AboutHeaderBinding((LinearLayout) view);
    }
}
