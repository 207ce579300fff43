/*
 * Hands out a new TextWatcher whose three callbacks have empty bodies, so adding it to a field
 * changes neither the text nor the cursor, and no other code runs on an edit.
 */
package watchers;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watcher added to each text field of the upload form; it acts on no change.
 */
public final class FieldWatchers {
    public static TextWatcher create() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }
}
