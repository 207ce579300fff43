/*
 * Holds the Room database and an insert adapter for blocked posts, and runs no statements itself.
 */
package blockedpostdao;

import androidx.room.RoomDatabase;

import adapter.InsertAdapter;

/**
 * DAO of AppBlockedPostDatabase; callers run the queries themselves.
 */
public final class BlockedPostDao {
    public final RoomDatabase database;
    public final InsertAdapter insertAdapter;

    public BlockedPostDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new InsertAdapter(database, 9);
    }
}
