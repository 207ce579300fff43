package app.solvero.database.blockedpost;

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

import blockedpostdao.BlockedPostDao;

public final class AppBlockedPostDatabase_Impl extends AppBlockedPostDatabase {
   /**
    * Volatile so a thread skipping the lock still sees a completely constructed DAO.
    */
   public volatile BlockedPostDao dao;

   @Override
   public final h_2 d() {
      HashMap map = new HashMap(0);
      HashMap map_2 = new HashMap(0);
      return new h_2(this, map, map_2, "BlockedPost");
   }

   @Override
   public final N1.b_2 e(J1.b_2 configuration) {
      // The DatabaseSchemaDelegate integer is 3 for this class and differs in each database class.
      n_2 openHelper = new n_2(configuration, new DatabaseSchemaDelegate(this, 3), "ebf72d81284b7fbcb051b2ec9fdccc7e", "58b8fdfd12c06ac6df15a217d512612b");
      Context context = configuration.a;
      d_2 sqliteOpenHelper = new d_2(context, configuration.b, openHelper, false);
      return configuration.c.k(sqliteOpenHelper);
   }

   @Override
   public final List f(LinkedHashMap autoMigrationSpecs) {
      // The specs argument is never read, so the result is always empty.
      return new ArrayList();
   }

   @Override
   public final Set h() {
      return new HashSet();
   }

   @Override
   public final Map i() {
      HashMap map = new HashMap();
      map.put(BlockedPostDao.class, Collections.emptyList());
      return map;
   }

   @Override
   public final BlockedPostDao getBlockedPostDao() {
      if (dao != null) {
         return dao;
      } else {
         // Checked again inside the lock, so only the first caller constructs the DAO.
         synchronized (this) {
            if (this.dao == null) {
               this.dao = new BlockedPostDao(this);
            }

            return dao;
         }
      }
   }
}
