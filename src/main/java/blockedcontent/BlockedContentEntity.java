/*
 * Immutable row value that BlockedContentDao.insertAll takes to store a hidden category id.
 */
package blockedcontent;

/**
 * One row of the BlockedContent table (AppBlockedContentDatabase): a hidden content category. id
 * is the normalId column.
 */
public final class BlockedContentEntity {
    public final int id;

    public BlockedContentEntity(int id) {
        this.id = id;
    }
}
