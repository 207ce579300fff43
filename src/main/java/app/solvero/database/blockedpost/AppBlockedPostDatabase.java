package app.solvero.database.blockedpost;

import J1.l_2;

import blockedpostdao.BlockedPostDao;

/**
 * Declares the single DAO accessor; the _Impl subclass builds and caches it.
 */
public abstract class AppBlockedPostDatabase extends l_2 {
    public abstract BlockedPostDao getBlockedPostDao();
}
