/*
 * Immutable card for a user row: it keeps the user, a timestamp, a title, a subtitle taken from
 * the label argument and a Chat action, and derives a thumbnail URL from the user's "is" file
 * name.
 */
package app.solvero.data;

import com.parse.ParseUser;

import ads2.ParseHelper;

public final class UserCard {
    public final ParseUser user;
    public final String thumbUrl, title, subtitle;
    public final Chat action;
    public final long timestamp;

    public UserCard(ParseUser user, long date, String title, String label, Chat action) {
        this.user = user;
        this.timestamp = date;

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
            // The thumbnail is built whenever "is" is present, with the "thumb/" folder after the
            // ParseHelper.getDataUrl() prefix; a null user or a missing name leaves thumbUrl null.
            if (name != null) {
                iconUrl = ParseHelper.getDataUrl() + "thumb/" + name;
            }
        }
        this.thumbUrl = iconUrl;
        this.title = title;
        this.subtitle = label;
        this.action = action;
    }
}
