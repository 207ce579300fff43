/*
 * Post subclass for video posts, which decodes "d1" into a MediaFile holding the preview file name
 * and the video name; equality is by post id among VideoPosts only.
 */
package app.solvero.data;

import android.content.Context;

import com.parse.ParseObject;

public final class VideoPost extends Post {
    public final MediaFile media;

    public VideoPost(Context context, ParseObject parseObject) {
        super(context, parseObject);
        media = new MediaFile(parseObject.getJSONObject("d1"));
    }

    @Override
    public final String toString() {
        return "Video. " + super.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof VideoPost) {
            return this.postId.equals(((VideoPost) o).postId);
        }
        return false;
    }

    /**
     * Uses the preview image when the media has a file name; otherwise it falls back to the video
     * URL, which is itself null when "v" was absent.
     */
    public final String getPreviewUrl() {
        final String thumb = this.media.getPreviewUrl();
        return thumb == null ? this.media.getVideoUrl() : this.media.getPreviewUrl();
    }
}
