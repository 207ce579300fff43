/*
 * Holds the one text field reference, fixed at construction and never replaced.
 */
package settings;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding of the upload screen's source field include: the text field inside it.
 */
public final class SettingsStore {
    public final TextInputEditText input;

    public SettingsStore(TextInputEditText input) {
        this.input = input;
    }
}
