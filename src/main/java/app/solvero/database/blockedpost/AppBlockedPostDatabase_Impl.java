/*
 * Room database for the single BlockedPost table, with one BlockedPostDao created on first request
 * and reused afterwards. Opening goes through RoomOpenHelper and the shared
 * DatabaseSchemaDelegate, and the resulting helper comes from the factory named in the builder
 * configuration. The invalidation tracker watches BlockedPost, and the database declares no
 * automatic migrations or type converters.
 */
package app.solvero.database.blockedpost;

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

import blockedpostdao.BlockedPostDao;

public final class AppBlockedPostDatabase_Impl extends AppBlockedPostDatabase {
   /**
    * Set once under the lock; volatile makes the unlocked read in getBlockedPostDao safe to return
    * a DAO built on another thread.
    */
   public volatile BlockedPostDao dao;

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      HashMap map = new HashMap(0);
      HashMap map_2 = new HashMap(0);
      // Empty shadow-table and view maps: only writes to BlockedPost notify observers.
      return new InvalidationTracker(this, map, map_2, "BlockedPost");
   }

   @Override
   public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // This database passes 3 to the shared delegate; the two strings are the schema identity and
      // legacy hashes RoomOpenHelper checks on open.
      RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new DatabaseSchemaDelegate(this, 3), "ebf72d81284b7fbcb051b2ec9fdccc7e", "58b8fdfd12c06ac6df15a217d512612b");
      Context context = configuration.context;
      // The two false flags keep the file in the normal database directory and refuse data-losing
      // recovery from corruption.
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
      map.put(BlockedPostDao.class, Collections.emptyList());
      return map;
   }

   @Override
   public final BlockedPostDao getBlockedPostDao() {
      if (dao != null) {
         return dao;
      } else {
         synchronized (this) {
            if (this.dao == null) {
               // Only the first caller past the second null check builds the DAO; later callers
               // get the same instance.
               this.dao = new BlockedPostDao(this);
            }

            return dao;
         }
      }
   }

   @Override
   public final void clearAllTables() {
      getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `BlockedPost`");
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
