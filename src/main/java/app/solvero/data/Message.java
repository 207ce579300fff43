/*
 * Models one chat message read from a Parse record: the sender and recipient, the chat id, text,
 * flags, timestamps, an attachment and, recursively, the message it replies to. describe turns a
 * message into display text, using a localized event string for system types and otherwise the
 * text or an attachment placeholder. Identity and the UniqueIdList label are both the message's
 * objectId. isSameSenderAs is true only for two ordinary messages with the same non-null sender
 * id.
 */
package app.solvero.data;

import android.content.Context;

import com.parse.ParseObject;

import java.util.Objects;

public final class Message implements Labeled {
    public final String messageObjectId;
    public final Message replyTo;
    public final ChatUser sender;
    public final ChatUser recipient;
    public final String chatId;
    public final String replyId;
    public final MediaFile attachment;
    public final int type;
    public final long createdAt;
    public final boolean deleted;
    public boolean hidden;
    public boolean pinned;
    public long updatedAt;
    public String text;

    public Message(String messageObjectId, ChatUser sender, ChatUser recipient, String chatId, String text, boolean hidden, Message replyTo, String replyId, int type, long createdAt, long updatedAt, MediaFile attachment, boolean deleted) {
        this.messageObjectId = messageObjectId;
        this.sender = sender;
        this.recipient = recipient;
        this.chatId = chatId;
        this.text = text;
        this.hidden = hidden;
        this.type = type;
        this.replyTo = replyTo;
        this.replyId = replyId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.attachment = attachment;
        this.deleted = deleted;
    }

    /**
     * Returns null for null or unfetched records; the same check ends the recursion on the reply
     * pointer "i".
     */
    public static Message fromObject(ParseObject parseObject) {
        String replyId = null;
        if (parseObject == null || !parseObject.isDataAvailable()) {
            return null;
        }
        ChatMember.fromObject(parseObject.getParseObject("m"));
        // Users are built even when the pointers are null, giving loaded ChatUsers with null ids;
        // describe tests the sender's objectId to detect this case.
        ChatUser sender = new ChatUser(parseObject.getParseUser("u"));
        ChatUser recipient = new ChatUser(parseObject.getParseUser("r"));

        ParseObject chatObject = parseObject.getParseObject("c");
        String chatId = (chatObject == null) ? null : chatObject.getObjectId();
        String text = parseObject.getString("b");

        boolean hidden = parseObject.getBoolean("e");

        boolean deleted = parseObject.getBoolean("x");
        int type = parseObject.getInt("t");
        // Both timestamps are dereferenced directly, so the record must carry them.
        long createdAt = parseObject.getCreatedAt().getTime();
        long updatedAt = parseObject.getUpdatedAt().getTime();
        ParseObject replyObject = parseObject.getParseObject("i");
        // An unfetched reply gives a null replyTo, yet replyId still holds its objectId when the
        // pointer exists.
        Message replyTo = fromObject(replyObject);
        if (replyObject != null) {
            replyId = replyObject.getObjectId();
        }
        // Wrapped even when "d" is absent, so attachment is never null and describe can read
        // hasData directly.
        MediaFile attachment = new MediaFile(parseObject.getJSONObject("d"));
        return new Message(parseObject.getObjectId(), sender, recipient, chatId, text, hidden, replyTo, replyId, type, createdAt, updatedAt, attachment, deleted);
    }

    @Override
    public final String getLabel() {
        return this.messageObjectId;
    }

    /**
     * Deleted messages keep their text behind a prefix; because of string concatenation, a null
     * text gives "Deleted: null".
     */
    public final String getDisplayText() {
        if (this.deleted) {
            return "Deleted: " + this.text;
        }
        return this.text;
    }

    // Types above 0 are system events with a localized description.
    public final String describe(Context context) {
        String recipientLabel;
        String event;
        int type = this.type;
        // Type 0 and negative types go straight to the text path below.
        if (type > 0) {
            // A missing sender id and a missing recipient fall back to the same resource string;
            // otherwise the label includes the username.
            String senderLabel = this.sender.objectId == null ? context.getString(2131953149) : this.sender.getUserLabel(context, true);
            ChatUser recipient = this.recipient;
            if(recipient == null) {
                recipientLabel = context.getString(2131953149);
            } else {
                recipientLabel = recipient.getUserLabel(context, true);
            }

            // Each type from 3 to 16 selects its own resource string. Most take the sender label,
            // 5 and 6 also take the recipient, 7, 8 and 12 take the message text, and 10 and 11
            // take nothing.
            if (type == 3) {
                event = context.getString(2131951860, senderLabel);
            } else if (type == 4) {
                event = context.getString(2131951861, senderLabel);
            } else if (type == 5) {
                event = context.getString(2131951862, senderLabel, recipientLabel);
            } else if (type == 6) {
                event = context.getString(2131951863, senderLabel, recipientLabel);
            } else if (type == 7) {
                event = context.getString(2131951864, getDisplayText());
            } else if (type == 8) {
                event = context.getString(2131951865, senderLabel, getDisplayText());
            } else if (type == 12) {
                event = context.getString(2131951855, senderLabel, getDisplayText());
            } else if (type == 9) {
                event = context.getString(2131951866, senderLabel);
            } else if (type == 10) {
                event = context.getString(2131951853);
            } else if (type == 11) {
                event = context.getString(2131951854);
            } else if (type == 13) {
                event = context.getString(2131951856, senderLabel);
            } else if (type == 14) {
                event = context.getString(2131951857, senderLabel);
            } else if (type == 15) {
                event = context.getString(2131951858, senderLabel);
            } else if (type == 16) {
                event = context.getString(2131951859, senderLabel);
            } else if (type > 16) {
                // Every type above 16 shares one generic string.
                event = context.getString(2131951867);
            } else {
                // Types 1 and 2 have no event string, so they fall through to the text path.
                event = null;
            }
            if (event != null) {
                // Deleted events get the same prefix that getDisplayText adds.
                if (this.deleted) {
                    return "Deleted: ".concat(event);
                }
                return event;
            }
        }

        // hasText becomes true at the first non-whitespace code point and stops the scan; a null,
        // empty or blank text leaves it false.
        boolean hasText = false;

        String str = this.text;
        MediaFile mediaFile = this.attachment;
        if(str != null) {
            int codePointAt;
            int length = str.length();
            for (int i = 0; !hasText && i < length; i = Character.charCount(codePointAt) + i) {
                codePointAt = str.codePointAt(i);
                if (!Character.isWhitespace(codePointAt)) {
                    hasText = true;
                }
            }
        }

        // An attachment with blank text gives a bare placeholder string; with text such as "hi",
        // the text is formatted into a second string; with no attachment, the text is returned as
        // is.
        if (!hasText && mediaFile.hasData) {
            return context.getString(2131951947);
        }
        if (mediaFile.hasData) {
            return context.getString(2131951948, getDisplayText());
        }
        return getDisplayText();
    }

    public final boolean isSameSenderAs(Message other) {
        String otherId;
        // Only ordinary type-0 messages can match, so system events never group with each other,
        // even from the same user.
        if (this.type == 0 && other.type == 0) {
            String senderId = this.sender.objectId;
            if (senderId != null && (otherId = other.sender.objectId) != null && senderId.equals(otherId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || Message.class != obj.getClass()) {
            return false;
        }
        return this.messageObjectId.equals(((Message) obj).messageObjectId);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.messageObjectId);
    }
}
