package app.solvero.database.blockedtag;

import B7.d_2;

import J1.h_2;
import J1.n_2;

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
    * Volatile so the double-checked read outside the lock is safe to publish through.
    */
   public volatile BlockedTagDao dao;

   @Override
   public final h_2 d() {
      HashMap map = new HashMap(0);
      HashMap map_2 = new HashMap(0);
      return new h_2(this, map, map_2, "BlockedTag");
   }

   @Override
   public final N1.b_2 e(J1.b_2 configuration) {
      // This class passes 5 to DatabaseSchemaDelegate; each database class passes its own value.
      n_2 openHelper = new n_2(configuration, new DatabaseSchemaDelegate(this, 5), "37e2ff5616e1b97e056f0b204af75687", "024f24c2650d05ec1ee4490d07bb2594");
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
      map.put(BlockedTagDao.class, Collections.emptyList());
      return map;
   }

   @Override
   public final BlockedTagDao getBlockedTagDao() {
      if (dao != null) {
         return dao;
      } else {
         // The second null test under the lock keeps the DAO a single instance per database.
         synchronized (this) {
            if (this.dao == null) {
               this.dao = new BlockedTagDao(this);
            }

            return dao;
         }
      }
   }
}
