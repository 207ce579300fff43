/*
 * Binds an already inflated comment composer to final fields for its avatar, input layout and
 * input field. bind looks the three children up in order and either returns a complete binding or
 * throws a NullPointerException naming the first ID it could not find; it never returns a partial
 * binding. The view passed in must be a RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import app.solvero.R;
import app.solvero.views.PressedShapeableImageView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import viewutil.ViewFinder;

/**
 * View binding of layout_comment_input, the comment composer included at the bottom of
 * activity_comment and activity_comment_thread: the user avatar, the input layout (its end icon
 * sends) and the input field.
 */
public final class CommentInputBinding {
    public final RelativeLayout root;
    public final PressedShapeableImageView avatarView;
    public final TextInputLayout inputLayout;
    public final TextInputEditText inputField;

    /**
     * Calling this directly skips the checks in bind and may store nulls.
     */
    public CommentInputBinding(RelativeLayout root, PressedShapeableImageView avatarView, TextInputLayout inputLayout, TextInputEditText inputField) {
        this.root = root;
        this.avatarView = avatarView;
        this.inputLayout = inputLayout;
        this.inputField = inputField;
    }

    /**
     * Checks children in a fixed order. viewId always holds the ID being looked up, so the
     * exception names the first missing one.
     */
    public static CommentInputBinding bind(View view) {
        int viewId = R.id.comment_input_avatar;
        PressedShapeableImageView avatarView = (PressedShapeableImageView) ViewFinder.findChildViewById(R.id.comment_input_avatar, view);
        if (avatarView != null) {
            viewId = R.id.comment_input_layout;
            TextInputLayout inputLayout = (TextInputLayout) ViewFinder.findChildViewById(R.id.comment_input_layout, view);
            if (inputLayout != null) {
                // Example: the avatar and layout are found but the input is not. viewId is already
                // comment_input when that lookup fails, so the message names comment_input.
                viewId = R.id.comment_input;
                TextInputEditText inputField = (TextInputEditText) ViewFinder.findChildViewById(R.id.comment_input, view);
                if (inputField != null) {
                    // view is cast to RelativeLayout only after all three children are found, so a
                    // wrong root type shows as ClassCastException, not as a missing view.
                    return new CommentInputBinding((RelativeLayout) view, avatarView, inputLayout, inputField);
                }
            }
        }
        // Reached only after a failed lookup. getResourceName throws its own
        // Resources.NotFoundException if the ID has no resource name.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
