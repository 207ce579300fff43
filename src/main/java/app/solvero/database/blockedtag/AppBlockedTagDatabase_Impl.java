/*
 * Room database for the single BlockedTag table, exposing one BlockedTagDao that is built on first
 * use and then shared. createOpenHelper hands a RoomOpenHelper, backed by the shared schema
 * delegate, to the SQLite helper factory from the builder configuration. The invalidation tracker
 * follows BlockedTag, and no automatic migrations or type converters are declared.
 */
package app.solvero.database.blockedtag;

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

import blockedtagdao.BlockedTagDao;

public final class AppBlockedTagDatabase_Impl extends AppBlockedTagDatabase {
   /**
    * Volatile and set only under the lock, so the fast unlocked read returns either null or a
    * complete DAO.
    */
   public volatile BlockedTagDao dao;

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      HashMap map = new HashMap(0);
      HashMap map_2 = new HashMap(0);
      // Empty shadow-table and view maps leave BlockedTag as the only tracked table.
      return new InvalidationTracker(this, map, map_2, "BlockedTag");
   }

   @Override
   public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // This database passes 5 to the shared delegate; the strings are the identity and legacy
      // schema hashes checked on open.
      RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new DatabaseSchemaDelegate(this, 5), "37e2ff5616e1b97e056f0b204af75687", "024f24c2650d05ec1ee4490d07bb2594");
      Context context = configuration.context;
      SupportSQLiteOpenHelper.Configuration sqliteOpenHelper = new SupportSQLiteOpenHelper.Configuration(context, configuration.name, openHelper, false, false);
      // The factory comes from the builder configuration, so the caller chooses the SQLite helper
      // implementation.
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
      map.put(BlockedTagDao.class, Collections.emptyList());
      return map;
   }

   @Override
   public final BlockedTagDao getBlockedTagDao() {
      if (dao != null) {
         return dao;
      } else {
         synchronized (this) {
            // Checked again under the lock so concurrent first callers still share one DAO.
            if (this.dao == null) {
               this.dao = new BlockedTagDao(this);
            }

            return dao;
         }
      }
   }

   @Override
   public final void clearAllTables() {
      // Deletes all rows without dropping the table.
      getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `BlockedTag`");
   }

   // b2.DatabaseSchemaDelegate opens this database from outside Room's package; these three
   // reach the protected RoomDatabase members it uses.
   public final List getCallbacks() {
      return mCallbacks;
   }

   public final void setDatabase(SupportSQLiteDatabase db) {
      // Replaces the database handle RoomDatabase holds.
      mDatabase = db;
   }

   @Override
   public final void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
      super.internalInitInvalidationTracker(db);
   }
}
