/*
 * Declares the Room database type whose only DAO is BlockedTagDao.
 */
package app.solvero.database.blockedtag;

import androidx.room.RoomDatabase;

import blockedtagdao.BlockedTagDao;

public abstract class AppBlockedTagDatabase extends RoomDatabase {
    public abstract BlockedTagDao getBlockedTagDao();
}
