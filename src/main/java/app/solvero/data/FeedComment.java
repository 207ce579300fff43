/*
 * Represents one comment or reply in a feed as a serializable value built from a Parse comment
 * object. fromParse reads the short field keys and wraps the author and the replied-to author in
 * ChatUser. The display helpers then choose the text to show (the subtitle for anonymous comments)
 * and the localised labels for type and author.
 */
package app.solvero.data;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.parse.ParseObject;
import com.parse.ParseUser;

import java.io.Serializable;

import app.solvero.R;

public final class FeedComment implements Serializable {
    public final ChatUser author;
    public final long createdAt;
    public final String id, parentId, replyToId;
    public String text;
    public final String subtitle;
    public int rank, kind;
    public boolean isReply, anonymous;
    public final String parentPostId;
    public int type;
    public final ChatUser replyAuthor;
    public boolean hidden;

    /**
     * Both users are wrapped even when null, so author and replyAuthor themselves are never null.
     * hidden always starts false.
     */
    public FeedComment(ParseUser author, long createdAt, String id, String parentId,
                       String replyToId, String text, String subtitle, int rank,
                       int kind, boolean isReply,
                       String parentPostId, boolean anonymous,
                       int type, ParseUser replyAuthor) {
        this.author = new ChatUser(author);
        this.createdAt = createdAt;
        this.id = id;
        this.parentId = parentId;
        this.replyToId = replyToId;
        this.text = text;
        this.subtitle = subtitle;
        this.rank = rank;
        this.kind = kind;
        this.isReply = isReply;
        this.parentPostId = parentPostId;
        this.anonymous = anonymous;
        this.type = type;
        this.replyAuthor = new ChatUser(replyAuthor);
        this.hidden = false;
    }

    /**
     * Reads keys u author, p post, c parent comment, r replied-to comment (plus its u author if
     * present), t text, z subtitle, q kind, s rank, x anonymous and y type. The p pointer and the
     * creation date are dereferenced unchecked, so every comment needs both.
     */
    public static FeedComment fromParse(ParseObject comment, boolean isReply) {
        ParseUser u = comment.getParseUser("u");
        String id = comment.getObjectId();
        ParseObject p = comment.getParseObject("p"), c = comment.getParseObject("c"), r = comment.getParseObject("r");
        String parentId = null, replyId = null, postId = p.getObjectId();
        ParseUser ru = null;
        if (c != null) parentId = c.getObjectId();
        if (r != null) {
            replyId = r.getObjectId();
            if (r.has("u")) ru = r.getParseUser("u");
        }
        String text = comment.getString("t"), subtitle = comment.getString("z");
        int kind = comment.getInt("q"), rank = comment.getInt("s");
        boolean anonymous = comment.getBoolean("x");
        int type = comment.getInt("y");
        return new FeedComment(u, comment.getCreatedAt().getTime(), id, parentId, replyId, text, subtitle, rank, kind, isReply, postId, anonymous, type, ru);
    }

    public final @NonNull String getTypeLabel(@NonNull Context c) {
        // Types 0 and 1 have their own labels, and every other value falls back to the user label.
        if (type == 0) return c.getString(R.string.comment_type_friend);
        if (type == 1) return c.getString(R.string.comment_type_other);
        return c.getString(R.string.comment_type_user);
    }

    public final String getDisplayText() {
        return anonymous ? subtitle : text;
    }

    public final @NonNull String getAuthorName(Context context, boolean showAnon) {
        // A missing Parse user yields the generic default name instead of calling getUserLabel.
        if (author.parseUser == null) return context.getString(R.string.user_default);
        return author.getUserLabel(context, showAnon);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Identity is the object id alone, so two copies of a comment with different text compare
        // equal.
        if (obj instanceof FeedComment) return ((FeedComment) obj).id.equals(id);
        return false;
    }
}
