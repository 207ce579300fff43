/*
 * Runnable for a host activity that does one of two jobs, chosen by kind. Kind 0 calls
 * NotificationHelper.show with a tag read from a string resource and false. Any other kind empties
 * three local stores in turn: enabled-sensitive entries, blocked comments and blocked content.
 */
package app.chat;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.solvero.MainActivity;
import app.solvero.database.blockedcomment.AppBlockedCommentDatabase;
import app.solvero.database.blockedcontent.AppBlockedContentDatabase;
import app.solvero.database.blockedsensitive.AppEnabledSensitiveDatabase;
import app.solvero.db.BlockedItemsStore;

import base.HostActivity;
import adapter.EntityAdapter;
import notifications.NotificationHelper;
import dao.BlockedCommentDao;

public final class CleanupTask implements Runnable {
    /**
     * 0 selects the notification job; every other value selects the cleanup.
     */
    public final int kind;
    public final HostActivity owner;

    public CleanupTask(HostActivity activity, int kind) {
        this.kind = kind;
        this.owner = activity;
    }

    @Override
    public final void run() {
        Context context = this.owner;
        switch (this.kind) {
            case 0: {
                String tag = context.getString(2131952865);
                NotificationHelper helper = NotificationHelper.from(context);
                helper.show(tag, false);
                return;
            }
            default: {
                int tab = MainActivity.DEFAULT_TAB;
                HostActivity context2 = this.owner;
                BlockedItemsStore sensitiveStore = BlockedItemsStore.getSensitiveStore(context2);
                ((AppEnabledSensitiveDatabase) sensitiveStore.database).getEnabledSensitiveDao().deleteAll();
                BlockedItemsStore commentStore = BlockedItemsStore.getCommentStore(context2);
                // The comment table is cleared by running the DAO's shared prepared statement here
                // rather than through a deleteAll method.
                BlockedCommentDao commentDao = ((AppBlockedCommentDatabase) commentStore.database).getBlockedCommentDao();
                RoomDatabase database = (RoomDatabase) commentDao.database;
                // Throws if the current thread is inside a suspending Room transaction, where this
                // blocking statement must not run.
                database.assertNotSuspendingTransaction();
                SharedSQLiteStatement statement = (EntityAdapter) commentDao.statement;
                // acquire() hands out the DAO's shared compiled statement, which has to be given
                // back through release() before another caller can reuse it.
                SupportSQLiteStatement sqliteStatement = statement.acquire();
                // The nested finally blocks make endTransaction() run whenever beginTransaction() has returned. They also make
                // statement.release run whenever acquire() has returned, even if the delete throws.
                try {
                    database.beginTransaction();
                    try {
                        sqliteStatement.executeUpdateDelete();
                        // Without setTransactionSuccessful, endTransaction would roll the delete
                        // back.
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    statement.release(sqliteStatement);
                }
                // The three stores are cleared one after another, not in one transaction, so if a
                // later step throws, the earlier tables are already empty.
                BlockedItemsStore blockedItems = BlockedItemsStore.getContentStore(context2);
                ((AppBlockedContentDatabase) blockedItems.database).getBlockedContentDao().deleteAll();
                return;
            }
        }
    }
}
