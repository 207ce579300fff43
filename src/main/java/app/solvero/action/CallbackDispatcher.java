/*
 * Routes swipe-refresh, text-entry, activity-result and preference-change callbacks to the
 * fragment or activity held in target, casting it to the type the kind expects. If the kind and
 * the target's type don't match, the cast throws ClassCastException. For text kinds 15, 16 and 18,
 * the entered text is sent to a ParseCloud function, and the reply goes to a CallbackDispatcher2
 * that also carries the text. Any other text kind adds a pending message to a ChatActivity.
 * Refresh kind 11 restarts a list fragment, and every other refresh kind clears and reloads a feed
 * fragment.
 */
package app.solvero.action;

import android.content.Intent;

import android.app.Activity;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.os.LocaleListCompat;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.solvero.PostsActivity;
import app.solvero.R;

import app.solvero.adapters.ItemAdapter;
import ads2.ParseHelper;
import app.comics.ComicsFragment;
import app.solvero.ChatActivity;
import app.solvero.data.MediaFile;
import data.Message;
import app.solvero.data.PostFeed;
import app.solvero.data.SpanItem;
import fragments.SettingsFragment;
import app.chat.BaseFeedFragment;
import app.chat.BaseListFragment;
import app.chat.CallbackDispatcher2;
import notifications.NotificationsFragment;
import app.solvero.search.ChatSearchFragment;
import app.solvero.search.ContentFilterFragment;
import app.solvero.search.UserListFragment;

import com.parse.ParseCloud;
import com.parse.ParseUser;

import java.util.HashMap;

import app.solvero.callbacks.DeferredActionRunnable;

import listeners.ChatStartListener;

import notifications.NotificationHelper;

