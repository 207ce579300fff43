/*
 * Writes the enabled-sensitive table through Room. deleteAll runs the clear statement and
 * insertAll inserts entries. Each runs inside its own transaction, which commits only if the work
 * finishes without throwing.
 */
package enabledsensitivedao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import adapter.EntityAdapter;
import adapter.InsertAdapter;

import blockedsensitive.FilterEntry;

/**
 * DAO of AppEnabledSensitiveDatabase; AppEnabledSensitiveDatabase_Impl sets the fields.
 */
public final class EnabledSensitiveDao {
    public RoomDatabase database;
    public InsertAdapter insertionAdapter;
    /** DELETE FROM EnabledSensitive WHERE id = ? */
    public EntityAdapter deleteAdapter;
    /** DELETE FROM EnabledSensitive. */
    public EntityAdapter clearAdapter;

    public final void deleteAll() {
        // Room's check that the call is not made inside a suspending transaction, done before any
        // statement is acquired.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = clearAdapter.acquire();
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // The statement is released in the outer finally, so it goes back to its adapter even
            // when the update or the transaction throws.
            clearAdapter.release(statement);
        }
    }

    public final void insertAll(FilterEntry... entities) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(entities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
