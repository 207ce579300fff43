/*
 * Exercises BlockedItemsStore's five static stores, each over its own Room database file, by
 * writing through a store or its DAO and reading rows back with raw SQL or loadItems. setUp
 * deletes the database files and tearDown closes and forgets every cached store, so each test
 * starts on empty files with new instances. offMain wraps every database call, and run executes a
 * DAO's shared delete statement by hand, in a transaction, for the unblock and clear cases.
 */
package app.solvero.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.solvero.database.blockedcomment.AppBlockedCommentDatabase;
import app.solvero.database.blockedcontent.AppBlockedContentDatabase;
import app.solvero.database.blockedsensitive.AppEnabledSensitiveDatabase;
import blockedcontent.BlockedContentEntity;
import blockedcontentdao.BlockedContentDao;
import blockedsensitive.FilterEntry;
import dao.BlockedCommentDao;
import enabledsensitivedao.EnabledSensitiveDao;
import tags.BlockedTagEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * The local block lists as the jobs use them: block, unblock and clear, through BlockedItemsStore.
 * Room refuses the main thread, so every database call runs on a worker thread, as in the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the databases need no app start
public class BlockedItemsStoreTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // These names cover all five stores, so every test starts with empty tables even when an
        // earlier test wrote rows.
        for (String name : new String[] {"blocked-comment-db", "blocked-user-db", "blocked-tag-db", "blocked-content-db", "enabled-sensitive-db"}) {
            context.deleteDatabase(name);
        }
    }

    @After
    public void tearDown() {
        // Each cached database is closed and its static field cleared, so the next getter call
        // builds a fresh store; stores a test never opened are null and skipped.
        for (BlockedItemsStore store : new BlockedItemsStore[] {BlockedItemsStore.commentInstance, BlockedItemsStore.cachedInstance,
                BlockedItemsStore.tagInstance, BlockedItemsStore.contentInstance, BlockedItemsStore.sensitiveInstance}) {
            if (store != null) {
                ((RoomDatabase) store.database).close();
            }
        }
        BlockedItemsStore.commentInstance = null;
        BlockedItemsStore.cachedInstance = null;
        BlockedItemsStore.tagInstance = null;
        BlockedItemsStore.contentInstance = null;
        BlockedItemsStore.sensitiveInstance = null;
    }

    @Test
    public void hiddenCommentsAreKeptAcrossReopenAndCleared() throws Exception {
        offMain(() -> {
            // Hiding "c1" twice and "c2" once checks duplicate handling, with a new
            // getCommentStore lookup for each call.
            BlockedItemsStore.getCommentStore(context).deleteComment("c1");
            BlockedItemsStore.getCommentStore(context).deleteComment("c1");
            BlockedItemsStore.getCommentStore(context).deleteComment("c2");
            return null;
        });
        // hiding twice keeps one row
        assertEquals(Arrays.asList("c1", "c2"), rows(BlockedItemsStore.getCommentStore(context), "SELECT commentId FROM BlockedComment ORDER BY commentId"));

        // a new store over the same file (the next app start) still has them
        ((RoomDatabase) BlockedItemsStore.commentInstance.database).close();
        // Clearing the field after closing makes getCommentStore open the same file again.
        BlockedItemsStore.commentInstance = null;
        assertEquals(Arrays.asList("c1", "c2"), rows(BlockedItemsStore.getCommentStore(context), "SELECT commentId FROM BlockedComment ORDER BY commentId"));

        // clear, as the sign-out cleanup does
        BlockedCommentDao dao = ((AppBlockedCommentDatabase) BlockedItemsStore.getCommentStore(context).database).getBlockedCommentDao();
        // The DAO's statement runs with no id bound and leaves the table empty.
        offMain(() -> run(dao.database, dao.statement, null));
        assertEquals(Arrays.asList(), rows(BlockedItemsStore.getCommentStore(context), "SELECT commentId FROM BlockedComment"));
    }

    @Test
    public void hiddenPostIsStored() throws Exception {
        // The post store is built through the constructor with 5 and placed in cachedInstance, so
        // tearDown closes it too.
        BlockedItemsStore.cachedInstance = new BlockedItemsStore(context, 5);
        offMain(() -> {
            BlockedItemsStore.cachedInstance.deletePost("p1");
            return null;
        });
        assertEquals(Arrays.asList("p1"), rows(BlockedItemsStore.cachedInstance, "SELECT postId FROM BlockedPost"));
    }

    @Test
    public void blockedTagsAreAppendedReplacedAndCleared() throws Exception {
        BlockedItemsStore tags = BlockedItemsStore.getTagStore(context);
        offMain(() -> {
            tags.replaceTags(new ArrayList<>(Arrays.asList(new BlockedTagEntity("a"), new BlockedTagEntity("b"))));
            // the long-press job reads, appends and writes back, without checking for duplicates
            ArrayList list = tags.loadItems();
            // Appending a second "a" and writing the list back still leaves "a" and "b" once each,
            // as the assert after this block shows.
            list.add(new BlockedTagEntity("a"));
            tags.replaceTags(list);
            return null;
        });
        assertEquals(Arrays.asList("a", "b"), tagIds(tags));

        // the settings job writes the edited list, which unblocks what it leaves out
        offMain(() -> {
            // Writing a shorter list removes "a".
            tags.replaceTags(new ArrayList<>(Arrays.asList(new BlockedTagEntity("b"))));
            return null;
        });
        assertEquals(Arrays.asList("b"), tagIds(tags));

        offMain(() -> {
            // Writing an empty list clears the tags.
            tags.replaceTags(new ArrayList<>());
            return null;
        });
        assertEquals(Arrays.asList(), tagIds(tags));
    }

    @Test
    public void hiddenContentIsBlockedUnblockedAndCleared() throws Exception {
        BlockedItemsStore store = BlockedItemsStore.getContentStore(context);
        BlockedContentDao dao = ((AppBlockedContentDatabase) store.database).getBlockedContentDao();
        offMain(() -> {
            // Two ids are inserted, and reading normalId through getString returns them as "3" and
            // "5".
            dao.insertAll(new BlockedContentEntity(3), new BlockedContentEntity(5));
            return null;
        });
        assertEquals(Arrays.asList("3", "5"), rows(store, "SELECT normalId FROM BlockedContent ORDER BY normalId"));

        // The delete statement is bound to 3, so only 5 remains, and deleteAll then empties the
        // table.
        offMain(() -> run(dao.database, dao.deleteStatement, 3L));
        assertEquals(Arrays.asList("5"), rows(store, "SELECT normalId FROM BlockedContent"));

        offMain(() -> {
            dao.deleteAll();
            return null;
        });
        assertEquals(Arrays.asList(), rows(store, "SELECT normalId FROM BlockedContent"));
    }

    @Test
    public void enabledSensitiveIsEnabledDisabledAndCleared() throws Exception {
        BlockedItemsStore store = BlockedItemsStore.getSensitiveStore(context);
        EnabledSensitiveDao dao = ((AppEnabledSensitiveDatabase) store.database).getEnabledSensitiveDao();
        offMain(() -> {
            dao.insertAll(new FilterEntry(7), new FilterEntry(8));
            return null;
        });
        assertEquals(Arrays.asList(7, 8), sensitiveIds(store));

        // The sensitive DAO's delete is a shared statement too; bound to 7, it leaves only 8.
        offMain(() -> run(dao.database, dao.deleteAdapter, 7L));
        assertEquals(Arrays.asList(8), sensitiveIds(store));

        offMain(() -> {
            dao.deleteAll();
            return null;
        });
        assertEquals(Arrays.asList(), sensitiveIds(store));
    }

    /** Runs one shared statement in a transaction, binding id to its argument when given. */
    private static Object run(RoomDatabase db, SharedSQLiteStatement statement, Long id) {
        SupportSQLiteStatement query = statement.acquire();
        if (id != null) {
            query.bindLong(1, id);
        }
        try {
            db.beginTransaction();
            try {
                query.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            statement.release(query);
        }
        return null;
    }

    /**
     * Runs the query on a worker thread and returns the first column of each row as text;
     * try-with-resources closes the cursor.
     */
    private static List<String> rows(BlockedItemsStore store, String sql) throws Exception {
        return offMain(() -> {
            List<String> values = new ArrayList<>();
            try (Cursor cursor = ((RoomDatabase) store.database).query(sql, null)) {
                while (cursor.moveToNext()) {
                    values.add(cursor.getString(0));
                }
            }
            return values;
        });
    }

    /**
     * The ids are sorted in natural order before comparing, so the assert does not depend on the
     * order loadItems returns.
     */
    private static List<String> tagIds(BlockedItemsStore store) throws Exception {
        List<String> ids = new ArrayList<>();
        for (Object tag : offMain(store::loadItems)) {
            ids.add(((BlockedTagEntity) tag).id);
        }
        ids.sort(null);
        return ids;
    }

    /**
     * Does the same for the sensitive store, reading FilterEntry ids as integers.
     */
    private static List<Integer> sensitiveIds(BlockedItemsStore store) throws Exception {
        List<Integer> ids = new ArrayList<>();
        for (Object entry : offMain(store::loadItems)) {
            ids.add(((FilterEntry) entry).id);
        }
        ids.sort(null);
        return ids;
    }

    /**
     * Each call starts a new thread and blocks in get until the work ends; an exception from the
     * work comes back wrapped in an ExecutionException and fails the test.
     */
    private static <T> T offMain(Callable<T> work) throws Exception {
        FutureTask<T> task = new FutureTask<>(work);
        Thread thread = new Thread(task);
        thread.start();
        return task.get();
    }
}
