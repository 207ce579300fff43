/*
 * Shows the user's chats newest first and keeps them current by polling the "getChats" cloud
 * function. initViews must run first, because it creates the loading flag and the messages list
 * that the adapter, merge and fetch code all use. scheduleFetch posts one fetchChats call a second
 * later, and the loading flag blocks further posts until cancelFetch clears it. onResume, refresh
 * and fetchEntries lead into scheduleFetch, while onPause cancels. Result maps given to
 * onItemsLoaded go to mergeMessages, which under LOCK updates, moves or inserts entries and sends
 * the matching adapter notices so the list and the RecyclerView stay in step.
 */
package app.chats;

import ads2.ParseHelper;

import app.chat.BaseListFragment;
import app.chat.CallbackDispatcher;
import app.chat.NotificationListener;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.parse.ParseCloud;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.solvero.adapters.ChatListAdapterBase;

import app.solvero.data.Chat;
import app.solvero.data.ChatMember;
import app.solvero.data.ChatUser;
import app.solvero.data.Message;
import app.solvero.data.UserChat;

public class ChatListFragment extends BaseListFragment implements NotificationListener {
    // Guards changes to the chat list while results are merged.
    public static final Object LOCK = new Object();
    /**
     * Set in setupRecycler and built over the same messages list, so every change to that list
     * must be followed by a notice to it.
     */
    public ChatListAdapterBase adapter;
    /**
     * Entries ordered by descending chat timestamp; created in initViews, which must run before
     * setupRecycler hands this list to the adapter.
     */
    public ArrayList<ChatMember> messages;
    public Handler handler;
    /**
     * True from the moment scheduleFetch posts a fetch until cancelFetch; compareAndSet keeps a
     * second scheduleFetch from posting another.
     */
    public AtomicBoolean loading;
    /**
     * Millisecond time of the previous request, sent as "d"; -1 before any request or after a
     * reset.
     */
    public long lastUpdate = -1L;

    @Override
    public final void onItemsLoaded(List list) {
        this.mergeMessages(list, false);
    }

    @Override
    public final void onAdapterReady() {
        // The size is read before clear, because after clearing it would be 0 and the removal
        // notice would cover no rows.
        int size = messages.size();
        messages.clear();
        adapter.notifyItemRangeRemoved(0, size);
    }

    @Override
    public final void setupRecycler() {
        ChatListAdapterBase chatAdapter = new ChatListAdapterBase(getContext(), this.messages, 0);
        this.adapter = chatAdapter;
        ((RecyclerView)this.binding.recyclerView).setAdapter(chatAdapter);
        // Turning off change animations makes the notifyItemChanged calls from a merge redraw the
        // row in place rather than cross-fading it.
        RecyclerView.ItemAnimator itemAnimator = ((RecyclerView)this.binding.recyclerView).getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator)itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    // Position of the first chat not newer than the given one, or -1 to append.
    public final int findInsertIndex(ChatMember message) {
        Chat chat = message.chat;
        if (chat != null) {
            long timestamp = chat.timestamp;
            for (int i = 0; i < this.messages.size(); ++i) {
                Chat chat1 = ((ChatMember)this.messages.get(i)).chat;
                // Entries without a chat are skipped, and the first entry whose timestamp is at or
                // below the given one wins, so ties go ahead of existing entries; e.g. timestamps
                // 50, 40, 30 with a new 45 give 1, and a new 10 gives -1, which means append.
                if (chat1 == null || chat1.timestamp > timestamp) continue;
                return i;
            }
        }
        return -1;
    }

