/*
 * Writes BlockedContent rows through Room: insertAll adds entities and deleteAll clears the table,
 * each in its own transaction on the shared database.
 */
package blockedcontentdao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import adapter.EntityAdapter;
import adapter.InsertAdapter;

import blockedcontent.BlockedContentEntity;

/**
 * DAO of AppBlockedContentDatabase.
 */
public final class BlockedContentDao {
    public final RoomDatabase database;
    public final InsertAdapter insertAdapter;
    /** DELETE FROM BlockedContent WHERE normalId = ? */
    public final EntityAdapter deleteStatement;
    /** DELETE FROM BlockedContent. */
    public final EntityAdapter clearStatement;

    public BlockedContentDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new InsertAdapter(database, 8);
        this.deleteStatement = new EntityAdapter(database, 13);
        this.clearStatement = new EntityAdapter(database, 14);
    }

    public final void deleteAll() {
        // Throws when called from inside a suspending transaction, before any statement is
        // acquired.
        database.assertNotSuspendingTransaction();
        // An acquired statement must always go back through release, and the outer finally does
        // this even when the update or the transaction throws.
        SupportSQLiteStatement statement = clearStatement.acquire();
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // The transaction is marked successful only after the delete has run. If the
                // delete throws, endTransaction rolls the change back.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            clearStatement.release(statement);
        }
    }

    public final void insertAll(BlockedContentEntity... entities) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // All entities go in one transaction, so a failure partway through leaves none of them
            // stored.
            insertAdapter.insert(entities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
