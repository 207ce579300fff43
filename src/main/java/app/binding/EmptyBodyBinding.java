/*
 * Wraps the root of the empty post body: inflate both creates it and attaches it to a parent,
 * while bind only casts an existing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.solvero.R;

/**
 * View binding of layout_post_empty, the body of a post whose type has no body layout of its own.
 * It has no views with ids of its own.
 */
public final class EmptyBodyBinding {
    public final FrameLayout root;

    public EmptyBodyBinding(FrameLayout root) {
        this.root = root;
    }

    /**
     * Inflates without attaching, then adds the view to parent itself.
     */
    public static EmptyBodyBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_post_empty, parent, false);
        // Because the view is attached here, the caller must not add the returned root again;
        // adding a view that already has a parent throws IllegalStateException.
        parent.addView(view);
        return bind(view);
    }

    public static EmptyBodyBinding bind(View view) {
        return new EmptyBodyBinding((FrameLayout) view);
    }
}
