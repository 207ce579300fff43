/*
 * Room insertion adapter that serves five single-column block tables from one class. kind selects
 * both the INSERT text and the way the entity's id is bound, so the two switches must stay in
 * step. Text ids go through bindText, and numeric ids are bound directly as longs.
 */
package adapter;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import blocked.BlockedComment;
import blockedcontent.BlockedContentEntity;
import blockedsensitive.FilterEntry;
import posts.BlockedPostEntity;
import tags.BlockedTagEntity;

/**
 * Insert adapter of the local block-list databases; kind picks the table: 7 BlockedComment,
 * 8 BlockedContent, 9 BlockedPost, 10 EnabledSensitive, any other BlockedTag. A row already
 * stored is replaced, so storing an id twice keeps one row.
 */
public final class InsertAdapter extends EntityInsertionAdapter<Object> {
    /**
     * Fixed at construction, and both createQuery and bind switch on it. Kinds 7 to 10 pick the
     * named tables, and anything else, such as 11 or 0, falls to BlockedTag in both places.
     */
    public final int kind;

    public InsertAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected final String createQuery() {
        switch (kind) {
            case 7:
                return "INSERT OR REPLACE INTO `BlockedComment` (`commentId`) VALUES (?)";
            case 8:
                return "INSERT OR REPLACE INTO `BlockedContent` (`normalId`) VALUES (?)";
            case 9:
                return "INSERT OR REPLACE INTO `BlockedPost` (`postId`) VALUES (?)";
            case 10:
                return "INSERT OR REPLACE INTO `EnabledSensitive` (`id`) VALUES (?)";
            default:
                return "INSERT OR REPLACE INTO `BlockedTag` (`tag`) VALUES (?)";
        }
    }

    /**
     * Binds only parameter 1, the single placeholder in every query. The entity must be the class
     * that matches kind, or the cast throws ClassCastException.
     */
    @Override
    protected final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (kind) {
            case 7:
                bindText(statement, ((BlockedComment) entity).commentId);
                return;
            case 8:
                statement.bindLong(1, ((BlockedContentEntity) entity).id);
                return;
            case 9:
                bindText(statement, ((BlockedPostEntity) entity).id);
                return;
            case 10:
                statement.bindLong(1, ((FilterEntry) entity).id);
                return;
            default:
                bindText(statement, ((BlockedTagEntity) entity).id);
        }
    }

    /**
     * Sends a null id to bindNull instead of bindString, so a BlockedComment with a null commentId
     * is written with a NULL key.
     */
    private static void bindText(SupportSQLiteStatement statement, String value) {
        if (value == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value);
        }
    }
}
