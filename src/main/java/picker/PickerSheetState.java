package picker;

public final class PickerSheetState {

    public int state;
    public final PhotoPickerFragment fragment;
    /**
     * PickerObserver kind 1 writes the observed collapse flag here.
     */
    public boolean expanded;

    public PickerSheetState(PhotoPickerFragment fragment) {
        this.fragment = fragment;
    }
}
