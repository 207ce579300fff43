/*
 * Declares the Room database type whose only DAO is BlockedContentDao.
 */
package app.solvero.database.blockedcontent;

import androidx.room.RoomDatabase;

import blockedcontentdao.BlockedContentDao;

public abstract class AppBlockedContentDatabase extends RoomDatabase {
    public abstract BlockedContentDao getBlockedContentDao();
}
