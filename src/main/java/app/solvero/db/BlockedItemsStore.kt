/*
 * Wraps five Room databases of blocked or enabled items behind one class, and its kind number
 * picks which database an instance opens and which branch its methods take. The companion builds a
 * store for each of four kinds on first request and returns the same instance afterwards, so each
 * of those database files is opened once while its field holds it. Callers must use the methods
 * that match the kind, because each method casts database to one concrete type: deleteComment for
 * comments, deletePost for posts, loadItems for sensitive or tag stores, and replaceTags for tags.
 * Every method queries the database directly and must run off the main thread.
 */
package app.solvero.db

import android.content.Context
import android.database.Cursor
import app.solvero.database.blockedcomment.AppBlockedCommentDatabase
import app.solvero.database.blockedcontent.AppBlockedContentDatabase
import app.solvero.database.blockedpost.AppBlockedPostDatabase
import app.solvero.database.blockedsensitive.AppEnabledSensitiveDatabase
import app.solvero.database.blockedtag.AppBlockedTagDatabase
import androidx.room.Room
import androidx.room.util.getColumnIndexOrThrow
import blocked.BlockedComment
import androidx.room.SharedSQLiteStatement
import androidx.room.RoomSQLiteQuery
import posts.BlockedPostEntity
import blockedsensitive.FilterEntry
import tags.BlockedTagEntity
import java.util.ArrayList

/**
 * Holds the opened database as Any together with its kind, and each method casts it to the type it
 * needs, so calling a method meant for another kind throws a ClassCastException.
 */
