/*
 * Base for chats loaded from Parse records. The constructor copies the id, type, timestamp, state,
 * security and index fields, and the static factory picks the subclass from the type field.
 * Identity is the record's objectId, compared only between objects of the same runtime class. The
 * selection flag and the reply, read and unread counts stay mutable so callers can set them after
 * construction.
 */
package app.solvero.data;

import com.parse.ParseObject;
import com.parse.ParseUser;

import java.io.Serializable;
import java.util.Objects;

public abstract class Chat implements Serializable {
    public final String objectId;
    public final int type;
    public final long timestamp;
    public final int stateA;
    public final int stateB;
    public final int index;
    public final boolean secure;
    public boolean selected;
    public int replyCount;
    public int readCount;
    public int unreadCount;

    public Chat(ParseObject parseObject) {
        this.objectId = parseObject.getObjectId();
        this.type = parseObject.getInt("t");
        this.timestamp = parseObject.getLong("l");
        this.stateA = parseObject.getInt("sa");
        this.stateB = parseObject.getInt("sb");
        parseObject.getInt("sc");
        parseObject.getInt("sd");
        this.secure = parseObject.getBoolean("sec");
        this.index = parseObject.getInt("in");
    }

    // Type 0 is a chat with a user, types 1 and 2 are announcements.
    public static Chat create(ParseUser parseUser, ParseObject parseObject) {
        // A null record, or one whose data is not yet fetched, gives null, so a ChatMember built
        // from an unfetched pointer holds a null chat.
        if (parseObject != null && parseObject.isDataAvailable()) {
            int chatType = parseObject.getInt("t");
            if (chatType == 0) {
                UserChat userChat = new UserChat(parseObject);
                // A null parseUser still yields a ChatUser marked loaded, with null name and id
                // fields.
                userChat.user = new ChatUser(parseUser);
                return userChat;
            }
            // Every other type, negative ones included, becomes the plain OtherChat.
            if (chatType != 1 && chatType != 2) {
                return new OtherChat(parseObject);
            }
            return new Announcement(parseObject);
        }
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because getClass is compared, a UserChat and an Announcement with the same objectId are
        // never equal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return this.objectId.equals(((Chat) obj).objectId);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.objectId);
    }
}
