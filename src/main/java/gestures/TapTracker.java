/*
 * The fields are public and mutable so UploadTouchListener can update them directly; subclasses
 * supply onTap.
 */
package gestures;

/**
 * Tap state read and written by UploadTouchListener: the time of the last tap and whether it came
 * quickly after the one before it. onTap runs on every finished tap.
 */
public abstract class TapTracker {
    public long lastTapTime;
    public boolean quickTap;

    public abstract void onTap();
}
