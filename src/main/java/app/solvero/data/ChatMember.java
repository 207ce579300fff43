/*
 * Represents a user's membership in a chat. It fills the inherited user fields from the record's
 * "u" pointer, builds the chat from "c" through Chat.create, and keeps the role, last-seen time
 * and update time. Equality needs both the same user objectId (through ChatUser.equals) and the
 * same membership record id. getLabel exposes that record id so members can be held in a
 * UniqueIdList. isDifferent compares two snapshots of a member field by field.
 */
package app.solvero.data;

import com.parse.ParseObject;

import java.util.Objects;

public final class ChatMember extends ChatUser implements Labeled {
    public final String memberObjectId;
    public Chat chat;
    public Message lastMessage;
    public final long lastSeen;
    public long updatedAt;
    public int role;

    public ChatMember(ParseObject parseObject) {
        this.memberObjectId = parseObject.getObjectId();
        // getUpdatedAt is dereferenced directly, so a record without an update time throws;
        // fromObject screens out null and unfetched records before calling this.
        this.updatedAt = parseObject.getUpdatedAt().getTime();
        // The implicit ChatUser() call has already set empty media defaults; populate replaces
        // them and marks the user loaded.
        populate(parseObject.getParseUser("u"));
        // No user is passed, so a type-0 chat built here gets a ChatUser populated from null.
        this.chat = Chat.create(null, parseObject.getParseObject("c"));
        this.lastSeen = parseObject.getLong("s");
        this.role = parseObject.getInt("r");
    }

    public static ChatMember fromObject(ParseObject parseObject) {
        if (parseObject == null || !parseObject.isDataAvailable()) {
            return null;
        }
        return new ChatMember(parseObject);
    }

    @Override
    public final String getLabel() {
        return this.memberObjectId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ChatMember.class != obj.getClass() || !super.equals(obj)) {
            return false;
        }
        return Objects.equals(this.memberObjectId, ((ChatMember) obj).memberObjectId);
    }

    @Override
    public final int hashCode() {
        // Mixes the user-id hash from ChatUser with the membership id, because equals checks both.
        return Objects.hash(Integer.valueOf(super.hashCode()), this.memberObjectId);
    }

    // True when update time, role, last message or the chat's unread count differ.
    public final boolean isDifferent(ChatMember other) {
        boolean nullMismatch;
        // A change in updatedAt or role returns true before the messages are examined.
        if (other.updatedAt == this.updatedAt && other.role == this.role) {
            Message otherMessage = other.lastMessage;
            // nullMismatch is true when exactly one of the two last messages is null.
            if ((otherMessage != null || this.lastMessage == null) && (otherMessage == null || this.lastMessage != null)) {
                nullMismatch = false;
            } else {
                nullMismatch = true;
            }
            // When both messages exist, they are compared with Message.equals, which looks only at
            // their object ids.
            if (nullMismatch || (otherMessage != null && this.lastMessage != null && !otherMessage.equals(this.lastMessage))) {
                return true;
            }
            Chat otherChat = other.chat;
            // Chats follow the same rule: a one-sided null counts as a change, and when both exist
            // only unreadCount is compared, so 3 against 4 returns true.
            if ((otherChat != null || this.chat == null) && (otherChat == null || this.chat != null) && (otherChat == null || this.chat == null || otherChat.unreadCount == this.chat.unreadCount)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ChatMember{objectId='");
        sb.append(this.memberObjectId);
        sb.append("', chat=");
        sb.append(this.chat);
        sb.append(", lastMessage=");
        sb.append(this.lastMessage);
        sb.append(", updatedAt=");
        sb.append(this.updatedAt);
        sb.append(", lastSeen=");
        sb.append(this.lastSeen);
        sb.append(", role=");
        return sb.append(this.role).append('}').toString();
    }
}
