/*
 * Runnable that writes one category's setting to local Room storage; HideContentCallback starts it
 * on a new Thread. Mode 0 works on the blocked-content store, where a true flag deletes the
 * category's row and false inserts a BlockedContentEntity. Any other mode works on the
 * sensitive-filter store with the opposite mapping: true inserts a FilterEntry and false deletes
 * one. Each delete binds the category id to the DAO's shared prepared statement and runs it inside
 * a transaction.
 */
package app.solvero.callbacks;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.solvero.HideContentActivity;
import app.solvero.database.blockedcontent.AppBlockedContentDatabase;
import app.solvero.database.blockedsensitive.AppEnabledSensitiveDatabase;

import blockedcontentdao.BlockedContentDao;
import blockedcontent.BlockedContentEntity;
import enabledsensitivedao.EnabledSensitiveDao;
import blockedsensitive.FilterEntry;
import app.solvero.data.Category;
import app.solvero.db.BlockedItemsStore;
import adapter.EntityAdapter;

public final class BlockedContentUpdater implements Runnable {
    /**
     * Chooses the store: 0 selects the blocked-content database and every other value the
     * sensitive-filter database.
     */
    public final int mode;
    public final HideContentActivity activity;
    /**
     * The direction depends on mode. For mode 0, true removes the row; for the other modes, true
     * adds a row.
     */
    public final boolean hide;
    public final Category options;

    public BlockedContentUpdater(HideContentActivity activity, boolean state, Category options, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.hide = state;
        this.options = options;
    }

    @Override
    public final void run() {
        HideContentActivity k = activity;
        Category categories = options;
        boolean bool = hide;

        switch (mode) {
            default -> {
                int defaultValue = HideContentActivity.DEFAULT_VALUE;
                k.getClass();
                // Looks up the store wrapper for sensitive filters. Its database field is cast to
                // the concrete Room database class to reach the DAO.
                BlockedItemsStore filters = BlockedItemsStore.getSensitiveStore(k);

                if(bool) {
                    EnabledSensitiveDao filterDao = ((AppEnabledSensitiveDatabase) filters.database).getEnabledSensitiveDao();
                    FilterEntry filter = new FilterEntry(categories.categoryId);

                    filterDao.insertAll(new FilterEntry[] {filter});
                } else {
                    int categoryId = categories.categoryId;
                    EnabledSensitiveDao filterDao = ((AppEnabledSensitiveDatabase) filters.database).getEnabledSensitiveDao();
                    RoomDatabase database = (RoomDatabase) filterDao.database;
                    // Room raises an error here when the current thread is inside a suspending
                    // transaction, before any statement is acquired.
                    database.assertNotSuspendingTransaction();
                    SharedSQLiteStatement statement = (EntityAdapter) filterDao.deleteAdapter;
                    // The shared statement is borrowed from the DAO and must be handed back with
                    // release. Index 1 fills the first placeholder of that delete statement with
                    // the category id.
                    SupportSQLiteStatement query = statement.acquire();
                    query.bindLong(1, categoryId);
                    // The inner finally always calls endTransaction after beginTransaction, and
                    // setTransactionSuccessful runs only if the delete did not throw. The outer
                    // finally always returns the statement through release, even when the delete fails.
                    try {
                        database.beginTransaction();
                        try {
                            query.executeUpdateDelete();
                            database.setTransactionSuccessful();
                        } finally {
                            database.endTransaction();
                        }
                    } finally {
                        statement.release(query);
                    }
                }
            }
            case 0 -> {
                int defaultValue = HideContentActivity.DEFAULT_VALUE;
                k.getClass();
                BlockedItemsStore filters = BlockedItemsStore.getContentStore(k);

                // In this store a true flag deletes the category's row, the reverse of the
                // sensitive-filter branch above.
                if (bool) {
                    int categoryId = categories.categoryId;
                    BlockedContentDao contentDao = ((AppBlockedContentDatabase) filters.database).getBlockedContentDao();
                    RoomDatabase database = (RoomDatabase) contentDao.database;
                    database.assertNotSuspendingTransaction();
                    SharedSQLiteStatement statement = (EntityAdapter) contentDao.deleteStatement;
                    SupportSQLiteStatement query = statement.acquire();
                    query.bindLong(1, categoryId);
                    try {
                        database.beginTransaction();
                        try {
                            query.executeUpdateDelete();
                            database.setTransactionSuccessful();
                        } finally {
                            database.endTransaction();
                        }
                    } finally {
                        statement.release(query);
                    }
                } else {
                    // The insert goes through the DAO's insertAll with a one-element array.
                    BlockedContentEntity filter = new BlockedContentEntity(categories.categoryId);
                    ((AppBlockedContentDatabase) filters.database).getBlockedContentDao().insertAll(new BlockedContentEntity[] {filter});
                }
            }
        }
    }
}
