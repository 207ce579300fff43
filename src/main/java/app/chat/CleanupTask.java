package app.chat;

import android.content.Context;

import app.solvero.MainActivity;
import app.solvero.database.blockedcomment.AppBlockedCommentDatabase;
import app.solvero.database.blockedcontent.AppBlockedContentDatabase;
import app.solvero.database.blockedsensitive.AppEnabledSensitiveDatabase;
import app.solvero.db.BlockedItemsStore;

import host.HostActivity;
import queries.EntityAdapter;
import notifications.NotificationHelper;
import dao.BlockedCommentDao;

/**
 * kind 0 disables one notification tag; any other kind wipes the sensitive, comment and content
 * stores.
 */
public final class CleanupTask implements Runnable {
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
                NotificationHelper helper = NotificationHelper.getInstance(context);
                helper.setEnabled(tag, false);
                return;
            }
            default: {
                int tab = MainActivity.DEFAULT_TAB;
                HostActivity context2 = this.owner;
                BlockedItemsStore sensitiveStore = BlockedItemsStore.getSensitiveStore(context2);
                ((AppEnabledSensitiveDatabase) sensitiveStore.database).getEnabledSensitiveDao().deleteAll();
                BlockedItemsStore commentStore = BlockedItemsStore.getCommentStore(context2);
                BlockedCommentDao commentDao = ((AppBlockedCommentDatabase) commentStore.database).getBlockedCommentDao();
                // The comment store is cleared through a prepared statement instead of a dao
                // method.
                J1.l_2 database = (J1.l_2) commentDao.database;
                database.b();
                J1.q_2 statement = (EntityAdapter) commentDao.deleteAllStatement;
                O1.j sqliteStatement = statement.a();
                // The nested finally blocks make j() run whenever c() has returned. They also make
                // statement.c run whenever a() has returned, even if the delete throws.
                try {
                    database.c();
                    try {
                        sqliteStatement.b();
                        database.m();
                    } finally {
                        database.j();
                    }
                } finally {
                    statement.c(sqliteStatement);
                }
                BlockedItemsStore blockedItems = BlockedItemsStore.getContentStore(context2);
                ((AppBlockedContentDatabase) blockedItems.database).getBlockedContentDao().deleteAll();
                return;
            }
        }
    }
}
