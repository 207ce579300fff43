package app.solvero.database.blockedcontent;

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

import blockedcontentdao.BlockedContentDao;

public final class AppBlockedContentDatabase_Impl extends AppBlockedContentDatabase {
   /**
    * Volatile so the unlocked read in getBlockedContentDao sees a DAO fully built by another
    * thread.
    */
   public volatile BlockedContentDao dao;

   @Override
   public final h_2 d() {
      HashMap map = new HashMap(0);
      HashMap map_2 = new HashMap(0);
      return new h_2(this, map, map_2, "BlockedContent");
   }

   @Override
   public final N1.b_2 e(J1.b_2 configuration) {
      // Each database class passes its own integer to DatabaseSchemaDelegate, which is 2 here.
      n_2 openHelper = new n_2(configuration, new DatabaseSchemaDelegate(this, 2), "23293dc012d64f561e2330c31f00946a", "8fa842759327facbaacdf1b3a659667e");
      Context context = configuration.a;
      d_2 sqliteOpenHelper = new d_2(context, configuration.b, openHelper, false);
      return configuration.c.k(sqliteOpenHelper);
   }

   @Override
   public final List f(LinkedHashMap autoMigrationSpecs) {
      // Ignores the specs and returns a new empty list on every call.
      return new ArrayList();
   }

   @Override
   public final Set h() {
      return new HashSet();
   }

   @Override
   public final Map i() {
      HashMap map = new HashMap();
      map.put(BlockedContentDao.class, Collections.emptyList());
      return map;
   }

   @Override
   public final BlockedContentDao getBlockedContentDao() {
      if (dao != null) {
         return dao;
      } else {
         // Re-test under the lock so two racing threads never create two DAOs.
         synchronized (this) {
            if (this.dao == null) {
               this.dao = new BlockedContentDao(this);
            }

            return dao;
         }
      }
   }
}
