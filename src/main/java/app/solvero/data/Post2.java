/*
 * Lightweight post model built from a Parse object. fromParse reads the author, title,
 * description, subtitle and media string and hands them to the constructor. The flag and selection
 * fields start false and, like the cover file and URI, are left for callers to set.
 */
package app.solvero.data;

import android.net.Uri;

import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseUser;

@SuppressWarnings("ALL")
public final class Post2 {

    public String postId;
    public final ParseUser author;
    public String title, body, subtitle;
    public long createdAt;
    public boolean isFlagged = false;
    public MediaFile files;
    public boolean isSelected = false;
    public ParseFile coverFile;
    public Uri coverUri;

    public Post2(String postId, long createdAt, ParseUser author, MediaFile files,
                 String title, String body, String subtitle) {

        this.postId = postId;
        this.createdAt = createdAt;
        this.author = author;
        this.files = files;
        this.title = title;
        this.body = body;
        this.subtitle = subtitle;
    }

    /**
     * Returns null for a null object. Keys are u author, n title, d body, s subtitle and t media.
     * Both the updated and created dates are dereferenced unchecked, so the object must carry
     * both.
     */
    public static Post2 fromParse(ParseObject object) {
        if (object == null) return null;
        ParseUser author = object.getParseUser("u");
        String id = object.getObjectId();
        String title = object.getString("n");
        String description = object.getString("d");
        String subtitle = object.getString("s");
        long lastUpdate = object.getUpdatedAt().getTime();
        long firstUpdate = object.getCreatedAt().getTime();
        if (author != null) {
            String icons = author.getString("is");
            if (icons != null && icons.length() > 0)
                for (int offset = 0, length = icons.length(); offset < length; ) {
                    int cp = icons.codePointAt(offset);
                    if (!Character.isWhitespace(cp)) {
                        if (icons.endsWith(".gif") || icons.endsWith(".GIF")) {
                        } else {
                        }
                        break;
                    } else offset += Character.charCount(cp);
                }
        }
        // The MediaFile is built from "t" without a null check.
        MediaFile files = new MediaFile(object.getString("t"));
        return new Post2(id, lastUpdate, author, files, title, description, subtitle);
    }
}
