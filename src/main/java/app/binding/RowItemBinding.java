/*
 * Binds a row item whose root is a RelativeLayout. bind looks up ten child views by ID in a fixed
 * order, stores nine of them with the root in public final fields, and only checks that the start
 * layout exists. The first lookup that returns null ends the chain, and its ID is named in a
 * NullPointerException, so no partial binding is returned. Several content_item IDs used by
 * ContentItemBinding appear again here but fill different fields or types.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.solvero.R;
import app.solvero.views.PressedConstraintLayout;
import app.solvero.views.PressedTextView;

import com.google.android.material.imageview.ShapeableImageView;

import viewutil.ViewFinder;

public final class RowItemBinding {
    public final RelativeLayout root;
    public final PressedConstraintLayout container;
    public final TextView titleText;
    public final ImageView iconImage;
    public final TextView subtitleText;
    public final LinearLayout contentLayout;
    public final PressedTextView actionText;
    public final ImageView thumbnailImage;
    public final TextView timeText;
    public final ShapeableImageView coverImage;
    public final PressedTextView menuText;

    public RowItemBinding(
            RelativeLayout root,
            PressedConstraintLayout container,
            TextView titleText,
            ImageView iconImage,
            TextView subtitleText,
            LinearLayout contentLayout,
            PressedTextView actionText,
            ImageView thumbnailImage,
            TextView timeText,
            ShapeableImageView coverImage,
            PressedTextView menuText
    ) {
        this.root = root;
        this.container = container;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.actionText = actionText;
        this.thumbnailImage = thumbnailImage;
        this.timeText = timeText;
        this.coverImage = coverImage;
        this.menuText = menuText;
    }

    public static RowItemBinding bind(View view) {
        // viewId is updated before each lookup, so whichever lookup fails, the error reports that
        // ID.
        int viewId = R.id.footer_preview_view;
        PressedConstraintLayout container = (PressedConstraintLayout) ViewFinder.findChildViewById(R.id.footer_preview_view, view);
        if (container != null) {
            viewId = R.id.content_item_action_text;
            // titleText comes from the action text ID, not from a title ID. The title ID further
            // down fills menuText instead.
            TextView titleText = (TextView) ViewFinder.findChildViewById(R.id.content_item_action_text, view);
            if (titleText != null) {
                // The root is cast here, after only two lookups. A view that is not a
                // RelativeLayout therefore throws ClassCastException even if later children are
                // missing, and never reaches the missing-view error.
                RelativeLayout root = (RelativeLayout) view;
                viewId = R.id.footer_options_image;
                ImageView iconImage = (ImageView) ViewFinder.findChildViewById(R.id.footer_options_image, view);
                if (iconImage != null) {
                    viewId = R.id.content_item_badge_text;
                    TextView subtitleText = (TextView) ViewFinder.findChildViewById(R.id.content_item_badge_text, view);
                    if (subtitleText != null) {
                        viewId = R.id.content_item_end_layout;
                        LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.content_item_end_layout, view);
                        if (contentLayout != null) {
                            viewId = R.id.content_item_footer_layout;
                            PressedTextView actionText = (PressedTextView) ViewFinder.findChildViewById(R.id.content_item_footer_layout, view);
                            if (actionText != null) {
                                viewId = R.id.content_item_icon_image;
                                ImageView thumbnailImage = (ImageView) ViewFinder.findChildViewById(R.id.content_item_icon_image, view);
                                if (thumbnailImage != null) {
                                    viewId = R.id.content_item_start_layout;
                                    // The start layout is required but is dropped after this
                                    // check.
                                    if ((LinearLayout) ViewFinder.findChildViewById(R.id.content_item_start_layout, view) != null) {
                                        viewId = R.id.content_item_status_text;
                                        // timeText is read from the status text ID. No other field
                                        // in this binding uses that ID.
                                        TextView timeText = (TextView) ViewFinder.findChildViewById(R.id.content_item_status_text, view);
                                        if (timeText != null) {
                                            viewId = R.id.content_item_thumbnail_image;
                                            // The thumbnail ID is cast to ShapeableImageView here.
                                            // ContentItemBinding casts the same ID to
                                            // PressedShapeableImageView, so the two bindings
                                            // expect different view types at that ID.
                                            ShapeableImageView coverImage = (ShapeableImageView) ViewFinder.findChildViewById(R.id.content_item_thumbnail_image, view);
                                            if (coverImage != null) {
                                                viewId = R.id.content_item_title_text;
                                                // menuText holds the view with the title ID and is
                                                // the last required lookup.
                                                PressedTextView menuText = (PressedTextView) ViewFinder.findChildViewById(R.id.content_item_title_text, view);
                                                if (menuText != null) {
                                                    // The argument order must match the constructor,
                                                    // because several parameters share TextView,
                                                    // ImageView or PressedTextView and a swap would
                                                    // still compile.
                                                    return new RowItemBinding(root, container, titleText, iconImage, subtitleText, contentLayout, actionText, thumbnailImage, timeText, coverImage, menuText);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the container and title lookups succeed but footer_options_image returns
        // null, viewId is R.id.footer_options_image here. getResourceName then gives its
        // package:type/entry name for the message.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
