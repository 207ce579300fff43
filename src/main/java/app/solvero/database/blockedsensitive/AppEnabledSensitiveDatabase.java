package app.solvero.database.blockedsensitive;

import J1.l_2;

import enabledsensitivedao.EnabledSensitiveDao;

/**
 * Declares the single DAO accessor; the _Impl subclass builds and caches it.
 */
public abstract class AppEnabledSensitiveDatabase extends l_2 {
    public abstract EnabledSensitiveDao getEnabledSensitiveDao();
}