// Shared implementation of many small listener and callback interfaces; "kind" selects which behaviour applies.
// The library parts R8 merged in here are kept in CallbackDispatcherLibrary, outside the build.
public final class CallbackDispatcher implements ChatStartListener, SwipeRefreshLayout.OnRefreshListener,
        ActivityResultCallback, Preference.OnPreferenceChangeListener {

    /**
     * The object every callback casts and acts on, whose required class depends on kind.
     */
    public final Object target;
    /**
     * Kinds handled in this class are 11, 13, 15 to 18 and 27; any other number falls to the
     * default branch of onRefresh and onTextEntered.
     */
    public final int kind;

    @Override
    public void onRefresh() {
        switch (this.kind) {
            case 11:
                BaseListFragment listFragment = (BaseListFragment) this.target;
                // Refreshes are throttled to one every three seconds.
                if (listFragment.lastRefreshTime <= System.currentTimeMillis()) {
                    // Stores the earliest time of the next allowed refresh, so a refresh at 10,000
                    // ms sets 13,000, and a pull at 12,000 only stops the spinner.
                    listFragment.lastRefreshTime = System.currentTimeMillis() + 3000;
                    listFragment.onAdapterReady();
                    listFragment.fetchData();
                } else {
                    ((SwipeRefreshLayout) listFragment.binding.contentLayout).setRefreshing(false);
                }
                break;
            default:
                // The default branch expects a BaseFeedFragment and uses loadStartMillis for the
                // same three-second window.
                BaseFeedFragment feedFragment = (BaseFeedFragment) this.target;
                if (feedFragment.loadStartMillis <= System.currentTimeMillis()) {
                    feedFragment.loadStartMillis = System.currentTimeMillis() + 3000;
                    feedFragment.dataSource = feedFragment.pagingHelper.getContentFlags();
                    feedFragment.adapter.releaseAllLoads();
                    synchronized (feedFragment.lock) {
                        // The count is read before clearing, so the removal notice covers exactly
                        // the rows that were dropped; with 20 items, positions 0 to 19 are
                        // reported removed.
                        int itemCount = feedFragment.feed.items.size();
                        PostFeed feed = feedFragment.feed;
                        feed.items.clear();
                        // Resetting the cursor to -1 and clearing the empty flag makes loadData
                        // start again instead of continuing the old page sequence.
                        feed.cursorTime = -1L;
                        feed.empty = false;
                        feedFragment.adapter.notifyItemRangeRemoved(0, itemCount);
                    }
                    // The reload is called after the lock is released.
                    feedFragment.loadData();
                } else {
                    ((SwipeRefreshLayout) feedFragment.binding.swipeRefresh).setRefreshing(false);
                }
                break;
        }
    }

    /** Kind 13: the language preference; the new value is handed to accept. */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Returning true tells the preference to keep the new value; this runs whatever the kind
        // is.
        accept(newValue);
        return true;
    }

    public void accept(Object obj) {
        Activity activity = (Activity) this.target;
        // obj must be a String of comma-separated language tags, and target must be an Activity,
        // or the casts fail.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags((String) obj));
        // The activity restarts even when the locales were unchanged.
        ActivityCompat.recreate(activity);
    }

    @Override
    public void onActivityResult(Object obj) {
        // Only kind 27 reacts; results for any other kind are ignored.
        switch (this.kind) {
            case 27:
                NotificationsFragment fragment = (NotificationsFragment) this.target;
                // A null result would throw while unboxing.
                boolean success = (Boolean) obj;
                fragment.getClass();
                if (success) {
                    ItemAdapter itemAdapter = fragment.adapter;
                    // With an adapter, the work is posted to the recycler view so it runs on the
                    // UI thread; without one, a leading SpanItem is removed directly under
                    // itemsLock.
                    if (itemAdapter != null) {
                        ((RecyclerView) itemAdapter.clickListener.binding.recyclerView).post(new DeferredActionRunnable(itemAdapter, 3));
                    } else {
                        synchronized (fragment.itemsLock) {
                            // The isEmpty check keeps get(0) from throwing on an empty list.
                            if (!fragment.items.isEmpty() && fragment.items.get(0) instanceof SpanItem) {
                                fragment.items.remove(0);
                            }
                        }
                    }
                } else {
                    // A false result shows the generic error text.
                    NotificationHelper.from(fragment.requireContext()).show(fragment.requireContext().getString(R.string.error_generic), false);
                }
                break;
        }
    }

    @Override
    public void onTextEntered(String str) {
        switch (this.kind) {
            case 15:
                BaseListFragment comics = (ComicsFragment) this.target;
                comics.setRefreshing2(true);
                HashMap comicParams = ParseHelper.newRequestParams();
                // The entered text is sent as the "f" parameter, and the reply is handled by
                // CallbackDispatcher2 kind 2.
                comicParams.put("f", str);
                ParseCloud.callFunctionInBackground("createComic", comicParams, new CallbackDispatcher2(comics, 2, str));
                break;
            case 16:
                ChatSearchFragment chatSearch = (ChatSearchFragment) this.target;
                // Search state is reset before the request: the query is stored, refreshing is
                // marked, and mode is set to -1 so the reply from kind 4 matches this query.
                chatSearch.query = str;
                chatSearch.refreshing.set(true);
                chatSearch.setRefreshing2(true);
                chatSearch.mode = -1;
                chatSearch.onAdapterReady();
                HashMap chatParams = ParseHelper.newRequestParams();
                chatParams.put("n", str);
                ParseCloud.callFunctionInBackground("searchChats", chatParams, new CallbackDispatcher2(chatSearch, 4, str));
                break;
            case 17:
                SettingsFragment filterFragment = (ContentFilterFragment) this.target;
                filterFragment.getClass();
                // Opens PostsActivity with the text as both the "f" and "b" extras and 9 as "e".
                filterFragment.startActivity(new Intent(filterFragment.getHostActivity(), PostsActivity.class).putExtra("f", str).putExtra("b", str).putExtra("e", 9));
                break;
            case 18:
                UserListFragment userList = (UserListFragment) this.target;
                userList.query = str;
                userList.refreshing.set(true);
                userList.setRefreshing2(true);
                // Same flow as chat search, with mode set through setMode and replies going to
                // kind 5.
                userList.setMode(-1);
                userList.onAdapterReady();
                HashMap userParams = ParseHelper.newRequestParams();
                userParams.put("n", str);
                ParseCloud.callFunctionInBackground("searchUsers", userParams, new CallbackDispatcher2(userList, 5, str));
                break;
            default:
                // The default kind shows the message locally: it has a null id and time -1 and is
                // marked pending, with no cloud call made here.
                ChatActivity conversation = (ChatActivity) this.target;
                conversation.getClass();
                ParseUser currentUser = ParseUser.getCurrentUser();
                Message message = new Message(null, -1L, currentUser, new MediaFile(), str, null, null);
                message.pending = true;
                // Inserting at 0 and notifying inside the same lock keeps the adapter's position
                // in step with the list.
                synchronized (conversation.messages) {
                    conversation.messages.add(0, message);
                    conversation.messageAdapter.notifyItemInserted(0);
                }
                break;
        }
    }

    /**
     * The target must match the class that kind casts it to.
     */
    public CallbackDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

}
