/*
 * Pairs a text input with the TextInputLayout around it, so one object carries both the text and
 * the layout that shows the field's hint or error; the constructor only stores the two views.
 */
package app.binding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A text field of the upload form: the TextInputLayout and its input (title, artist, owner and
 * source fields of activity_upload). UploadActivity looks the views up itself.
 */
public final class FormFieldBinding {
    public final TextInputLayout root;
    public final TextInputEditText input;

    public FormFieldBinding(TextInputLayout root, TextInputEditText input) {
        this.root = root;
        this.input = input;
    }
}
