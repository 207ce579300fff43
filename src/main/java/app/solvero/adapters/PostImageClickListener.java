/*
 * Starts PostFullscreenActivity for a feed media item, using the owning MessageAdapter's activity
 * as context and passing the tapped ImageView along with the URLs.
 */
package app.solvero.adapters;

import android.view.View;
import android.widget.ImageView;

import app.solvero.PostFullscreenActivity;
import app.solvero.data.MediaFile;

/**
 * Opens media full screen from the feed: kind 0 as video, any other kind as image.
 */
public final class PostImageClickListener implements View.OnClickListener {
    public final MessageAdapter owner;
    public final MediaFile item;
    public final ImageView imageView;
    public final int kind;

    public PostImageClickListener(MessageAdapter owner, MediaFile item, ImageView imageView, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) { default:
            PostFullscreenActivity.launchWithoutVideoFlag(owner.activity, item.getFullUrl(), item.isGif ? item.getFullUrl() : item.getPreviewUrl(), imageView);
            break;
        case 0:
            // Kind 0 passes the video URL first and the preview URL second.
            PostFullscreenActivity.launchWithVideoFlag(owner.activity, item.getVideoUrl(), item.getPreviewUrl(), imageView);
            break;
        }
    }
}
