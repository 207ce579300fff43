/*
 * A chat message kept in memory. It can quote another message both as an object and by id, and its
 * label is its object id.
 */
package data;

import com.parse.ParseUser;

import app.solvero.data.Labeled;
import app.solvero.data.MediaFile;

/** A message typed locally and shown before the server has stored it (pending). */
public final class Message implements Labeled {
    public final String objectId;
    public final long createdAt;
    public final ParseUser sender;
    public final MediaFile attachment;
    public final String text;
    /**
     * replyTo and replyId are given separately and copied as passed, with no check that they
     * agree.
     */
    public final Message replyTo;
    public final String replyId;
    /**
     * The constructor does not set this, so a new message starts with pending false.
     */
    public boolean pending;

    public Message(String objectId, long createdAt, ParseUser sender, MediaFile attachment, String text, Message replyTo, String replyId) {
        this.objectId = objectId;
        this.createdAt = createdAt;
        this.sender = sender;
        this.attachment = attachment;
        this.text = text;
        this.replyTo = replyTo;
        this.replyId = replyId;
    }

    @Override
    public final String getLabel() {
        return objectId;
    }
}
