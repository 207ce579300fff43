/*
 * Carries the one post id that marks a hidden post, fixed at construction.
 */
package posts;

/**
 * One row of the BlockedPost table (AppBlockedPostDatabase): a post the user hid. id is the
 * postId column.
 */
public final class BlockedPostEntity {
    public final String id;

    public BlockedPostEntity(String id) {
        this.id = id;
    }
}