class BlockedItemsStore(
    @JvmField val database: Any, val kind: Int
) {
    companion object {
        @JvmField
        var tagInstance: BlockedItemsStore? = null
        @JvmField
        var contentInstance: BlockedItemsStore? = null
        @JvmField
        var commentInstance: BlockedItemsStore? = null
        @JvmField
        var sensitiveInstance: BlockedItemsStore? = null
        @JvmField
        var cachedInstance: BlockedItemsStore? = null
        @JvmStatic
        fun getSensitiveStore(context: Context): BlockedItemsStore {
            // The instance is created on the first call only, and any context passed on a later
            // call is ignored.
            if (sensitiveInstance == null)
                sensitiveInstance = BlockedItemsStore(context, 7)
            return sensitiveInstance!!
        }

        @JvmStatic
        fun getContentStore(context: Context): BlockedItemsStore {
            if (contentInstance == null)
                contentInstance = BlockedItemsStore(context, 4)
            return contentInstance!!
        }

        @JvmStatic
        fun getCommentStore(context: Context): BlockedItemsStore {
            if (commentInstance == null)
                // Kind 2 has no branch of its own in the constructor, so it falls through to the
                // comment database.
                commentInstance = BlockedItemsStore(context, 2)
            return commentInstance!!
        }

        @JvmStatic
        fun getTagStore(context: Context): BlockedItemsStore {
            if (tagInstance == null)
                tagInstance = BlockedItemsStore(context, 9)
            return tagInstance!!
        }
    }

    /**
     * The kind value picks the backing store: 4 content, 5 post, 7 sensitive and 9 tag. Any
     * other value, including 2, opens the comment database.
     */
    constructor(context: Context, kind: Int) : this(if (kind == 4) Room
        .databaseBuilder(context, AppBlockedContentDatabase::class.java, "blocked-content-db")
        .build() else if (kind == 5) Room
        .databaseBuilder(context, AppBlockedPostDatabase::class.java, "blocked-user-db")
        .build() else if (kind == 7) Room
        .databaseBuilder(context, AppEnabledSensitiveDatabase::class.java, "enabled-sensitive-db")
        .build() else if (kind == 9) Room
        .databaseBuilder(context, AppBlockedTagDatabase::class.java, "blocked-tag-db")
        .build() else Room
        .databaseBuilder(context, AppBlockedCommentDatabase::class.java, "blocked-comment-db")
        .build(), kind
    )

    /**
     * Stores the id as a BlockedComment row through the DAO's insert adapter inside a transaction,
     * and endTransaction commits only if setTransactionSuccessful was reached, so a failing insert
     * is rolled back.
     */
    fun deleteComment(commentId: String?) {
        val dao = (database as AppBlockedCommentDatabase).getBlockedCommentDao()
        val entities = arrayOf(BlockedComment(commentId))
        val db = dao.database
        // Room throws here on the main thread, because the builder never enables main-thread
        // queries.
        db.assertNotMainThread()
        db.beginTransaction()
        try {
            dao.insertAdapter.insert(entities)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Uses the same insert-in-transaction steps as deleteComment on the post database, which only
     * kind 5 opens, and the companion has no getter for that kind.
     */
    fun deletePost(postId: String?) {
        val dao = (database as AppBlockedPostDatabase).getBlockedPostDao()
        val entities = arrayOf(BlockedPostEntity(postId))
        val db = dao.database
        db.assertNotMainThread()
        db.beginTransaction()
        try {
            dao.insertAdapter.insert(entities)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun loadItems(): ArrayList<Any?> {
        // Only kind 7 reads the sensitive table, and every other kind takes the tag branch, so
        // this works only for stores built with kind 7 or 9.
        when (kind) {
            7 -> {
                val dao = (database as AppEnabledSensitiveDatabase).getEnabledSensitiveDao()
                val query = RoomSQLiteQuery.acquire("SELECT * FROM EnabledSensitive", 0)
                val db = dao.database
                db.assertNotMainThread()
                val cursor: Cursor = db.query(query, null)
                val list: ArrayList<Any?>
                try {
                    val idIndex = getColumnIndexOrThrow(cursor, "id")
                    // The list is sized to the row count, so three rows give a capacity of three
                    // and three FilterEntry objects.
                    list = ArrayList(cursor.count)
                    while (cursor.moveToNext()) {
                        val id = cursor.getInt(idIndex)
                        list.add(FilterEntry(id))
                    }
                } finally {
                    // The cursor is closed and the pooled query released even when reading a row
                    // throws.
                    cursor.close()
                    query.release()
                }
                return list
            }
            else -> {
                val dao = (database as AppBlockedTagDatabase).getBlockedTagDao()
                val query = RoomSQLiteQuery.acquire("SELECT * FROM BlockedTag", 0)
                val db = dao.database
                db.assertNotMainThread()
                val cursor: Cursor = db.query(query, null)
                val list: ArrayList<Any?>
                try {
                    val tagIndex = getColumnIndexOrThrow(cursor, "tag")
                    list = ArrayList(cursor.count)
                    while (cursor.moveToNext()) {
                        // A null tag column still adds a BlockedTagEntity, with a null tag, rather
                        // than being skipped.
                        val tag = if (cursor.isNull(tagIndex)) null else cursor.getString(tagIndex)
                        list.add(BlockedTagEntity(tag))
                    }
                } finally {
                    cursor.close()
                    query.release()
                }
                return list
            }
        }
    }

    /**
     * Empties BlockedTag with the DAO's shared clear statement and then inserts every given
     * entity, in two separate transactions, so the clear is committed before the insert starts.
     */
    fun replaceTags(tags: ArrayList<BlockedTagEntity>) {
        val dao = (database as AppBlockedTagDatabase).getBlockedTagDao()
        val db = dao.database
        db.assertNotMainThread()
        val clearStatement: SharedSQLiteStatement = dao.clearStatement
        val statement = clearStatement.acquire()
        try {
            db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            // Released even if the clear fails, so the DAO can hand the shared statement out
            // again.
            clearStatement.release(statement)
        }
        // With an empty list the table is still cleared and nothing is inserted.
        val entities = tags.toTypedArray()
        val insertDb = dao.database
        insertDb.assertNotMainThread()
        insertDb.beginTransaction()
        try {
            dao.insertAdapter.insert(entities)
            insertDb.setTransactionSuccessful()
        } finally {
            insertDb.endTransaction()
        }
    }
}
