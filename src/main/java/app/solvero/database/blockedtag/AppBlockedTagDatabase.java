package app.solvero.database.blockedtag;

import J1.l_2;

import blockedtagdao.BlockedTagDao;

/**
 * Declares the single DAO accessor; the _Impl subclass builds and caches it.
 */
public abstract class AppBlockedTagDatabase extends l_2 {
    public abstract BlockedTagDao getBlockedTagDao();
}
