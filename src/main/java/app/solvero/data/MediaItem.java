/*
 * Describes one media file picked by URI. The constructor records the URI as both original and
 * current and reads its file name and aspect ratio through UriMeta. It then starts a Glide bitmap
 * load whose result goes to a BlurHashTarget tied to this item. The Parse file, preview file and
 * cache file fields are left unset by the constructor.
 */
package app.solvero.data;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.parse.ParseFile;

import java.io.File;
import java.util.Objects;


import files.UriMeta;

public final class MediaItem {

    public double ratio;
    /**
     * Starts equal to originalUri but can be replaced, while originalUri keeps the URI the item
     * was created from.
     */
    public Uri currentUri;
    public final Uri originalUri;
    public final String fileName;
    public ParseFile parseFile, previewFile;
    public File cacheFile;

    public MediaItem(Context context, Uri uri) {
        currentUri = uri;
        originalUri = uri;
        fileName = UriMeta.getFileName(context, uri);
        ratio = UriMeta.getRatio(context, uri);

        ContentResolver resolver = context.getContentResolver();
        String mimeType = resolver.getType(uri);
        if (mimeType != null) {
            if (mimeType.equals("image/gif")) {
            } else if (mimeType.startsWith("image/")) {
            } else if (mimeType.equals("video/")) {
            }
        }
        loadPreview(context);
    }

    public final void loadPreview(Context c) {
        // A null currentUri skips the preview load entirely.
        if ((currentUri != null)) {
            // loads a 100x100 bitmap and computes its blurhash
            com.bumptech.glide.RequestBuilder req = com.bumptech.glide.Glide.with(c).asBitmap().load(currentUri);
            req.into(new BlurHashTarget(this));
        }
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        MediaItem mediaItem = (MediaItem) obj;
        // Equality and hash both use the two URIs. Changing currentUri while the item is a key in
        // a hash set or map makes it unfindable.
        return Objects.equals(originalUri, mediaItem.originalUri)
                && Objects.equals(currentUri, mediaItem.currentUri);
    }

    @Override
    public int hashCode() {
        return Objects.hash(originalUri, currentUri);
    }
}
