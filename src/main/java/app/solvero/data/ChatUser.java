/*
 * Holds a user's profile as shown in chats, filled from a ParseUser by populate. Both constructors
 * that take a ParseUser call populate, and ChatMember calls it after the no-arg constructor. Each
 * key is read only when the user has it available; otherwise names stay null and media become a
 * MediaFile over null. The name getters fall back in chains: nickname to fallbackName, and
 * displayNameAlt to displayName to the username. Until loaded is set, the label and full-name
 * getters return empty text. Identity rests on objectId alone.
 */
package app.solvero.data;

import android.content.Context;

import com.parse.ParseUser;

import media.loader.ChunkHeader;
import ads2.ParseHelper;
import util.IdBuilder;

import java.util.Objects;

public class ChatUser {
    public MediaFile quaternaryInfo;
    public MediaFile tertiaryInfo;
    public String displayName, displayNameAlt, extraName;
    public MediaFile primaryInfo;
    public MediaFile secondaryInfo;
    public String username, fallbackName, objectId, nickname;
    /**
     * Set by populate; until then getFullName and getUserLabel return "".
     */
    public boolean loaded;
    public long createdAt;
    public ParseUser parseUser;
    public ChunkHeader profile;
    public long deletionTime;

    /**
     * Gives every media field and the profile a non-null empty default, so the getters work before
     * populate runs.
     */
    public ChatUser() {
        this.primaryInfo = new MediaFile();
        this.secondaryInfo = new MediaFile();
        this.tertiaryInfo = new MediaFile();
        this.quaternaryInfo = new MediaFile();
        this.profile = new ChunkHeader();
        this.loaded = false;
    }

    /**
     * createdAt is assigned after populate, so the given value overrides the one read from the
     * ParseUser.
     */
    public ChatUser(ParseUser parseUser, long createdAt) {
        populate(parseUser);
        this.createdAt = createdAt;
    }

    /**
     * With includeNickname, a nickname with at least one non-whitespace code point wins; a null,
     * empty or blank nickname recurses with false and returns fallbackName, so nickname " " gives
     * fallbackName.
     */
    public final String getDisplayName(boolean includeNickname) {
        if (includeNickname) {
            String nickname = this.nickname;
            if (nickname != null) {
                int length = nickname.length();
                int codePoint;
                // Steps by code point, so a surrogate pair is tested as one character.
                for (int i = 0; i < length; i += Character.charCount(codePoint)) {
                    codePoint = nickname.codePointAt(i);
                    if (!Character.isWhitespace(codePoint)) {
                        return this.nickname;
                    }
                }
            }
            return getDisplayName(false);
        }
        return this.fallbackName;
    }

    /**
     * Returns quaternaryInfo only when alternate is set and that entry has a full URL; otherwise
     * tertiaryInfo, which may itself have no URL.
     */
    public final MediaFile getTertiaryInfo(boolean alternate) {
        if (alternate) {
            MediaFile info = this.quaternaryInfo;
            if (info != null && info.getFullUrl() != null) {
                return this.quaternaryInfo;
            }
        }
        return this.tertiaryInfo;
    }

    /**
     * Same choice for the secondary and primary entries: the secondary is used only when it has a
     * full URL.
     */
    public final MediaFile getSecondaryInfo(boolean alternate) {
        if (alternate) {
            MediaFile info = this.secondaryInfo;
            if (info != null && info.getFullUrl() != null) {
                return this.secondaryInfo;
            }
        }
        return this.primaryInfo;
    }

