package app.solvero.database.blockedcontent;

import J1.l_2;

import blockedcontentdao.BlockedContentDao;

/**
 * Declares the single DAO accessor; the _Impl subclass builds and caches it.
 */
public abstract class AppBlockedContentDatabase extends l_2 {
    public abstract BlockedContentDao getBlockedContentDao();
}
