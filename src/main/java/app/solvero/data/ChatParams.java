/*
 * Immutable bundle of the values a chat is configured with: the user, title, timestamp, two media
 * entries and five boolean flags. Both URL strings are wrapped in new MediaFile objects, so the
 * two info fields are non-null even when a URL is null.
 */
package app.solvero.data;

import com.parse.ParseUser;

public final class ChatParams {
    public final ParseUser user;
    public final String title;
    public final long timestamp;
    public final MediaFile primaryInfo;
    public final MediaFile secondaryInfo;
    public final boolean pinned;
    public final boolean muted;
    public final boolean hidden;
    public final boolean archived;
    public final boolean locked;

    public ChatParams(ParseUser user, String title, long timestamp, String primaryUrl, String secondaryUrl, boolean pinned, boolean muted, boolean hidden, boolean archived, boolean locked) {
        this.user = user;
        this.title = title;
        this.timestamp = timestamp;
        this.primaryInfo = new MediaFile(primaryUrl);
        this.secondaryInfo = new MediaFile(secondaryUrl);
        this.pinned = pinned;
        this.muted = muted;
        this.hidden = hidden;
        this.archived = archived;
        this.locked = locked;
    }
}
