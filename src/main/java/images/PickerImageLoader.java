/*
 * Carries nothing but its kind; the interface it implements declares no methods.
 */
package images;

/**
 * The image loader the host screens hand to the photo picker (picker.ActivityUtils.factory);
 * kind 2 is the one they create.
 */
public final class PickerImageLoader implements ImageLoader {
    public final int kind;

    public PickerImageLoader(int kind) {
        this.kind = kind;
    }
}
