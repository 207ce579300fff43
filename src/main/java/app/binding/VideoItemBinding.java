/*
 * Holds the upload screen's video block root and its file name text, both set once by the
 * constructor.
 */
package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of video_item, the video block of the upload screen: the preview player and the
 * file name. UploadActivity looks the views up itself; the player is only checked for presence.
 */
public final class VideoItemBinding {
    public final ConstraintLayout root;
    public final TextView filenameText;

    /**
     * No null checks; the player view has no field, so it never passes through this constructor.
     */
    public VideoItemBinding(ConstraintLayout root, TextView filenameText) {
        this.root = root;
        this.filenameText = filenameText;
    }
}
