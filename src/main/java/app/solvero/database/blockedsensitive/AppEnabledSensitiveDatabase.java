/*
 * Declares the Room database type whose only DAO is EnabledSensitiveDao.
 */
package app.solvero.database.blockedsensitive;

import androidx.room.RoomDatabase;

import enabledsensitivedao.EnabledSensitiveDao;

public abstract class AppEnabledSensitiveDatabase extends RoomDatabase {
    public abstract EnabledSensitiveDao getEnabledSensitiveDao();
}
