/*
 * Record of one moderator log entry, filled once through the constructor. Only removable can
 * change afterwards, and the constructor derives it from the access list: it is true only when an
 * ACL is given and that ACL grants public read.
 */
package app.solvero.data;

import com.parse.ParseACL;
import com.parse.ParseUser;

/**
 * One moderator log entry from "getModeratorLogs": the moderator ("u"), up to two users the
 * action concerned ("r" and "i"), the text ("d"), and the post ("p") or chat ("e") it refers to.
 * removable is true while the entry is publicly readable, that is, not yet hidden.
 */
public final class ModeratorLog {
    public final String objectId;
    public final ParseUser user;
    public final ParseUser firstUser;
    public final ParseUser secondUser;
    public final String text;
    public final String tag;
    public final String roomId;
    public final MediaFile avatarFile;
    public final MediaFile firstImage;
    public final MediaFile secondImage;
    public final long createdAt;
    /**
     * Left non-final so that code outside the constructor can update it; a null ACL gives false.
     */
    public boolean removable;

    public ModeratorLog(String objectId, ParseUser user, ParseUser firstUser, ParseUser secondUser, String text, String tag,
            String roomId, MediaFile avatarFile, MediaFile firstImage, MediaFile secondImage, long createdAt, ParseACL acl) {
        this.objectId = objectId;
        this.user = user;
        this.firstUser = firstUser;
        this.secondUser = secondUser;
        this.text = text;
        this.tag = tag;
        this.roomId = roomId;
        this.avatarFile = avatarFile;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.createdAt = createdAt;
        // Example: an ACL with public read gives true, and an ACL without public read, or no ACL
        // at all, gives false.
        this.removable = acl != null && acl.getPublicReadAccess();
    }
}
