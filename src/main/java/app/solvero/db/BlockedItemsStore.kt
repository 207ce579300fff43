package app.solvero.db

import android.content.Context
import android.database.Cursor
import app.solvero.database.blockedcomment.AppBlockedCommentDatabase
import app.solvero.database.blockedcontent.AppBlockedContentDatabase
import app.solvero.database.blockedpost.AppBlockedPostDatabase
import app.solvero.database.blockedsensitive.AppEnabledSensitiveDatabase
import app.solvero.database.blockedtag.AppBlockedTagDatabase
import builders.DatabaseFactory
import collector.SafeContentCollector
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener
import com.google.android.gms.ads.nonagon.signalgeneration.zzap
import com.google.android.gms.internal.ads.zzdee
import com.google.android.gms.internal.ads.zzdha
import com.google.android.gms.internal.ads.zzdhb
import com.google.android.gms.internal.ads.zzdhc
import com.google.android.gms.internal.ads.zzgea
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import comments.BlockedComment
import content.ContentCollector
import content.ContentSource
import continuation.PendingContinuation
import deps.FeedDependencies
import feed.FeedListener
import feed.FeedParameters
import feed.FeedRepository
import inject.InstanceFactory
import module.ContextFactory
import module.ContextService
import persistence.SharedStatement
import app.solvero.room.SqlQuery
import posts.BlockedPostEntity
import sensitive.EnabledSensitiveEntity
import source.FeedSource
import storage.LocalStore
import supply.ObjectSupplier
import tags.BlockedTagDao
import tags.BlockedTagEntity
import java.util.ArrayList
import kotlin.coroutines.coroutineContext

/**
 * Which type the database field holds depends on how the store was built, and each method casts it
 * to the type it needs. Calling a method on an instance built for another role throws
 * ClassCastException.
 */
