/*
 * Declares the Room database type whose only DAO is BlockedPostDao.
 */
package app.solvero.database.blockedpost;

import androidx.room.RoomDatabase;

import blockedpostdao.BlockedPostDao;

public abstract class AppBlockedPostDatabase extends RoomDatabase {
    public abstract BlockedPostDao getBlockedPostDao();
}
