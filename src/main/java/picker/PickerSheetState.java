package picker;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class PickerSheetState extends BottomSheetBehavior.BottomSheetCallback {

    /**
     * The sheet's slide margin in px, set by PhotoPickerFragment.onCreateView.
     */
    public int state;
    public final PhotoPickerFragment fragment;
    /**
     * PickerObserver kind 1 writes the observed collapse flag here.
     */
    public boolean expanded;

    public PickerSheetState(PhotoPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        // A sheet swiped away closes the picker.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            fragment.dismiss();
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        // While images are shown, the sheet moves up by the margin as it opens.
        if (!expanded) {
            return;
        }
        float spacing = state * slideOffset;
        bottomSheet.setTranslationY(-spacing);
        bottomSheet.setPadding(0, (int) spacing, 0, 0);
    }
}
