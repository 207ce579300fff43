/*
 * Flattens a notification and its related author, post, comment, reply and comic into final
 * display fields, so rows can be drawn without touching the Parse objects again. Any related
 * object may be null. In that case the constructor fills the matching fields with null, empty
 * strings or -1 instead of failing. getMessage and getAuthorLabel read the author fields and fall
 * back to localised text when there is no author.
 */
package app.solvero.data;

import android.content.Context;

import androidx.annotation.NonNull;

import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.ArrayList;

import app.solvero.R;

@SuppressWarnings({"ALL", "unused"})
public final class Notification2 extends SpanItem {
    public final String id;
    public final long updatedAt;
    public final Long timestamp;
    public final int type;
    public final boolean active;
    public final ParseUser author;
    public final String authorUsername, authorDisplayName, authorId, postId, postAuthorName,
            postTitle, postSubtitle, postThumbId, commentId, commentText, replyId;
    public final int postKind;
    // authorIcons is built from the author's "is" string, postFiles is a thumbnail chosen by post
    // subclass, and media comes from the comic.
    public final MediaFile authorIcons, postFiles, media;
    public final String extraText;

    public Notification2(Context context, String id, long updatedAt, int type, boolean active,
                         ParseUser author, Post post, ParseObject comment, ParseObject reply,
                         Comic comic, Number timestamp, String extraText) {
        this.id = id;
        this.updatedAt = updatedAt;
        this.type = type;
        this.active = active;
        this.extraText = extraText;
        if (author != null) {
            this.author = author;
            this.authorUsername = author.getUsername();
            this.authorDisplayName = author.getString("dn");
            this.authorId = author.getObjectId();
            this.authorIcons = new MediaFile(author.getString("is"));
        } else {
            this.author = null;
            this.authorUsername = this.authorDisplayName = this.authorId = null;
            this.authorIcons = null;
        }
        MediaFile pf = null;
        if (post != null) {
            postId = post.postId;
            // The post author name is the "username" key of the post author's Parse user, or null
            // when the post has none.
            if (post.author.parseUser != null) {
                this.postAuthorName = post.author.parseUser.getString("username");
            } else this.postAuthorName = null;
            // Only image, video and multi-image posts give a thumbnail. A multi-image post with an
            // empty list, like any other post kind, leaves postFiles null.
            if (post instanceof ImagePost) {
                pf = ((ImagePost) post).image;
            } else if (post instanceof VideoPost) {
                pf = ((VideoPost) post).media;
            } else if (post instanceof MultiImagePost) {
                ArrayList<MediaFile> i = ((MultiImagePost) post).images;
                if (!i.isEmpty()) pf = i.get(0);
            }
            postFiles = pf;
            postTitle = post.title != null ? post.title : "";
            // Only text posts supply a subtitle. Titles default to an empty string, so display
            // code need not check for null.
            postSubtitle = post instanceof TextPost ? ((TextPost) post).text : "";
            postKind = post.postType;
            postThumbId = post.blurHash;
        } else {
            postId = null;
            postFiles = null;
            this.postAuthorName = null;
            postTitle = "";
            postSubtitle = "";
            // postKind is -1 when there is no post.
            postKind = -1;
            postThumbId = null;
        }
        if (comment != null) {
            this.commentId = comment.getObjectId();
            String text = comment.getString("t");
            // A comment whose "t" field is null is shown with the deleted-comment text.
            if (text == null) text = context.getString(R.string.comment_deleted);
            this.commentText = text;
        } else {
            this.commentId = null;
            this.commentText = null;
        }
        if (reply != null) {
            this.replyId = reply.getObjectId();
        } else this.replyId = null;
        if (comic != null) this.media = comic.getInfo();
        else this.media = null;
        // A missing timestamp becomes 0 and is boxed into the Long field, so timestamp itself is
        // never null.
        this.timestamp = timestamp == null ? 0 : timestamp.longValue();
    }

    public final @NonNull String getMessage(Context context) {
        // With no author, types 0 through 4 read as the default user name and every other type as
        // the deleted-notification text. Otherwise the username is formatted into the default
        // message.
        if (this.author == null) {
            int type = this.type;
            if (type == 0 || type == 1 || type == 2 || type == 3 || type == 4)
                return context.getString(R.string.user_default);
            else return context.getString(R.string.notification_deleted);
        } else return context.getString(R.string.notification_default, authorUsername);
    }

    // Same fallback as getMessage, but returns the bare username when an author exists.
    public final String getAuthorLabel(Context context) {
        if (this.author == null) {
            int type = this.type;
            if (type == 0 || type == 1 || type == 2 || type == 3 || type == 4)
                return context.getString(R.string.user_default);
            else return context.getString(R.string.notification_deleted);
        } else return authorUsername;
    }

    @Override
    public String toString() {
        return "Notification{" +
                "updatedAt=" + updatedAt + ", timestamp=" + timestamp + ", type=" + type +
                ", active=" + active + ", authorUsername='" + authorUsername +
                "', authorObjectId='" + authorId + "', postObjectId='" + postId +
                "', commentObjectId='" + commentId + "', authorIcons=" + authorIcons +
                ", postFiles=" + postFiles + '}';
    }

    // Reports zero spans, unlike the fixed and grid items.
    @Override public final int getSpanSize() {
        return 0;
    }
}
