/*
 * Room database for the single EnabledSensitive table. Its DAO is assembled here rather than
 * through a constructor: created empty, given this database plus one InsertAdapter and two
 * EntityAdapters, and only then published for reuse. RoomOpenHelper checks schema hashes on open
 * through the shared delegate, the invalidation tracker follows the same table, and no automatic
 * migrations or type converters are declared.
 */
package app.solvero.database.blockedsensitive;

import androidx.room.DatabaseConfiguration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import android.content.Context;

import b2.DatabaseSchemaDelegate;

import adapter.EntityAdapter;
import adapter.InsertAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import enabledsensitivedao.EnabledSensitiveDao;

public final class AppEnabledSensitiveDatabase_Impl extends AppEnabledSensitiveDatabase {
   /**
    * Written once under the lock, after the DAO's fields are filled in; volatile so the unlocked
    * first check never sees a half-built DAO.
    */
   public volatile EnabledSensitiveDao dao;

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      HashMap map = new HashMap(0);
      HashMap map_2 = new HashMap(0);
      // No shadow tables or views; only EnabledSensitive is tracked.
      return new InvalidationTracker(this, map, map_2, "EnabledSensitive");
   }

   @Override
   public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // This database passes 4 to the shared delegate; the strings are the identity and legacy
      // hashes compared with the stored schema.
      RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new DatabaseSchemaDelegate(this, 4), "df0d3381e56069a62342a6d93361e659", "ede8cde5b239edf5bfe99b3cbfac497a");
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
      map.put(EnabledSensitiveDao.class, Collections.emptyList());
      return map;
   }

   @Override
   public final EnabledSensitiveDao getEnabledSensitiveDao() {
      if (dao != null) {
         return dao;
      } else {
         synchronized (this) {
            // The second null check inside the lock keeps racing threads from building two DAOs.
            if (this.dao == null) {
               EnabledSensitiveDao newDao = new EnabledSensitiveDao();
               newDao.database = this;
               newDao.insertionAdapter = new InsertAdapter(this, 10);
               newDao.deleteAdapter = new EntityAdapter(this, 17);
               newDao.clearAdapter = new EntityAdapter(this, 18);
               // Published only after every field is set, so the volatile write makes database and
               // adapters visible together to threads taking the unlocked path.
               this.dao = newDao;
            }

            return dao;
         }
      }
   }

   @Override
   public final void clearAllTables() {
      // Removes every row but keeps the table, running directly on the writable database on the
      // calling thread.
      getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `EnabledSensitive`");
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
