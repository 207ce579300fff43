/*
 * Feed row that pairs a Post with a sort timestamp and a variant code, and exposes the post id as
 * its label.
 */
package app.solvero.data;

public final class FeedEntry implements Labeled {
    public final Post post;
    public final long timestamp;
    public final int variant;

    public FeedEntry(Post post, long timestamp, int variant) {
        this.post = post;
        this.timestamp = timestamp;
        this.variant = variant;
    }

    /**
     * Uses the post's creation time as the timestamp and variant 0; the post must not be null,
     * because its timeCreated is read here.
     */
    public FeedEntry(Post post) {
        this(post, post.timeCreated, 0);
    }

    /**
     * Placeholder entry with no post and -1 for both numbers; its label is null, so
     * PostFeed.updateCursor skips it.
     */
    public FeedEntry() {
        this(null, -1, -1);
    }

    @Override
    public final String getLabel() {
        // A null label marks an entry without a post, and PostFeed relies on that to leave such
        // entries out of the cursor.
        return this.post == null ? null : this.post.postId;
    }
}
