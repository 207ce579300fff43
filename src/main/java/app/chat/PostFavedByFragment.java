/*
 * Lists the users who faved an item, fetched through the cloud function getPostFavedBy with the
 * "p" argument as a parameter. BaseListFragment calls these overrides; results come back through
 * CallbackDispatcher kind 0 into onItemsLoaded. Rows are ChatUser objects built from each object's
 * "u" pointer and creation time, kept in items and guarded by lock, a list the adapter shares.
 */
package app.chat;

import app.solvero.adapters.TimeAgoAdapter;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.solvero.data.ChatUser;

import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PostFavedByFragment extends BaseListFragment {
   public ArrayList<ChatUser> items;
   public String cursor;
   public final Object lock = new Object();
   public TimeAgoAdapter adapter;

   /**
    * Gives the createdAt of the last row, or the current time when items is null or empty; with a
    * last row created at 1000 it returns 1000.
    */
   @Override
   public final long getCacheTime() {
      synchronized (this.lock) {
         return this.items == null || this.items.isEmpty() ? System.currentTimeMillis() : this.items.get(this.items.size() - 1).createdAt;
      }
   }

   /**
    * True only while no rows are held, so once any page has loaded this reports false.
    */
   @Override
   public final boolean hasMore() {
      return this.items == null || this.items.isEmpty();
   }

   @Override
   public final void initViews() {
      this.items = new ArrayList<>();
   }

   /**
    * Needs items from initViews and adapter from setupRecycler. Clears every row and announces the
    * removal from 0; with 7 rows held that is notifyItemRangeRemoved(0, 7).
    */
   @Override
   public final void onAdapterReady() {
      synchronized (this.lock) {
         int size = this.items.size();
         this.items.clear();
         this.adapter.notifyItemRangeRemoved(0, size);
      }
   }

   @Override
   public final void onItemsLoaded(List list) {
      // An empty page leaves refreshing set, while the spinner is always stopped.
      if (!list.isEmpty()) {
         this.refreshing.set(false);
      }

      this.setRefreshing2(false);
      ArrayList<ChatUser> loaded = new ArrayList<>(list.size());
      for (ParseObject object : (List<ParseObject>) list) {
         loaded.add(new ChatUser(object.getParseUser("u"), object.getCreatedAt().getTime()));
      }

      // New rows are appended under lock and announced from the old size, matching how
      // CallbackDispatcher fills FollowersFragment.
      synchronized (this.lock) {
         int size = this.items.size();
         this.items.addAll(loaded);
         this.adapter.notifyItemRangeInserted(size, loaded.size());
      }
   }

   @Override
   public final String getFunctionName() {
      return "getPostFavedBy";
   }

   @Override
   public final HashMap getExtraParams() {
      // "p" carries the value read from the arguments, null when absent, and "l" is always true.
      HashMap params = new HashMap();
      params.put("p", this.cursor);
      params.put("l", true);
      return params;
   }

   @Override
   public final void onViewCreated(View view, Bundle bundle) {
      if (this.getArguments() != null) {
         // The argument is read before super.onViewCreated runs, so cursor is already set when the base class
         // continues.
         this.cursor = this.getArguments().getString("p", null);
      }

      super.onViewCreated(view, bundle);
   }

   /**
    * Must run after initViews, because the adapter receives the items list itself; later changes
    * to items show up once the notify calls are made.
    */
   @Override
   public final void setupRecycler() {
      this.adapter = new TimeAgoAdapter(this.items, (base.HostActivity) this.requireActivity(), (RecyclerView) this.binding.recyclerView, 1);
      ((RecyclerView) this.binding.recyclerView).setAdapter(this.adapter);
   }
}
