/*
 * Shared base for feed screens. inflateLayout records the content type and creates an empty
 * PostFeed and the view binding. onViewCreated then restores or seeds the feed through the view
 * model, wires a PostAdapter2 and a layout manager into the recycler view, and calls loadData when
 * the feed has no items. Subclasses supply loading, paging and refresh, and can fetch through
 * callCloudFunction, which adds the feed cursor time and the data source flags to each request.
 * removeBlockedItems filters a list in place against the local blocked-post, blocked-tag,
 * blocked-content and sensitive stores, and the lifecycle hooks cancel or release the adapter's
 * loads.
 */
package app.chat;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dispatch.SwitchTask;
import app.solvero.R;
import app.solvero.adapters.PostAdapter2;
import app.solvero.callbacks.LauncherFragment;
import app.solvero.data.FeedEntry;
import app.solvero.data.PostFeed;
import app.solvero.db.BlockedItemsStore;
import app.solvero.database.blockedcontent.AppBlockedContentDatabase;
import app.solvero.database.blockedpost.AppBlockedPostDatabase;
import app.solvero.database.blockedtag.AppBlockedTagDatabase;

import ads2.AdManager;
import ads2.ContentFlags;
import ads2.ParseHelper;

import blockedcontentdao.BlockedContentDao;
import blockedcontent.BlockedContentEntity;
import blockedpostdao.BlockedPostDao;
import posts.BlockedPostEntity;
import blockedtagdao.BlockedTagDao;
import tags.BlockedTagEntity;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.parse.ParseCloud;