    public final void mergeMessages(List<Map> items, boolean isNewBatch) {
        items.size();
        // Only a later batch (isNewBatch false) of more than 10 items clears the refreshing flag;
        // the second indicator is turned off for every batch.
        if (!isNewBatch && !items.isEmpty() && items.size() > 10) {
            this.refreshing.set(false);
        }
        this.setRefreshing2(false);
        // LOCK is static, so all instances of this fragment run their merges one at a time on the
        // same monitor.
        synchronized (LOCK) {
            int index;
            // Map keys: "c" the chat object, "u" a user attached to type 0 chats, "m" the last
            // message, "n" the unread count (default 0), "o" the selected flag (default false).
            for (Map map : items) {
                ChatMember logger2 = ChatMember.fromObject((ParseObject)map.get("c"));
                // Maps whose chat object yields null from fromObject are skipped.
                if (logger2 != null) {
                    // Matching relies on ChatMember equality; a hit updates the stored entry, and
                    // a miss inserts a new one.
                    index = this.messages.indexOf(logger2);
                    if (index >= 0) {
                        ChatMember logger3 = (ChatMember)this.messages.get(index);
                        Chat chat = logger2.chat;
                        if (chat != null && chat.type == 0) {
                            ParseUser parseUser = (ParseUser)map.get("u");
                            if (parseUser != null) {
                                ((UserChat)logger2.chat).user = new ChatUser(parseUser);
                            }
                        }
                        // The fresh entry is filled in before isDifferent, so it carries the same
                        // fields as the stored one when they are compared.
                        logger2.lastMessage = Message.fromObject((ParseObject)map.get("m"));
                        if (logger2.chat != null) {
                            int n = (Integer)map.getOrDefault("n", 0);
                            boolean bl = (Boolean)map.getOrDefault("o", false);
                            logger2.chat.unreadCount = n;
                            logger2.chat.selected = bl;
                        }
                        // Unchanged entries get no adapter notice and keep their position.
                        if (!logger3.isDifferent(logger2)) continue;
                        logger3.toString();
                        logger2.toString();
                        Chat chat2 = logger2.chat;
                        if (chat2 != null && chat2.type == 0) {
                            ParseUser user = (ParseUser)map.get("u");
                            if (user != null) {
                                ((UserChat)logger2.chat).user = new ChatUser(user);
                            }
                        }
                        // Fields are copied into the stored object rather than replacing it, so
                        // the instance in the list and the adapter's reference stay the same.
                        logger3.updatedAt = logger2.updatedAt;
                        logger3.chat = logger2.chat;
                        logger3.lastMessage = Message.fromObject((ParseObject)map.get("m"));
                        if (logger3.chat != null) {
                            int unreadCount = (Integer)map.getOrDefault("n", 0);
                            boolean selected = (Boolean)map.getOrDefault("o", false);
                            logger3.chat.unreadCount = unreadCount;
                            logger3.chat.selected = selected;
                        }
                        // The stored entry is still in the list here, so when its chat is non-null
                        // the scan stops at index at the latest, and the entry only stays put or
                        // moves toward the front. Removing it first leaves earlier positions
                        // unchanged, so insertIndex stays valid; e.g. a list of 50, 40, 30 whose
                        // entry at index 2 is updated to 45 gives insertIndex 1, a move from 2 to
                        // 1.
                        int insertIndex = this.findInsertIndex(logger3);
                        if (insertIndex == index) {
                            adapter.notifyItemChanged(insertIndex);
                        } else {
                            this.messages.remove(index);
                            if (insertIndex >= 0) {
                                this.messages.add(insertIndex, logger3);
                                adapter.notifyItemMoved(index, insertIndex);
                            } else {
                                this.messages.add(logger3);
                                adapter.notifyItemMoved(index, this.messages.size() - 1);
                                this.messages.size();
                            }
                        }
                    } else {
                        Chat chat4 = logger2.chat;
                        if (chat4 != null && chat4.type == 0) {
                            ParseUser parseUser5 = (ParseUser)map.get("u");
                            if (parseUser5 != null) {
                                ((UserChat)logger2.chat).user = new ChatUser(parseUser5);
                            }
                        }

                        logger2.lastMessage = Message.fromObject((ParseObject)map.get("m"));
                        if (logger2.chat != null) {
                            int n = (Integer)map.getOrDefault("n", 0);
                            boolean bl = (Boolean)map.getOrDefault("o", false);
                            logger2.chat.unreadCount = n;
                            logger2.chat.selected = bl;
                        }

                        // New entries go at their timestamp position, or at the end when every
                        // existing entry is newer or the chat is null.
                        index = this.findInsertIndex(logger2);
                        if (index >= 0) {
                            this.messages.add(index, logger2);
                            adapter.notifyItemInserted(index);
                        } else {
                            this.messages.add(logger2);
                            adapter.notifyItemInserted(this.messages.size() - 1);
                        }
                    }
                }
            }
        }
        // An error from a string resource is shown only when both the list and this batch are
        // empty; otherwise any error is hidden.
        if (this.messages.isEmpty() && items.isEmpty()) {
            this.showError(this.getString(2131951980));
        } else {
            this.hideError();
        }
    }

