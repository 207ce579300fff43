/*
 * Binds a content item layout whose root is a ConstraintLayout. bind looks up ten child views by
 * ID in a fixed order and checks each one as it goes. It wraps nine of them, together with the
 * root, in an immutable holder, and callers read its public final fields directly. The first
 * lookup that returns null ends the chain with a NullPointerException that names that view's
 * resource ID, so callers never receive a partly filled binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.solvero.R;
import app.solvero.views.PressedShapeableImageView;
import app.solvero.views.PressedTextView;

import viewutil.ViewFinder;

public final class ContentItemBinding {
    public final ConstraintLayout root;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView captionText;
    public final LinearLayout detailsLayout;
    public final PressedTextView actionText;
    public final ImageView iconImage;
    public final TextView badgeText;
    public final PressedShapeableImageView avatarImage;
    public final PressedTextView footerText;

    public ContentItemBinding(
            ConstraintLayout root,
            TextView titleText,
            TextView subtitleText,
            TextView captionText,
            LinearLayout detailsLayout,
            PressedTextView actionText,
            ImageView iconImage,
            TextView badgeText,
            PressedShapeableImageView avatarImage,
            PressedTextView footerText
    ) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.detailsLayout = detailsLayout;
        this.actionText = actionText;
        this.iconImage = iconImage;
        this.badgeText = badgeText;
        this.avatarImage = avatarImage;
        this.footerText = footerText;
    }

    /**
     * view must be the layout root and a ConstraintLayout. It is cast only after every lookup
     * succeeds, so a root of another type fails with ClassCastException at construction instead of
     * with the missing-view error.
     */
    public static ContentItemBinding bind(View view) {
        // viewId is set before each lookup to the ID about to be searched, so the error at the end
        // names exactly the lookup that failed. A new step that skips this update would report the
        // wrong ID.
        int viewId = R.id.content_item_header_text;
        // Field names do not follow the IDs. titleText comes from the header ID, subtitleText from
        // the action ID, captionText from the badge ID, actionText from the footer layout ID,
        // badgeText from the subtitle ID and footerText from the title ID.
        TextView titleText = (TextView) ViewFinder.findChildViewById(R.id.content_item_header_text, view);
        if (titleText != null) {
            viewId = R.id.content_item_action_text;
            TextView subtitleText = (TextView) ViewFinder.findChildViewById(R.id.content_item_action_text, view);
            if (subtitleText != null) {
                viewId = R.id.content_item_badge_text;
                TextView captionText = (TextView) ViewFinder.findChildViewById(R.id.content_item_badge_text, view);
                if (captionText != null) {
                    viewId = R.id.content_item_end_layout;
                    LinearLayout detailsLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.content_item_end_layout, view);
                    if (detailsLayout != null) {
                        viewId = R.id.content_item_footer_layout;
                        PressedTextView actionText = (PressedTextView) ViewFinder.findChildViewById(R.id.content_item_footer_layout, view);
                        if (actionText != null) {
                            viewId = R.id.content_item_icon_image;
                            ImageView iconImage = (ImageView) ViewFinder.findChildViewById(R.id.content_item_icon_image, view);
                            if (iconImage != null) {
                                viewId = R.id.content_item_start_layout;
                                // The start layout must exist, but it is only checked and is not
                                // stored in the binding.
                                if ((LinearLayout) ViewFinder.findChildViewById(R.id.content_item_start_layout, view) != null) {
                                    viewId = R.id.content_item_subtitle_text;
                                    TextView badgeText = (TextView) ViewFinder.findChildViewById(R.id.content_item_subtitle_text, view);
                                    if (badgeText != null) {
                                        viewId = R.id.content_item_thumbnail_image;
                                        PressedShapeableImageView avatarImage = (PressedShapeableImageView) ViewFinder.findChildViewById(R.id.content_item_thumbnail_image, view);
                                        if (avatarImage != null) {
                                            viewId = R.id.content_item_title_text;
                                            PressedTextView footerText = (PressedTextView) ViewFinder.findChildViewById(R.id.content_item_title_text, view);
                                            if (footerText != null) {
                                                // Reached only when every lookup returned a view.
                                                // The argument order must match the constructor's
                                                // parameters, because several parameters share
                                                // TextView or PressedTextView and a swap would still
                                                // compile.
                                                return new ContentItemBinding((ConstraintLayout) view, titleText, subtitleText, captionText, detailsLayout, actionText, iconImage, badgeText, avatarImage, footerText);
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
        // Example: if every lookup before the thumbnail succeeds and the thumbnail returns null,
        // viewId is R.id.content_item_thumbnail_image here. getResourceName then turns it into its
        // package:type/entry name for the message.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
