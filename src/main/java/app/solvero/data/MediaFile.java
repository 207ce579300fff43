/*
 * Describes one stored media file: its file name, an optional video name, its dimensions, its byte
 * size and whether it is a GIF. It can be built from a bare file name, from a JSON object with
 * keys "f", "v", "w", "h" and "s", or empty. The URL getters join the prefix from
 * ParseHelper.getDataUrl() with a size folder ("full/", "preview/" or "thumb/") and the name, and
 * return null whenever that name is null. getDisplayUrl picks the full file for GIFs and the
 * preview for everything else.
 */
package app.solvero.data;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import ads2.ParseHelper;

public final class MediaFile {
    public final boolean hasData;
    public final boolean isGif;
    public final String fileName;
    public final String videoName;
    public final int width;
    public final int height;
    public final int fileSize;

    /**
     * Returns 0 when the object is null, the key is missing or getInt throws, for example on a
     * value that is not a number, so callers never see an exception.
     */
    public static int optInt(String key, JSONObject data) {
        if (data == null) {
            return 0;
        }
        try {
            return data.has(key) ? data.getInt(key) : 0;
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public MediaFile(String fileName) {
        if (fileName != null) {
            this.fileName = fileName;
            hasData = true;
            // a GIF needs a non-blank name ending in .gif
            boolean someFlag = false;
            // The loop only skips leading whitespace; at the first other code point it checks the
            // suffix once and stops. For example "a.gif" gives true, "   " gives false, and
            // "a.Gif" gives false because only the all-lower or all-upper suffix is matched.
            int l = fileName.length();
            int s = 0;
            while (s < l) {
                final int cp = fileName.codePointAt(s);
                if (Character.isWhitespace(cp)) {
                    s += Character.charCount(cp);
                    continue;
                }
                someFlag = fileName.endsWith(".gif") || fileName.endsWith(".GIF");
                break;
            }
            isGif = someFlag;
        } else {
            this.fileName = null;
            hasData = false;
            isGif = false;
        }
        videoName = null;
        width = 0;
        height = 0;
        fileSize = 0;
    }

    /**
     * Any JSON read failure is logged and replaced by null or 0, so this constructor never throws;
     * a null object gives the same state as the no-argument constructor.
     */
    public MediaFile(JSONObject json) {
        if (json != null) {
            String aux = null;
            try {
                aux = json.has("f") ? json.getString("f") : null;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            fileName = aux;

            aux = null;
            try {
                aux = json.has("v") ? json.getString("v") : null;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            videoName = aux;

            width = optInt("w", json);
            height = optInt("h", json);
            fileSize = optInt("s", json);

            // hasData is true for any non-null JSON object, even one without "f", so a caller can
            // see hasData true together with a null fileName.
            hasData = true;
            boolean someFlag = false;
            // Same GIF test as the String constructor, guarded here because "f" may be missing.
            if (fileName != null) {
                int l = fileName.length();
                int s = 0;
                while (s < l) {
                    final int cp = fileName.codePointAt(s);
                    if (Character.isWhitespace(cp)) {
                        s += Character.charCount(cp);
                        continue;
                    }
                    someFlag = fileName.endsWith(".gif") || fileName.endsWith(".GIF");
                    break;
                }
            }
            isGif = someFlag;
        } else {
            fileName = null;
            videoName = null;
            width = 0;
            height = 0;
            fileSize = 0;

            hasData = false;
            isGif = false;
        }
    }

    /**
     * Empty media: no names, zero sizes, hasData and isGif false.
     */
    public MediaFile() {
        fileName = null;
        videoName = null;
        width = 0;
        height = 0;
        fileSize = 0;

        hasData = false;
        isGif = false;
    }

    @NonNull
    @Override
    public final String toString() {
        return "ParseFileSizes{" +
                "full='" + fileName + '\'' +
                ", video='" + videoName + '\'' +
                ", hasData=" + hasData +
                ", isGif=" + isGif +
                ", width=" + width +
                ", height=" + height +
                ", bytes=" + fileSize +
                '}';
    }

    public final String getFullUrl() {
        String fullFileName = this.fileName;
        return fullFileName == null ? null : ParseHelper.getDataUrl() + "full/" + fullFileName;
    }

    public final String getPreviewUrl() {
        String previewFileName = this.fileName;
        return previewFileName == null ? null : ParseHelper.getDataUrl() + "preview/" + previewFileName;
    }

    /**
     * For example isGif true with fileName "x.gif" gives the getFullUrl result, while "x.jpg"
     * gives the getPreviewUrl result; both are null when fileName is null.
     */
    public final String getDisplayUrl() {
        return this.isGif ? getFullUrl() : getPreviewUrl();
    }

    public final String getThumbUrl() {
        String thumbFileName = this.fileName;
        return thumbFileName == null ? null : ParseHelper.getDataUrl() + "thumb/" + thumbFileName;
    }

    /**
     * The video name is served from the same "full/" folder as full-size images, and the result is
     * null when "v" was absent.
     */
    public final String getVideoUrl() {
        String fullFileName = this.videoName;
        return fullFileName == null ? null : ParseHelper.getDataUrl() + "full/" + fullFileName;
    }
}
