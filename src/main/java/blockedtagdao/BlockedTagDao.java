/*
 * Holds the Room database, an insert adapter and a shared clear statement for blocked tags.
 * Callers open transactions and release the statement.
 */
package blockedtagdao;

import androidx.room.RoomDatabase;

import adapter.EntityAdapter;
import adapter.InsertAdapter;

/**
 * DAO of AppBlockedTagDatabase; callers run the queries themselves.
 */
public final class BlockedTagDao {
    public final RoomDatabase database;
    public final InsertAdapter insertAdapter;
    /** DELETE FROM BlockedTag. */
    public final EntityAdapter clearStatement;

    public BlockedTagDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new InsertAdapter(database, 16);
        this.clearStatement = new EntityAdapter(database, 15);
    }
}
