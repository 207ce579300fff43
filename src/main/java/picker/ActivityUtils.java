/*
 * Two static slots shared across the process, with no synchronization; both stay null until
 * assigned.
 */
package picker;

import images.ImageLoader;

/**
 * The photo picker's one-time setup, assigned by the host screen before the picker opens: the
 * image loader the grid is built with, and the FileProvider authority CameraActivity stores its
 * photo under.
 */
public final class ActivityUtils {
    public static ImageLoader factory;
    public static String authority;
}
