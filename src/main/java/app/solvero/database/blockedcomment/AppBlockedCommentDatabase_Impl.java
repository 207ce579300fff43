/*
 * Room implementation of the blocked-comment database. It builds the SQLite open helper around a
 * DatabaseSchemaDelegate and tracks changes to the single BlockedComment table. It declares no
 * auto-migrations and no type converters. It creates one BlockedCommentDao per database instance
 * on first request, wires it with its adapters, and reuses it afterwards.
 */
package app.solvero.database.blockedcomment;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import b2.DatabaseSchemaDelegate;

import adapter.EntityAdapter;
import adapter.InsertAdapter;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.BlockedCommentDao;

public final class AppBlockedCommentDatabase_Impl extends AppBlockedCommentDatabase {
    /**
     * Null until the first getBlockedCommentDao call. Being volatile means the unlocked read sees
     * a DAO only after it has been fully wired.
     */
    public volatile BlockedCommentDao _blockedCommentDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The two strings are the schema identity hashes that RoomOpenHelper checks when the
        // database file is opened.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new DatabaseSchemaDelegate(this, 1), "1999c39ebeb825bb69e904e770009153", "9afff974da1dbe1d73e6ec3f2181678f");
        // The two false arguments leave both the no-backup directory and data-loss recovery turned
        // off.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false);
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap _shadowTablesMap = new HashMap(0);
        final HashMap _viewTables = new HashMap(0);
        // No shadow tables or views, so observers are notified only for changes to BlockedComment.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[] {"BlockedComment"});
    }

    @Override
    public final List getAutoMigrations(Map linkedHashMap) {
        // Returns a new empty list on each call: this database has no auto-migrations.
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        final HashMap _typeConvertersMap = new HashMap();
        // Records that the DAO needs no type converters.
        _typeConvertersMap.put(BlockedCommentDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final BlockedCommentDao getBlockedCommentDao() {
        // Fast path: once the DAO exists, later calls return it without taking the lock.
        if (this._blockedCommentDao != null) {
            return this._blockedCommentDao;
        }
        BlockedCommentDao instance;
        synchronized (this) {
            // Checked again under the lock so that two threads racing past the fast path build
            // only one DAO. The field is assigned only after the DAO's database and adapters are
            // set.
            if (this._blockedCommentDao == null) {
                BlockedCommentDao blockedCommentDao = new BlockedCommentDao();
                blockedCommentDao.database = this;
                blockedCommentDao.insertAdapter = new InsertAdapter(this, 7);
                // Constructed without keeping a reference to it.
                new EntityAdapter(this, 11);
                blockedCommentDao.statement = new EntityAdapter(this, 12);
                this._blockedCommentDao = blockedCommentDao;
            }
            instance = this._blockedCommentDao;
        }
        return instance;
    }

    @Override
    public final void clearAllTables() {
        // Empties the table but keeps it and its schema.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `BlockedComment`");
    }

    // b2.DatabaseSchemaDelegate opens this database from outside Room's package; these three
    // reach the protected RoomDatabase members it uses.
    public final List getCallbacks() {
        return mCallbacks;
    }

    public final void setDatabase(SupportSQLiteDatabase db) {
        mDatabase = db;
    }

    @Override
    public final void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        super.internalInitInvalidationTracker(db);
    }
}
