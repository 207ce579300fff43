/*
 * Registers the fragment's sheetState in a behavior's callback list at most once.
 */
package picker;

import java.util.ArrayList;

/**
 * Material library code R8 inlined into PickerLayoutListener, moved here unchanged: the body of
 * BottomSheetBehavior.addBottomSheetCallback, replaced there by
 * behavior.addBottomSheetCallback(fragment.sheetState). The served material jar holds the real
 * code, so this file stays left out of the build.
 */
final class PickerLayoutListenerLibrary {
    void inlinedAddBottomSheetCallback() {
                // callbacks aliases the ArrayList held in behavior.Y, so the add below changes
                // that list directly.
                ArrayList callbacks = behavior.Y;
                // The contains check keeps repeated registrations from adding sheetState twice.
                if (!callbacks.contains(fragment.sheetState)) {
                    callbacks.add(fragment.sheetState);
                }
    }
}
