/*
 * Inflates an image post body into a given container and binds its image, retry overlay and error
 * text, throwing if any is absent. It matches PostGifBinding step for step, differing only in
 * layout and IDs, so the two follow the same attach and failure rules.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.solvero.R;
import app.solvero.views.PressedFrameLayout;
import app.solvero.views.TapImageView;

import viewutil.ViewFinder;

/**
 * View binding of layout_post_image, the body of an image post (type 0), loaded from the preview
 * URL, inflated into a post row's content container. retryButton is the overlay shown with
 * errorText when the load fails.
 */
public final class PostImageBinding {
    public final FrameLayout root;
    public final TapImageView imageView;
    public final PressedFrameLayout retryButton;
    public final TextView errorText;

    public PostImageBinding(FrameLayout root, TapImageView imageView, PressedFrameLayout retryButton, TextView errorText) {
        this.root = root;
        this.imageView = imageView;
        this.retryButton = retryButton;
        this.errorText = errorText;
    }

    /**
     * Inflates without attaching, then adds the view to parent itself.
     */
    public static PostImageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflating with parent but not attaching gives the view layout params for parent; the
        // addView that follows then attaches it, so the returned root already has a parent.
        View view = inflater.inflate(R.layout.layout_post_image, parent, false);
        parent.addView(view);
        // If bind throws, the view stays attached to parent, since addView has already run.
        return bind(view);
    }

    /**
     * Checks children in a fixed order. viewId always holds the ID being looked up, so the
     * exception names the first missing one.
     */
    public static PostImageBinding bind(View view) {
        int viewId = R.id.post_image_view;
        // Only the null check decides absence; a child of another class fails at this cast with
        // ClassCastException.
        TapImageView imageView = (TapImageView) ViewFinder.findChildViewById(R.id.post_image_view, view);
        if (imageView != null) {
            viewId = R.id.post_image_retry;
            PressedFrameLayout retryButton = (PressedFrameLayout) ViewFinder.findChildViewById(R.id.post_image_retry, view);
            if (retryButton != null) {
                viewId = R.id.post_image_error;
                TextView errorText = (TextView) ViewFinder.findChildViewById(R.id.post_image_error, view);
                if (errorText != null) {
                    return new PostImageBinding((FrameLayout) view, imageView, retryButton, errorText);
                }
            }
        }
        // E.g. image and retry overlay present but no error text: viewId ends as post_image_error,
        // and the message names that ID.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
