/*
 * Mutable holder of user image URLs. setUser stores its argument in owner and derives iconUrl from
 * the "is" file name with the "thumb/" folder and previewUrl from the "bs" file name with the
 * "preview/" folder. setUserThumb stores its argument in user and derives only thumbUrl from "is".
 * Each URL is the ParseHelper.getDataUrl() prefix, the folder and the name, and it is null when
 * the user or the name is missing. The two setters write different fields, so calling one leaves
 * the other's fields unchanged.
 */
package app.solvero.data;

import com.parse.ParseUser;

import ads2.ParseHelper;

public class UserInfo {
    public ParseUser owner;
    public ParseUser user;
    public String iconUrl, previewUrl, headerUrl, coverUrl, thumbUrl;
    public long updatedTime;

    /**
     * -1 stands for no position assigned yet.
     */
    public int position = -1;

    public final void setUser(ParseUser user) {
        // This setter fills owner, not user; the user field is set only by setUserThumb.
        this.owner = user;

        String iconUrl = null;
        if (user != null) {
            final String name = user.getString("is");
            if (name != null) {
                int l = name.length(), s = 0;
                while (s < l) {
                    final int cp = name.codePointAt(s);
                    if (Character.isWhitespace(cp)) {
                        s += Character.charCount(cp);
                        continue;
                    }
                    final boolean isAnimated = name.endsWith(".gif") || name.endsWith(".GIF");
                    break;
                }
            }
            // iconUrl is overwritten on every call, so passing null clears an earlier value.
            if (name != null) {
                iconUrl = ParseHelper.getDataUrl() + "thumb/" + name;
            }
        }
        this.iconUrl = iconUrl;

        String previewUrl = null;
        if (user != null) {
            // previewUrl comes from a separate "bs" name; a user with "is" but no "bs" gets an
            // icon URL and a null preview.
            final String name = user.getString("bs");
            if (name != null) {
                int l = name.length(), s = 0;
                while (s < l) {
                    final int cp = name.codePointAt(s);
                    if (Character.isWhitespace(cp)) {
                        s += Character.charCount(cp);
                        continue;
                    }
                    final boolean isAnimated = name.endsWith(".gif") || name.endsWith(".GIF");
                    break;
                }
            }
            if (name != null) {
                previewUrl = ParseHelper.getDataUrl() + "preview/" + name;
            }
        }
        this.previewUrl = previewUrl;
    }

    /**
     * Builds the same "thumb/" URL as iconUrl in setUser but stores it in thumbUrl, together with
     * the user field.
     */
    public final void setUserThumb(ParseUser user) {
        this.user = user;

        String iconUrl = null;
        if (user != null) {
            final String name = user.getString("is");
            if (name != null) {
                int l = name.length(), s = 0;
                while (s < l) {
                    final int cp = name.codePointAt(s);
                    if (Character.isWhitespace(cp)) {
                        s += Character.charCount(cp);
                        continue;
                    }
                    final boolean isAnimated = name.endsWith(".gif") || name.endsWith(".GIF");
                    break;
                }
            }
            if (name != null) {
                iconUrl = ParseHelper.getDataUrl() + "thumb/" + name;
            }
        }
        this.thumbUrl = iconUrl;
    }
}