    /**
     * With includeNickname, a non-blank displayNameAlt wins; otherwise the method recurses with
     * false to use displayName, and if that is blank too, it falls back to the username label.
     */
    public final String getFullName(Context context, boolean includeNickname) {
        if (!this.loaded) {
            return "";
        }
        if (includeNickname) {
            if (this.loaded) {
                String alternateName = this.displayNameAlt;
                if (alternateName != null) {
                    int length = alternateName.length();
                    int codePoint;
                    for (int i = 0; i < length; i += Character.charCount(codePoint)) {
                        codePoint = alternateName.codePointAt(i);
                        if (!Character.isWhitespace(codePoint)) {
                            return this.displayNameAlt;
                        }
                    }
                }
                return getFullName(context, false);
            }
            return "";
        }
        String name = this.displayName;
        if (name != null) {
            int length = name.length();
            int codePoint;
            for (int i = 0; i < length; i += Character.charCount(codePoint)) {
                codePoint = name.codePointAt(i);
                if (!Character.isWhitespace(codePoint)) {
                    return this.displayName;
                }
            }
        }
        // A blank display name is replaced by the username and kept.
        this.displayName = getUserLabel(context, false);
        return this.displayName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ChatUser chatUser = (ChatUser) obj;
        // Two users whose objectIds are both null compare equal under Objects.equals.
        return Objects.equals(this.objectId, chatUser.objectId);
    }

    /**
     * Returns "" until loaded. A loaded user with no ParseUser gets a fixed resource string;
     * otherwise the username, formatted into another resource string when includeUsername is true.
     */
    public final String getUserLabel(Context context, boolean includeUsername) {
        if (!this.loaded) {
            return "";
        }
        if (this.parseUser == null) {
            return context.getString(2131952174);
        }
        if (includeUsername) {
            return context.getString(2131951784, this.username);
        }
        return this.username;
    }

    /**
     * Checks only for null, not blank, so a display name of " " counts as a name.
     */
    public final boolean hasName(boolean includeNickname) {
        if (includeNickname) {
            return (this.displayNameAlt == null && this.displayName == null) ? false : true;
        }
        return this.displayName != null;
    }

    /**
     * Reassigns every field it reads, so a second call leaves nothing from an earlier user;
     * nickname, fallbackName and extraName are not touched.
     */
    public final void populate(ParseUser parseUser) {
        String str;
        this.loaded = true;
        this.parseUser = parseUser;
        long deletionTime = 0;
        // Each key is guarded with isDataAvailable, so a partly fetched user leaves the missing
        // values null instead of reading them.
        if(parseUser == null || !parseUser.isDataAvailable("username")) str = null;
        else str = parseUser.getUsername();
        this.username = str;
        this.objectId = (parseUser == null) ? null : parseUser.getObjectId();

        this.displayName = (parseUser == null || !parseUser.isDataAvailable("dn")) ? null : parseUser.getString("dn");

        this.displayNameAlt = (parseUser == null || !parseUser.isDataAvailable("dnad")) ? null : parseUser.getString("dnad");

        MediaFile mediaFile = new MediaFile(((parseUser == null || !parseUser.isDataAvailable("is")) ? null : parseUser.getString("is")));
        this.primaryInfo = mediaFile;

        String secondaryUrl = ((parseUser == null || !parseUser.isDataAvailable("ie")) ? null : parseUser.getString("ie"));
        this.secondaryInfo = new MediaFile(secondaryUrl);
        this.tertiaryInfo = new MediaFile((parseUser == null || !parseUser.isDataAvailable("bs")) ? null : parseUser.getString("bs"));
        this.quaternaryInfo = new MediaFile((parseUser == null || !parseUser.isDataAvailable("be")) ? null : parseUser.getString("be"));
        this.profile = ParseHelper.getUserStatus(parseUser);
        // 0 when there is no user or the user has no creation time.
        this.createdAt = (parseUser == null || parseUser.getCreatedAt() == null) ? 0 : parseUser.getCreatedAt().getTime();
        // deletionTime stays 0 unless key "x" is available.
        if(parseUser != null && parseUser.isDataAvailable("x")) deletionTime = parseUser.getLong("x");
        this.deletionTime = deletionTime;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.objectId);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("User{name='");
        sb.append(this.displayName);
        sb.append("', username='");
        sb.append(this.username);
        sb.append("', userId='");
        return IdBuilder.build(sb, this.objectId, "'}");
    }

    public ChatUser(ParseUser parseUser) {
        populate(parseUser);
    }
}
