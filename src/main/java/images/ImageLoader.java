package images;

/**
 * The image loader handed to the photo picker through picker.ActivityUtils.factory. The grid
 * (ui.photos.PhotoGridAdapter) loads its tiles with Glide itself, so a loader only has to be set.
 */
public interface ImageLoader {
}
