package app.solvero.database.blockedsensitive;

import B7.d_2;

import J1.h_2;
import J1.n_2;

import android.content.Context;

import b2.DatabaseSchemaDelegate;

import adapters.EntityAdapter;
import adapters.InsertionAdapter;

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
    * Volatile so the unlocked null check sees the DAO only after all its fields are written.
    */
   public volatile EnabledSensitiveDao dao;

   @Override
   public final h_2 d() {
      HashMap map = new HashMap(0);
      HashMap map_2 = new HashMap(0);
      return new h_2(this, map, map_2, "EnabledSensitive");
   }

   @Override
   public final N1.b_2 e(J1.b_2 configuration) {
      // The DatabaseSchemaDelegate integer is 4 here; every database class uses a different one.
      n_2 openHelper = new n_2(configuration, new DatabaseSchemaDelegate(this, 4), "df0d3381e56069a62342a6d93361e659", "ede8cde5b239edf5bfe99b3cbfac497a");
      Context context = configuration.a;
      d_2 sqliteOpenHelper = new d_2(context, configuration.b, openHelper, false);
      return configuration.c.k(sqliteOpenHelper);
   }

   @Override
   public final List f(LinkedHashMap autoMigrationSpecs) {
      // The specs argument is never read, so an empty list is returned every time.
      return new ArrayList();
   }

   @Override
   public final Set h() {
      return new HashSet();
   }

   @Override
   public final Map i() {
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
            if (this.dao == null) {
               // Set every field before assigning this.dao. Publishing the DAO earlier would let
               // the unlocked check return it with null adapters.
               EnabledSensitiveDao newDao = new EnabledSensitiveDao();
               newDao.database = this;
               newDao.insertionAdapter = new InsertionAdapter(this, 10);
               newDao.deleteAdapter = new EntityAdapter(this, 17);
               newDao.clearAdapter = new EntityAdapter(this, 18);
               this.dao = newDao;
            }

            return dao;
         }
      }
   }
}
