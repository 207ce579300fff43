/*
 * Inflates or binds the caption editor layout and exposes its input layout and text field. inflate
 * always inflates unattached and then adds the view itself if asked, so the view is attached at
 * most once and bind always receives the layout's own root. bind looks up both children and either
 * returns a full binding or throws a NullPointerException naming the first ID it did not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.solvero.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import viewutil.ViewFinder;

/**
 * View binding of layout_caption_editor, the caption field of a text post on the upload screen:
 * the input layout (with its counter) and the text input.
 */
public final class CaptionEditorBinding {
    public final LinearLayout root;
    public final TextInputLayout inputLayout;
    public final TextInputEditText editText;

    public CaptionEditorBinding(LinearLayout root, TextInputLayout inputLayout, TextInputEditText editText) {
        this.root = root;
        this.inputLayout = inputLayout;
        this.editText = editText;
    }

    /**
     * parent is always handed to inflate, so the root's layout parameters come from it even when
     * unattached; when attachToParent is true, parent must not be null.
     */
    public static CaptionEditorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_caption_editor, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The inflated view itself is passed, not parent, so the LinearLayout cast in bind works
        // whether or not the view was attached.
        return bind(view);
    }

    /**
     * Checks children in a fixed order. viewId always holds the ID being looked up, so the
     * exception names the first missing one.
     */
    public static CaptionEditorBinding bind(View view) {
        int viewId = R.id.caption_input_layout;
        TextInputLayout inputLayout = (TextInputLayout) ViewFinder.findChildViewById(R.id.caption_input_layout, view);
        if (inputLayout != null) {
            viewId = R.id.caption_input;
            TextInputEditText editText = (TextInputEditText) ViewFinder.findChildViewById(R.id.caption_input, view);
            if (editText != null) {
                // The root is cast only after both children are found; a layout whose root is not
                // a LinearLayout fails here with ClassCastException rather than a missing-view
                // message.
                return new CaptionEditorBinding((LinearLayout) view, inputLayout, editText);
            }
        }
        // Reached when either lookup returns null. Example: caption_input_layout is found but
        // caption_input is not; viewId was already switched to caption_input, so the message names
        // caption_input.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
