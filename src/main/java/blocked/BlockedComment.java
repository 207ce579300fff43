/*
 * Immutable holder for the id of one hidden comment, as stored in its table.
 */
package blocked;

/**
 * One row of the BlockedComment table (AppBlockedCommentDatabase): a comment the user hid.
 */
public final class BlockedComment {
    public final String commentId;

    public BlockedComment(String commentId) {
        this.commentId = commentId;
    }
}
