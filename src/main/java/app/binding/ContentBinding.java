/*
 * Bundles the views of one content screen as typed final fields, so callers reach them without
 * lookups or casts. These are an app bar, a toolbar, a list, two image views and several text
 * views.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class ContentBinding {

    public final MaterialButton button;
    public final AppBarLayout appBar;
    public final TextView title;
    public final ConstraintLayout root;
    /**
     * content receives the first LinearLayout argument and footerContainer the last one.
     */
    public final LinearLayout content;
    public final TextView subtitle;
    public final TextView description;
    public final ShapeableImageView avatar;
    public final ShapeableImageView logo;
    public final TextView label;
    public final RecyclerView list;
    public final TextView status;
    public final TextView message;
    public final MaterialToolbar toolbar;
    public final TextView footer;
    public final LinearLayout footerContainer;

    /**
     * Arguments from the second onward are stored in the order given. The two ShapeableImageViews
     * (avatar, then logo) and the seven TextViews (title, subtitle, description, label, status,
     * message, footer) are told apart only by position, so swapping same-typed arguments compiles
     * but mislabels views. No argument is checked for null; a null is stored as given.
     */
    public ContentBinding(
            CoordinatorLayout coordinatorLayout,
            MaterialButton materialButton,
            AppBarLayout appBarLayout,
            TextView textView,
            ConstraintLayout constraintLayout,
            LinearLayout linearLayout,
            TextView textView2,
            TextView textView3,
            ShapeableImageView imageView,
            ShapeableImageView imageView2,
            TextView textView4,
            RecyclerView recyclerView,
            TextView textView5,
            TextView textView6,
            MaterialToolbar toolbar,
            TextView textView7,
            LinearLayout linearLayout2) {
        this.button = materialButton;
        this.appBar = appBarLayout;
        this.title = textView;
        this.root = constraintLayout;
        this.content = linearLayout;
        this.subtitle = textView2;
        this.description = textView3;
        this.avatar = imageView;
        this.logo = imageView2;
        this.label = textView4;
        this.list = recyclerView;
        this.status = textView5;
        this.message = textView6;
        this.toolbar = toolbar;
        this.footer = textView7;
        this.footerContainer = linearLayout2;
    }
}
