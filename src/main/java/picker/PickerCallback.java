package picker;

import android.net.Uri;

import java.util.ArrayList;

/**
 * Callback from the PhotoPickerFragment back to the host.
 */
public interface PickerCallback {
    void onSelectAll();

    void onDeselectAll();

    /**
     * Single-pick mode sends a one-element list; confirm sends a new ArrayList.
     */
    void onSelectionConfirmed(ArrayList<Uri> uriStrings);

    void onSelectionRestored(ArrayList<Uri> uriStrings);

    void onDone();
}
