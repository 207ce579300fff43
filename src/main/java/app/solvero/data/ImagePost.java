/*
 * Post subclass for single-image posts, which decodes the "d1" JSON object into a MediaFile. Two
 * ImagePosts are equal when they have the same post id.
 */
package app.solvero.data;

import android.content.Context;

import androidx.annotation.NonNull;

import com.parse.ParseObject;

public final class ImagePost extends Post {
    public final MediaFile image;

    public ImagePost(Context context, @NonNull ParseObject parseObject) {
        super(context, parseObject);
        // A missing "d1" object gives a MediaFile with hasData false and a null fileName, so every
        // URL getter on it returns null.
        image = new MediaFile(parseObject.getJSONObject("d1"));
    }

    @Override
    public final String toString() {
        return "Image. " + super.toString();
    }

    @Override
    public final boolean equals(Object o) {
        // Only another ImagePost can be equal, so a post of another subtype with the same id is
        // not equal to this one.
        if (o instanceof ImagePost) {
            return postId.equals(((ImagePost) o).postId);
        }
        return false;
    }
}