import app.binding.FeedScreenBinding;
import viewutil.ViewFinder;
import app.solvero.action.CallbackDispatcher;
import androidx.core.content.res.ResourcesCompat;
import util.ActivityUtils;
import store.ChatPushStore;
import base.HostActivity;
import viewmodel.FeedViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseFeedFragment extends LauncherFragment implements ListItemsProvider {
    public LinearLayoutManager layoutManager;
    /**
     * Replaced with a new instance on each onViewCreated: true when the feed had no items at that
     * point, false otherwise.
     */
    public AtomicBoolean emptyState;
    /**
     * Stamped in onViewCreated just before the decision whether to start the first load.
     */
    public long loadStartMillis;
    /**
     * Comes from pagingHelper in onViewCreated, so it stays null until then; its flags go out as
     * "r" on every cloud call.
     */
    public ContentFlags dataSource;
    public FeedScreenBinding binding;
    /**
     * Set by inflateLayout; the value 70 makes onViewCreated skip the scroll listener.
     */
    public int contentType;
    public FeedViewModel viewModel;
    public PostAdapter2 adapter;
    /**
     * Created empty by inflateLayout and swapped for the view model's copy on restore; the same
     * object is handed to the adapter.
     */
    public PostFeed feed;
    public ChatPushStore pagingHelper;

    /**
     * Passed to the adapter so both can synchronize on one shared monitor.
     */
    public final Object lock = new Object();

    /**
     * Mutates feedEntries2 in place and runs blocking database reads on the calling thread.
     */
    public static void removeBlockedItems(final HostActivity activity, final ArrayList<FeedEntry> feedEntries2) {

        // Duplicates are kept, so the IN lists may repeat values. For example, entries labelled
        // "a" and "b" whose one post has tags ["x","y"] yield two post ids and two tags.
        final ArrayList<String> postIds = new ArrayList<>();
        final ArrayList<String> tags = new ArrayList<>();
        for (FeedEntry append : feedEntries2) {
            if (append.getLabel()!=null) {
                postIds.add(append.getLabel());
            }
            if (append.post!=null) {
                tags.addAll(append.post.tags);
            }
        }

        // Creates the shared store on first use; later calls reuse the cached instance.
        if (BlockedItemsStore.cachedInstance ==null) {
            BlockedItemsStore.cachedInstance = new BlockedItemsStore(activity,5);
        }
        final BlockedPostDao postDao = ((AppBlockedPostDatabase) BlockedItemsStore.cachedInstance.database).getBlockedPostDao();
        final StringBuilder postQuery = new StringBuilder();
        postQuery.append("SELECT * FROM BlockedPost WHERE postId IN (");
        final int postCount = postIds.size();
        // Writes one "?" per id, comma-separated, so three ids give "... IN (?,?,?)".
        StringUtil.appendPlaceholders(postQuery, postCount);
        // The pooled statement is sized for postCount arguments and must be released, which the
        // finally block does.
        final RoomSQLiteQuery postStatement = RoomSQLiteQuery.acquire(postQuery.append(")").toString(), postCount);
        // Both counters start at 1 because SQLite bind indexes are 1-based; tagIndex is only used
        // for the tag query further down.
        int tagIndex = 1;
        int postIndex = 1;
        for (String postId : postIds) {
            if (postId == null) {
                postStatement.bindNull(postIndex);
            } else {
                postStatement.bindString(postIndex, postId);
            }
            postIndex++;
        }
        final RoomDatabase postDb = postDao.database;
        postDb.assertNotSuspendingTransaction();
        final Cursor postCursor = postDb.query(postStatement, null);
        final ArrayList<BlockedPostEntity> blockedPosts;
        try {
            // column index of "postId", throws if missing
            final int column = CursorUtil.getColumnIndexOrThrow(postCursor, "postId");
            // Presized to the row count, so the list never grows while rows are read.
            blockedPosts = new ArrayList<>(postCursor.getCount());
            while (postCursor.moveToNext()) {
                final String postId = postCursor.isNull(column) ? null : postCursor.getString(column);
                blockedPosts.add(new BlockedPostEntity(postId));
            }
        } finally {
            postCursor.close();
            // The cursor is closed first, then the statement goes back to the pool, even if
            // reading threw.
            postStatement.release();
        }
        // Makes one removeIf pass over the list per blocked post, so the cost grows with entries
        // times blocked posts.
        for (BlockedPostEntity blockedPostEntity: blockedPosts) {
            feedEntries2.removeIf(new ItemMatcher(blockedPostEntity, 0));
        }

        final BlockedTagDao tagDao = ((AppBlockedTagDatabase) BlockedItemsStore.getTagStore(activity).database).getBlockedTagDao();
        final StringBuilder tagQuery = new StringBuilder();
        tagQuery.append("SELECT * FROM BlockedTag WHERE tag IN (");
        // The tag query repeats the post pattern: one placeholder per collected tag, with null
        // tags bound as SQL NULL.
        final int tagCount = tags.size();
        StringUtil.appendPlaceholders(tagQuery, tagCount);
        final RoomSQLiteQuery tagStatement = RoomSQLiteQuery.acquire(tagQuery.append(")").toString(), tagCount);
        for (String tag : tags) {
            if (tag == null) {
                tagStatement.bindNull(tagIndex);
            } else {
                tagStatement.bindString(tagIndex, tag);
            }
            tagIndex++;
        }
        final RoomDatabase tagDb = tagDao.database;
        tagDb.assertNotSuspendingTransaction();
        final Cursor tagCursor = tagDb.query(tagStatement, null);
        final ArrayList<BlockedTagEntity> blockedTags;
        try {
            final int column = CursorUtil.getColumnIndexOrThrow(tagCursor, "tag");
            blockedTags = new ArrayList<>(tagCursor.getCount());
            while (tagCursor.moveToNext()) {
                final String tag = tagCursor.isNull(column) ? null : tagCursor.getString(column);
                blockedTags.add(new BlockedTagEntity(tag));
            }
        } finally {
            tagCursor.close();
            tagStatement.release();
        }

        final BlockedContentDao contentDao = ((AppBlockedContentDatabase) BlockedItemsStore.getContentStore(activity).database).getBlockedContentDao();
        // Takes no arguments and loads every BlockedContent row, whatever the entries contain.
        final RoomSQLiteQuery contentStatement = RoomSQLiteQuery.acquire("SELECT * FROM BlockedContent", 0);
        final RoomDatabase contentDb = contentDao.database;
        contentDb.assertNotSuspendingTransaction();
        final Cursor contentCursor = contentDb.query(contentStatement, null);
        final ArrayList<BlockedContentEntity> blockedContent;
        try {
            final int column = CursorUtil.getColumnIndexOrThrow(contentCursor, "normalId");
            blockedContent = new ArrayList<>(contentCursor.getCount());
            while (contentCursor.moveToNext()) {
                final int normalId = contentCursor.getInt(column);
                blockedContent.add(new BlockedContentEntity(normalId));
            }
        } finally {
            contentCursor.close();
            contentStatement.release();
        }

        final ArrayList sensitiveItems = BlockedItemsStore.getSensitiveStore(activity).loadItems();
        // Unlike the post check, this step does not use removeIf; each remaining entry is passed
        // to ItemFilterConsumer together with the blocked tags, the blocked content and the
        // sensitive items.
        feedEntries2.forEach(new ItemFilterConsumer(blockedTags,blockedContent,sensitiveItems));

    }
    /**
     * Does nothing unless both the fragment and its activity pass the isAlive check; otherwise it
     * starts a SwitchTask (mode 14) with the entries and the activity on a new thread.
     */
    public final void filterBlockedAsync(final ArrayList<FeedEntry> feedEntries2) {
        final HostActivity activity = (HostActivity) this.getActivity();
        if (ActivityUtils.isAlive(this) && ActivityUtils.isAlive(activity)) {
            new Thread(new SwitchTask(this,feedEntries2,activity,14)).start();
        }
    }

    /**
     * Only null hides the header; any non-null string, even an empty one, is shown.
     */
    public void setHeaderText(final String headerText) {
        if (headerText!=null) {
            binding.headerText.setText(headerText);
            binding.headerText.setVisibility(View.VISIBLE);
        }else{
            binding.headerText.setVisibility(View.GONE);
        }
    }

    /**
     * The loaded ad is destroyed before its loader, and then pending adapter loads are released.
     */
    @Override
    public final void onDestroyView() {
        if (this.adapter != null) {
            final AdManager contentFilter = this.adapter.contentFilter;
            if (contentFilter != null) {
                final MaxNativeAdLoader nativeAdLoader = contentFilter.nativeAdLoader;
                if (nativeAdLoader != null) {
                    final MaxAd ad = contentFilter.ad;
                    if (ad != null) {
                        nativeAdLoader.destroy(ad);
                    }
                    contentFilter.nativeAdLoader.destroy();
                }
            }
            // Runs after the ad cleanup and before super, while the adapter is still reachable
            // from this fragment.
            this.adapter.releaseAllLoads();
        }
        super.onDestroyView();
    }

    /**
     * Only a true hint has an effect, cancelling the adapter's pending loads; false leaves them
     * running.
     */
    @Override
    public final void setUserVisibleHint(final boolean b) {
        if (b&& this.adapter !=null) {
            this.adapter.cancelAllLoads();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.adapter !=null) {
            this.adapter.cancelAllLoads();
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        // Scoped to this fragment, so feedData and scrollPosition outlive view recreation.
        this.viewModel = new ViewModelProvider(this).get(FeedViewModel.class);
        binding.loadingAnimation.setVisibility(View.INVISIBLE);
        // The store created here also supplies the ContentFlags that become dataSource.
        this.pagingHelper = new ChatPushStore(this.requireContext(), 6);
        this.dataSource = this.pagingHelper.getContentFlags();
        binding.loadingAnimation.addAnimatorListener(new AnimationEndListener(this));
        // On a first creation, or when the view model holds no feed, the fresh empty feed is
        // stored. Otherwise the stored feed replaces it before the adapter is built, so restored
        // items are shown.
        if (savedInstanceState==null || viewModel.feedData.getValue()==null) {
            viewModel.feedData.setValue(feed);
        }else{
            feed = (PostFeed) viewModel.feedData.getValue();
            int k = viewModel.scrollPosition;
        }

        // The adapter gets the feed, this fragment as ListItemsProvider, the paging store, the
        // recycler view and the shared lock.
        PostAdapter2 arrayListAdapter = this.adapter = new PostAdapter2((HostActivity) this.requireActivity(), this.feed, this,pagingHelper,binding.recyclerView,lock);
        binding.recyclerView.setAdapter(arrayListAdapter);
        layoutManager = new LinearLayoutManager(this.requireContext());
        binding.recyclerView.setLayoutManager(this.layoutManager);

        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                binding.recyclerView.getContext(), layoutManager.getOrientation());
        final Resources resources = this.getResources();
        final Drawable drawable3 = ResourcesCompat.getDrawable(resources, 2131231063, null);
        // Fails fast when the divider drawable is missing rather than adding a decoration without
        // it.
        if (drawable3 == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        dividerItemDecoration.setDrawable(drawable3);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        // Content type 70 gets no scroll listener, so scrolling triggers nothing for it.
        if (this.contentType != 70) {
            binding.recyclerView.addOnScrollListener(new ScrollListener(this,0));
        }
        // A restored screen returns to the saved position. A new one scrolls to the first entry
        // whose label equals getTargetId, and the base getTargetId returns null, so no scroll
        // happens.
        if (savedInstanceState != null) {
            binding.recyclerView.scrollToPosition(this.viewModel.scrollPosition);
        } else {
            String targetScrollItemId = getTargetId();
            if (targetScrollItemId != null) {
                // Use a for loop to iterate over the items in the feedEntries list.
                for (int i = 0; i < this.feed.items.size(); i++) {
                    // Get the item at the current index.
                    FeedEntry item = (FeedEntry) this.feed.items.get(i);
                    // Check if the item's label matches the target id.
                    if (item.getLabel()!=null && item.getLabel().equals(targetScrollItemId) ) {
                        // Scroll to the position of the item in the RecyclerView.
                        binding.recyclerView.scrollToPosition(i);
                        // Exit the loop once the item is found.
                        break;
                    }
                }
            }
        }

        this.loadStartMillis = System.currentTimeMillis();
        // An empty feed shows the refresh spinner and starts loadData; a restored, non-empty feed
        // skips loading.
        if (this.feed.items.isEmpty()) {
            this.emptyState = new AtomicBoolean(true);
            binding.swipeRefresh.setRefreshing(true);
            this.loadData();
        } else {
            this.emptyState = new AtomicBoolean(false);
            binding.swipeRefresh.setRefreshing(false);
        }
        binding.swipeRefresh.setColorSchemeResources(R.color.material_blue_grey_50,R.color.dark_blue_grey,R.color.blue_gray,R.color.grey_capture_80);
        // Pull-to-refresh goes through CallbackDispatcher in mode 12.
        binding.swipeRefresh.setOnRefreshListener(new CallbackDispatcher(this,12));
        Objects.toString(savedInstanceState);

        // set padding
        Context context = this.requireContext();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Screen width in dp, rounded. For example, 2560 px at density 2.0 gives 1280.5 + 0.5,
        // cast to 1280.
        int unitDip = (int) ((displayMetrics.widthPixels / context.getResources().getDisplayMetrics().density)+0.5f);

        // Calculate padding
        int unitPadding = 0;
        // In landscape the padding is (width − height) / 2.2 px; 2560×1600 gives 960 / 2.2 =
        // 436.36, cast to 436 px per side. In portrait, 1280 dp falls in the 1200 band and gets
        // 300 dp; 800–999 dp gets 100 dp, and below 800 dp gets none.
        if (ViewFinder.isLandscape(context)) {
            unitPadding = (int) (( displayMetrics.widthPixels - displayMetrics.heightPixels)/2.2);
        } else if (unitDip >= 1400) {
            unitPadding = ViewFinder.dpToPx(context, 400); // Convert 400 DP to px
        } else if (unitDip >= 1200) {
            unitPadding = ViewFinder.dpToPx(context, 300); // Convert 300 DP to px
        } else if (unitDip >= 1000) {
            unitPadding = ViewFinder.dpToPx(context, 150); // Convert 150 DP to px
        } else if (unitDip >= 900||unitDip >= 800) {
            unitPadding = ViewFinder.dpToPx(context, 100); // Convert 100 DP to px
        } else {
            unitPadding = ViewFinder.dpToPx(context, 0);
        }

        // Only the left and right sides are padded, which centres the list on wide screens.
        binding.recyclerView.setPadding(unitPadding, 0, unitPadding, 0);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Called from onViewCreated when the feed starts empty.
     */
    public abstract void loadData();
    public abstract boolean canLoadMore();

    public abstract void refreshContent();

    /**
     * Each call sends the base request params plus "d" (feed cursor time) and "r" (the flags of
     * dataSource). Caller params go in last, so they override "d" and "r" if they use the same
     * keys. dataSource is set in onViewCreated, so the call must come after it.
     */
    public final void callCloudFunction( String function, HashMap params) {
        // For example, params {"k":1} produce the base params plus d = cursorTime, r = flags and k
        // = 1.
        HashMap hashMap = ParseHelper.newRequestParams();
        hashMap.put("d", this.getLastUpdated());
        hashMap.put("r", dataSource.flags);
        if (params != null) {
            hashMap.putAll(params);
        }
        // The result arrives in CallbackDispatcher in mode 1.
        ParseCloud.callFunctionInBackground(function, hashMap, new app.chat.CallbackDispatcher(this,1));
    }

    /**
     * Supplies the "d" value for callCloudFunction; a subclass can override it.
     */
    public long getLastUpdated() {
        return feed.cursorTime;
    }
    /**
     * Override to return an entry label that the first creation should scroll to.
     */
    public String getTargetId() {
        return null;
    }

    /**
     * binding and feed are created only here, so onViewCreated depends on this having run first.
     */
    public final ConstraintLayout inflateLayout(int contentType, final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        this.contentType = contentType;
        feed = new PostFeed(new ArrayList<FeedEntry>());
        binding = FeedScreenBinding.inflate(layoutInflater, viewGroup);
        return binding.root;
    }
}
