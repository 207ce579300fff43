/*
 * Room shared statement whose SQL text is fixed per instance by kind, since createQuery supplies
 * the one statement this adapter will reuse. Kinds 11, 13 and 17 delete a single row by id, and
 * 12, 14 and 18 empty a whole table. Any other kind, such as 15 or 0, clears BlockedTag entirely.
 */
package adapter;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Delete statements of the local block-list databases; kind picks the statement. The "= ?" ones
 * take the id as argument 1.
 */
public final class EntityAdapter extends SharedSQLiteStatement {
    public final int kind;

    public EntityAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected final String createQuery() {
        switch (kind) {
            case 11:
                return "DELETE FROM BlockedComment WHERE commentId = ?";
            case 12:
                return "DELETE FROM BlockedComment";
            case 13:
                return "DELETE FROM BlockedContent WHERE normalId = ?";
            case 14:
                return "DELETE FROM BlockedContent";
            case 17:
                return "DELETE FROM EnabledSensitive WHERE id = ?";
            case 18:
                return "DELETE FROM EnabledSensitive";
            default:
                return "DELETE FROM BlockedTag";
        }
    }
}
