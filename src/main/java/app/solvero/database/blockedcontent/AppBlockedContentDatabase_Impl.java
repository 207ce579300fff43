/*
 * Room database for the single BlockedContent table, handing out one lazily built
 * BlockedContentDao per instance. createOpenHelper joins RoomOpenHelper, which checks schema
 * hashes when the file opens, to the SQLite helper factory from the builder configuration. The
 * invalidation tracker watches the same table so observers learn of writes. No automatic
 * migrations or type converters are declared.
 */
package app.solvero.database.blockedcontent;

import androidx.room.DatabaseConfiguration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import android.content.Context;

import b2.DatabaseSchemaDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import blockedcontentdao.BlockedContentDao;

public final class AppBlockedContentDatabase_Impl extends AppBlockedContentDatabase {
   /**
    * Written only under the lock in getBlockedContentDao; volatile so the unlocked first check
    * sees a fully constructed DAO published by another thread.
    */
   public volatile BlockedContentDao dao;

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      HashMap map = new HashMap(0);
      HashMap map_2 = new HashMap(0);
      // The two empty maps mean no shadow tables and no views, so the tracker follows only the
      // BlockedContent table.
      return new InvalidationTracker(this, map, map_2, "BlockedContent");
   }

   @Override
   public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // Each database in this document passes its own integer to the shared delegate, this one 2;
      // the strings are the identity and legacy schema hashes RoomOpenHelper compares with those
      // stored in the file.
      RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new DatabaseSchemaDelegate(this, 2), "23293dc012d64f561e2330c31f00946a", "8fa842759327facbaacdf1b3a659667e");
      Context context = configuration.context;
      SupportSQLiteOpenHelper.Configuration sqliteOpenHelper = new SupportSQLiteOpenHelper.Configuration(context, configuration.name, openHelper, false, false);
      return configuration.sqliteOpenHelperFactory.create(sqliteOpenHelper);
   }

   @Override
   public final List getAutoMigrations(Map autoMigrationSpecs) {
      return new ArrayList();
   }

   @Override
   public final Set getRequiredAutoMigrationSpecs() {
      return new HashSet();
   }

   @Override
   public final Map getRequiredTypeConverters() {
      HashMap map = new HashMap();
      map.put(BlockedContentDao.class, Collections.emptyList());
      return map;
   }

   @Override
   public final BlockedContentDao getBlockedContentDao() {
      if (dao != null) {
         return dao;
      } else {
         synchronized (this) {
            // Rechecked inside the lock so two threads that both saw null at the first check still
            // create only one DAO.
            if (this.dao == null) {
               this.dao = new BlockedContentDao(this);
            }

            return dao;
         }
      }
   }

   @Override
   public final void clearAllTables() {
      getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `BlockedContent`");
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