class BlockedItemsStore(
    val database: Any, val kind: Int
) :
    CustomEventNativeListener, ContentSource, zzgea, InstanceFactory, ObjectSupplier, OnCompleteListener<Any?> {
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
        /**
         * The store is built on the first call and reused afterwards, so the context passed on
         * later calls is ignored.
         */
        @JvmStatic
        fun getSensitiveStore(context: Context): BlockedItemsStore {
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
     * The kind value picks the backing store: 4 content, 5 post, 7 sensitive, 9 tag and 13
     * LocalStore. Any other value, including 2, opens the comment database.
     */
    constructor(context: Context, kind: Int) : this(if (kind == 4) DatabaseFactory
        .databaseBuilder(context, AppBlockedContentDatabase::class.java, "blocked-content-db")
        .build() else if (kind == 5) DatabaseFactory
        .databaseBuilder(context, AppBlockedPostDatabase::class.java, "blocked-user-db")
        .build() else if (kind == 7) DatabaseFactory
        .databaseBuilder(context, AppEnabledSensitiveDatabase::class.java, "enabled-sensitive-db")
        .build() else if (kind == 9) DatabaseFactory
        .databaseBuilder(context, AppBlockedTagDatabase::class.java, "blocked-tag-db")
        .build() else if (kind == 13) LocalStore(context) else DatabaseFactory
        .databaseBuilder(context, AppBlockedCommentDatabase::class.java, "blocked-comment-db")
        .build(), kind
    )

    override fun create(): Any {
        // A missing context fails here rather than handing a null to ContextService.
        val context = (database as ContextFactory).module.context
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return ContextService(context)
    }

    // Runs the stored block against a safe wrapper of the collector and always releases it afterwards.
    override suspend fun collect(collector: ContentCollector) {
        val safeCollector = SafeContentCollector(collector, coroutineContext)
        try {
            @Suppress("UNCHECKED_CAST")
            val block = database as suspend (SafeContentCollector) -> Unit
            block.invoke(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }

    fun deleteComment(commentId: String?) {
        val dao = (database as AppBlockedCommentDatabase).getBlockedCommentDao()
        val entities = arrayOf(BlockedComment(commentId))
        val db = dao.database
        // This must run off the main thread.
        db.assertNotMainThread()
        db.beginTransaction()
        try {
            // The single entity is committed only if the write returns normally. Otherwise
            // endTransaction rolls it back.
            dao.writeAdapter.write(entities)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    override fun c(result: Any?) {
        val listener: zzdee = database as zzdhc
        val signal = result as zzap
        // Both this method and r lock on the same listener, so their A0 calls never interleave.
        synchronized(listener) {
            listener.A0(zzdha(signal))
        }
    }

    fun deletePost(postId: String?) {
        val dao = (database as AppBlockedPostDatabase).getBlockedPostDao()
        val entities = arrayOf(BlockedPostEntity(postId))
        val db = dao.database
        db.assertNotMainThread()
        db.beginTransaction()
        try {
            dao.writeAdapter.write(entities)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Kind 7 reads EnabledSensitive, and every other kind is treated as the tag store. An empty
     * table yields an empty list.
     */
    fun loadItems(): ArrayList<Any?> {
        when (kind) {
            7 -> {
                val dao = (database as AppEnabledSensitiveDatabase).getEnabledSensitiveDao()
                val query = SqlQuery.acquire(0, "SELECT * FROM EnabledSensitive")
                val db = dao.database
                db.assertNotMainThread()
                val cursor: Cursor = db.query(query, null)
                val list: ArrayList<Any?>
                try {
                    val idIndex = c_2.k(cursor, "id")
                    // The list is sized to the row count, so it never grows while rows are added.
                    list = ArrayList(cursor.count)
                    while (cursor.moveToNext()) {
                        val id = cursor.getInt(idIndex)
                        list.add(EnabledSensitiveEntity(id))
                    }
                } finally {
                    // The cursor is closed and the query released even if reading a row throws.
                    cursor.close()
                    query.release()
                }
                return list
            }
            else -> {
                val dao = (database as AppBlockedTagDatabase).getBlockedTagDao()
                val query = SqlQuery.acquire(0, "SELECT * FROM BlockedTag")
                val db = dao.database
                db.assertNotMainThread()
                val cursor: Cursor = db.query(query, null)
                val list: ArrayList<Any?>
                try {
                    val tagIndex = c_2.k(cursor, "tag")
                    list = ArrayList(cursor.count)
                    while (cursor.moveToNext()) {
                        // A NULL tag column becomes a null tag instead of failing in getString.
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

    override fun produce(): Any {
        // Static read done before the dependencies are gathered.
        FeedRepository.DEFAULT
        val dependencies = database as FeedDependencies
        val firstSource = dependencies.firstSource as FeedSource
        val parameters = dependencies.parameters as FeedParameters
        val listener = dependencies.listener as FeedListener
        val secondSource = dependencies.secondSource as FeedSource
        val thirdSource = dependencies.thirdSource as FeedSource
        val fourthSource = dependencies.fourthSource as FeedSource
        // Every dependency is cast up front, so a wrongly typed one throws before any
        // FeedRepository is built.
        val tagDao = dependencies.tagDao as BlockedTagDao
        return FeedRepository(firstSource, secondSource, thirdSource, fourthSource, parameters, listener, tagDao)
    }

    /**
     * An exception is checked before cancellation, so a failed task resumes with the wrapped
     * exception rather than cancelling.
     */
    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        val continuation = database as PendingContinuation
        if (exception == null) {
            if (task.isCanceled) {
                continuation.cancel(null)
            } else {
                continuation.resume(task.result)
            }
        } else {
            continuation.resume(d_2.l(exception))
        }
    }

    override fun r(error: Throwable) {
        val listener: zzdee = database as zzdhc
        val message = error.message
        synchronized(listener) {
            listener.A0(zzdhb(message))
        }
    }

    /**
     * Clearing and inserting run in two separate transactions. A reader between them can see an
     * empty table, and if the insert fails the table stays empty.
     */
    fun replaceTags(tags: ArrayList<BlockedTagEntity>) {
        val dao = (database as AppBlockedTagDatabase).getBlockedTagDao()
        val db = dao.database
        db.assertNotMainThread()
        val clearStatement: SharedStatement = dao.clearStatement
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
            // The shared clear statement is returned even when the delete transaction throws.
            clearStatement.release(statement)
        }
        val entities = tags.toTypedArray()
        val insertDb = dao.database
        insertDb.assertNotMainThread()
        insertDb.beginTransaction()
        try {
            dao.writeAdapter.write(entities)
            insertDb.setTransactionSuccessful()
        } finally {
            insertDb.endTransaction()
        }
    }
}
