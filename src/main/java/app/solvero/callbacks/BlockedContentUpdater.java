package app.solvero.callbacks;

import app.solvero.HideContentActivity;
import app.solvero.database.blockedcontent.AppBlockedContentDatabase;
import app.solvero.database.blockedsensitive.AppEnabledSensitiveDatabase;

import blockedcontent.BlockedContentDao;
import blockedcontent.BlockedContentEntity;
import blockedsensitive.FilterDao;
import blockedsensitive.FilterEntry;
import app.solvero.data.Category;
import app.solvero.db.BlockedItemsStore;
import statements.DeleteByIdStatement;

/**
 * Updates a local store and runs on a background thread. The meaning of the flag differs per mode.
 * In mode 0, true deletes the category row from blocked content. In other modes, true inserts it
 * into the enabled-sensitive store.
 */
public final class BlockedContentUpdater implements Runnable {
    public final int mode;
    public final HideContentActivity activity;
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
                BlockedItemsStore filters = BlockedItemsStore.getSensitiveStore(k);

                // true enables the category by inserting its row. false deletes it.
                if(bool) {
                    FilterDao filterDao = ((AppEnabledSensitiveDatabase) filters.database).getEnabledSensitiveDao();
                    FilterEntry filter = new FilterEntry(categories.categoryId);

                    filterDao.insert(new FilterEntry[] {filter});
                } else {
                    int categoryId = categories.categoryId;
                    FilterDao filterDao = ((AppEnabledSensitiveDatabase) filters.database).getEnabledSensitiveDao();
                    J1.l_2 database = (J1.l_2) filterDao.database;
                    database.b();
                    J1.q_2 statement = (DeleteByIdStatement) filterDao.deleteStatement;
                    O1.j query = statement.a();
                    // Binds categoryId to the first statement parameter. The index is 1-based.
                    query.x(1, categoryId);
                    // The inner finally always calls j after c, and m runs only if query.b() did
                    // not throw. The outer finally always returns the statement through
                    // statement.c, even when the delete fails.
                    try {
                        database.c();
                        try {
                            query.b();
                            database.m();
                        } finally {
                            database.j();
                        }
                    } finally {
                        statement.c(query);
                    }
                }
            }
            case 0 -> {
                int defaultValue = HideContentActivity.DEFAULT_VALUE;
                k.getClass();
                BlockedItemsStore filters = BlockedItemsStore.getContentStore(k);

                // In this store true removes the category row and false inserts it, the opposite
                // of the default mode.
                if (bool) {
                    int categoryId = categories.categoryId;
                    BlockedContentDao contentDao = ((AppBlockedContentDatabase) filters.database).getBlockedContentDao();
                    J1.l_2 database = (J1.l_2) contentDao.database;
                    database.b();
                    J1.q_2 statement = (DeleteByIdStatement) contentDao.deleteStatement;
                    O1.j query = statement.a();
                    query.x(1, categoryId);
                    try {
                        database.c();
                        try {
                            query.b();
                            database.m();
                        } finally {
                            database.j();
                        }
                    } finally {
                        statement.c(query);
                    }
                } else {
                    BlockedContentEntity filter = new BlockedContentEntity(categories.categoryId);
                    ((AppBlockedContentDatabase) filters.database).getBlockedContentDao().insert(new BlockedContentEntity[] {filter});
                }
            }
        }
    }
}
