/*
 * Post subclass for text posts: its body comes from "g" and an optional attached image URL from
 * the "d1" media object. getPreviewText builds a preview from the title and the first 250
 * characters of the body once, then returns the cached result.
 */
package app.solvero.data;

import android.content.Context;

import com.parse.ParseObject;

import org.json.JSONObject;

public final class TextPost extends Post {
    public String text;
    public final String imageUrl;
    public String cachedText;

    public TextPost(Context context, ParseObject parseObject) {
        super(context, parseObject);
        final JSONObject json = parseObject.getJSONObject("d1");
        String aux = parseObject.getString("g");
        // A missing body becomes "", so getPreviewText can call length and substring without a
        // null check.
        text = aux == null ? "" : aux;
        // Without a "d1" object imageUrl stays null; with one, it is the full-size URL of its file
        // name, or null if that object has no "f".
        imageUrl = json == null ? null : new MediaFile(json).getFullUrl();
    }

    @Override
    public final String toString() {
        return "PostText: postText: " + text + ". " + super.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof TextPost) {
            return postId.equals(((TextPost) o).postId);
        }
        return false;
    }

    public final String getPreviewText() {
        // The preview is built only on the first call; later changes to title or text do not show
        // until cachedText is set back to null.
        if (cachedText == null) {
            String header = title == null || title.isEmpty() ? null : title;
            StringBuilder newText = new StringBuilder();
            newText.append(header == null ? "" : header + "\n\n");
            // For example title "Hi" and a 300-character body give "Hi\n\n" followed by the first
            // 250 characters; without a title the preview is only the body prefix.
            newText.append(text.substring(0, Math.min(text.length(), 250)));
            cachedText = newText.toString();
        }
        return cachedText;
    }
}