    @Override
    public final boolean hasMore() {
        ArrayList<ChatMember> users = this.messages;
        return users == null || users.isEmpty();
    }

    public final void scheduleFetch() {
        // When logged out, any pending fetch is cancelled and nothing is scheduled.
        if (ParseHelper.isLoggedOut()) {
            this.cancelFetch();
            return;
        }
        if (this.loading.compareAndSet(false, true)) {
            // Resetting lastUpdate makes the delayed fetch send -1 as "d".
            this.lastUpdate = -1L;
            // A new Handler is made on each schedule; cancelFetch clears only the one held in this
            // field.
            this.handler = new Handler();
            this.handler.postDelayed(this::fetchChats, 1000);
        }
    }

    public final void cancelFetch() {
        Handler handler = this.handler;
        if (handler != null) {
            // A null token removes every pending callback on this handler, including a posted
            // fetchChats.
            handler.removeCallbacksAndMessages(null);
        }
        AtomicBoolean loading = this.loading;
        if (loading != null) {
            loading.set(false);
        }
        this.lastUpdate = -1L;
    }

    public final void fetchChats() {
        HashMap params = ParseHelper.newRequestParams();
        // "d" carries the time of the previous request, and lastUpdate is then set to now, so each
        // call is relative to the one before it.
        params.put("d", this.lastUpdate);
        params.put("u", true);
        this.lastUpdate = System.currentTimeMillis();
        ParseCloud.callFunctionInBackground("getChats", params, new CallbackDispatcher(this, 3));
    }

    public final void fetchEntries(boolean push) {
        // A true push stops polling, and false starts it.
        if (push) {
            this.cancelFetch();
        } else {
            this.scheduleFetch();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // With the list already filled, a fetch runs at once with the indicator on, before polling
        // is scheduled.
        if (this.adapter != null && !this.messages.isEmpty()) {
            this.setRefreshing2(true);
            this.fetchChats();
        }
        this.scheduleFetch();
    }

    @Override
    public final void onPause() {
        // Pending fetches are removed before the pause; a request already sent is not stopped
        // here.
        this.cancelFetch();
        super.onPause();
    }

    @Override
    public final void refresh() {
        this.scheduleFetch();
    }

    @Override
    public final void initViews() {
        this.cancelFetch();
        // A fresh flag and list; setupRecycler must run after this so the adapter gets this list.
        this.loading = new AtomicBoolean(false);
        this.messages = new ArrayList();
    }

    // Oldest update time among the loaded chats, or -1 when there are none.
    @Override
    public final long getCacheTime() {
        long l = -1L;
        ArrayList<ChatMember> messages = this.messages;
        Iterator<ChatMember> iterator = messages.iterator();
        while (iterator.hasNext()) {
            ChatMember message = iterator.next();
            // A negative l means no value yet, so the first entry always sets it; e.g. updatedAt
            // values 300, 100, 200 give 100.
            if (l < 0L || message.updatedAt < l) {
                l = message.updatedAt;
            }
        }

        return l;
    }

    @Override
    public final String getFunctionName() {
        return "getChats";
    }

}
