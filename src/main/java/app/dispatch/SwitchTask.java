package app.dispatch;

import comparison.MessageUtils;
import comparison.ProductList;
import comparison.RequestKey;
import comparison.SessionHolder;

import presenter.PresenterBase;
import presenter.PresenterContainer;
import presenter.PresenterEvent;
import presenter.PresenterHost;
import presenter.PresenterResult;
import presenter.ViewBinder;

import viewstate.CallKey;
import viewstate.ViewState;

import screen.ScreenHost;

import app.chat.BaseFeedFragment;
import app.chat.CleanupTask;
import app.chat.ListUpdateTask;
import fragments.SettingsFragment;
import app.chat.SettingsListener;

import app.comics.ComicPagesFragment;

import dispatch.DispatchKey;
import dispatch.DispatchListener;
import app.dispatch3.DispatchTask;

import app.binding.ContentItemBinding;

import app.solvero.ChatActivity;
import app.solvero.R;

import app.solvero.about.AboutFragment;

import app.solvero.adapters.ItemListAdapter;

import app.solvero.callbacks.CommentListActivity;

import app.solvero.data.Comic;
import app.solvero.data.FeedComment;
import app.solvero.data.FeedEntry;
import app.solvero.data.Post;
import app.solvero.data.UserWithPost;

import profile.UserPostsFragment;

import ads2.ParseHelper;

import constants.ConstantsHolder;

import utils.ActivityUtils;

import hostui.ErrorLogger;
import hostui.HostActivity;

import dialogs.DialogHelper;

import notify.NotificationHelper;
import notify.NotificationPresenter;

import images.ActionCallback;
import images.ImageOptions;
import images.ImageRequest;

import gridview.ImageGridBinding;

import chatpush.ChatPushStore;

import compat.misc.ReceiverBase;

import entries.ErrorInfo;
import entries.ItemListener;
import entries.ParseEntry;

import finder.ViewFinder;

import taskutil.TaskCompletionHelper;

import emoji.EmojiLoadCallback;

import fonts.FontLoadCallback;
import fonts.FontRequestWorker;
import fonts.FontRequester;

import intents.IntentHandler;

import kotlinutil.Intrinsics;

import uifragment.AnimationInfo;
import uifragment.FragmentOperation;
import uifragment.FragmentTransition;
import uifragment.HostedFragment;

import ads.AdRequest;
import ads.AdResult;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.d6_2;
import com.inmobi.media.f2_2;
import com.inmobi.media.fb;
import com.inmobi.media.h2_2;
import com.inmobi.media.ib;
import com.inmobi.media.o8;
import com.inmobi.media.pd;
import com.inmobi.media.qe;
import com.inmobi.media.rc;
import com.inmobi.media.tc;
import com.inmobi.media.w6_2;
import com.inmobi.media.w8;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;

import com.applovin.sdk.AppLovinPostbackListener;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseUser;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

/**
 * Runs one of several deferred actions; the mode picks the action and the three
 * arguments are cast to what that action needs.
 */
public final class SwitchTask implements Runnable {
    /**
     * Values 0 to 28 pick a listed branch, and any other value runs the default branch.
     */
    public final int mMode;
    public final Object mArg3;
    public final Object mTarget;
    public final Object mArg2;

    /**
     * Arguments come in the order target, second, third, then mode, and the fields keep that
     * mapping.
     */
    public SwitchTask(Object obj, Object obj2, Object obj3, int i) {
        this.mMode = i;
        this.mTarget = obj;
        this.mArg2 = obj2;
        this.mArg3 = obj3;
    }

    @Override
    public final void run() {
        switch (this.mMode) {
            case 0:
                com.inmobi.ads.controllers.a_2.a((com.inmobi.ads.controllers.a_2) this.mTarget, (AdRequest) this.mArg2, (AdResult) this.mArg3);
                return;
            case 1:
                com.inmobi.ads.controllers.e_2.r((com.inmobi.ads.controllers.a_2) this.mTarget, (com.inmobi.ads.controllers.e_2) this.mArg2, (InMobiAdRequestStatus) this.mArg3);
                return;
            case 2:
                PresenterHost presenterHost = (PresenterHost) this.mTarget;
                // getClass() on a value acts as a null check: a null value throws
                // NullPointerException here rather than later.
                presenterHost.getClass();
                ProductList list = ((SessionHolder) this.mArg2).getItems();
                ViewState viewState = (ViewState) presenterHost.state;
                ImageRequest imageRequest = viewState.imageRequest;
                imageRequest.getClass();
                ImageGridBinding imageGridBinding = viewState.binding;
                imageGridBinding.getClass();
                imageGridBinding.rows = MessageUtils.toList(list);
                // An empty list still replaces rows but keeps the previous first and entry values.
                if (!list.isEmpty()) {
                    imageGridBinding.first = (ParseEntry) list.get(0);
                    ParseEntry parseEntry = (ParseEntry) this.mArg3;
                    parseEntry.getClass();
                    imageGridBinding.entry = parseEntry;
                }
                // The grid view is created on first use only and reused after that.
                if (((ParseEntry) imageGridBinding.view) == null) {
                    imageGridBinding.view = ImageGridBinding.create(imageRequest, (MessageUtils) imageGridBinding.rows, (ParseEntry) imageGridBinding.first, (ImageOptions) imageGridBinding.options);
                }
                imageGridBinding.bindTo(((PresenterBase) imageRequest).getState());
                return;
            case 3:
                ((ViewState) ((ViewBinder) ((NotificationPresenter) this.mTarget).binder).state).onEntryLoaded((Integer) ((Pair) this.mArg2).first, (ParseEntry) ((Pair) this.mArg2).second, (ErrorInfo) this.mArg3);
                return;
            case 4:
                ((ViewState) ((ViewBinder) ((NotificationPresenter) this.mTarget).binder).state).onEntryFailed((Integer) ((Pair) this.mArg2).first, (ParseEntry) ((Pair) this.mArg2).second, (Exception) this.mArg3);
                return;
            case 5:
                d6_2.a((d6_2) this.mTarget, (ib) this.mArg2, (Context) this.mArg3);
                return;
            case 6:
                fb.a((fb) this.mTarget, (w6_2) this.mArg2, (JSONObject) this.mArg3);
                return;
            case 7:
                h2_2.b_2.a((f2_2) this.mTarget, (h2_2.b_2) this.mArg2, (Handler) this.mArg3);
                return;
            case 8:
                o8.a((o8) this.mTarget, (w8) this.mArg2, (ViewGroup) this.mArg3);
                return;
            case 9:
                pd.b((InMobiUnifiedIdInterface) this.mTarget, (JSONObject) this.mArg2, (Error) this.mArg3);
                return;
            case 10:
                qe.a((AdConfig.WebAssetCacheConfig) this.mTarget, (qe) this.mArg2, (Context) this.mArg3);
                return;
            case 11:
                rc.b((String) this.mTarget, (Map) this.mArg2, (tc) this.mArg3);
                return;
            case 12:
                ScreenHost screenHost = (ScreenHost) this.mTarget;
                screenHost.getClass();
                int i = ConstantsHolder.version;
                PresenterContainer presenterContainer = screenHost.container;
                presenterContainer.getClass();
                PresenterBase presenterBase = presenterContainer.presenter;
                presenterBase.getClass();
                ViewState viewState2 = presenterBase.state;
                CallKey createKey = viewState2.createKey();
                ActionCallback actionCallback = (ActionCallback) this.mArg2;
                PresenterResult presenterResult = (PresenterResult) this.mArg3;
                // Same steps as mode 20 except for the two constants passed to the event and to
                // dispatch.
                PresenterEvent presenterEvent = new PresenterEvent(createKey, actionCallback, presenterResult, 24);
                viewState2.dispatch(createKey, 1009, presenterEvent);
                return;
            case 13:
                DispatchKey dispatchKey = (DispatchKey) this.mTarget;
                int i2 = dispatchKey.index;
                ParseEntry parseEntry2 = dispatchKey.entry;
                ((DispatchListener) this.mArg2).onFailure(i2, parseEntry2, (Exception) this.mArg3);
                return;
            case 14:
                BaseFeedFragment baseFeedFragment = (BaseFeedFragment) this.mTarget;
                baseFeedFragment.getClass();
                List list2 = (List) this.mArg2;
                // currentList is the same object as list2, so list2 must be an ArrayList, and the
                // loop below reads whatever removeBlockedItems leaves in it.
                ArrayList currentList = (ArrayList) list2;
                HostActivity activity = (HostActivity) this.mArg3;
                BaseFeedFragment.removeBlockedItems(activity, currentList);
                // The list is rebuilt only while more pages can load. Otherwise it goes on with
                // only the blocked-item step applied.
                if (baseFeedFragment.canLoadMore() && !baseFeedFragment.pagingHelper.isDone()) {
                    ArrayList arrayList = new ArrayList();
                    int i3 = -1;
                    // The rebuilt list keeps only entries with a post and adds at most one empty
                    // entry. Indices refer to list2. With ratings r,r,r,u,u, index 2 is rated, so
                    // the search finds the pair at 3 and 4, giving p0,p1,p2,p3,empty,p4.
                    for (int i4 = 0; i4 < list2.size(); i4++) {
                        Post post = ((FeedEntry) list2.get(i4)).post;
                        if (post != null) {
                            separator:
                            {
                                // The placement is decided once, when index 2 is reached. If the
                                // search finds no pair, i3 stays -1 and no empty entry is added
                                // later.
                                if (i4 == 2) {
                                    FeedEntry feedEntry = (FeedEntry) list2.get(i4 - 1);
                                    // Neither of the first entries is rated: put an empty entry before this one.
                                    if (!post.hasRating() && (feedEntry.post == null || !feedEntry.post.hasRating())) {
                                        arrayList.add(new FeedEntry());
                                        break separator;
                                    }
                                    // Otherwise find the first spot between two unrated entries.
                                    int i5 = 0;
                                    // Scans adjacent pairs from the start, and a null post counts
                                    // as unrated. i3 becomes the index of the second entry of the
                                    // first unrated pair.
                                    while (i5 < list2.size() - 1) {
                                        Post post2 = ((FeedEntry) list2.get(i5)).post;
                                        i5++;
                                        Post post3 = ((FeedEntry) list2.get(i5)).post;
                                        if ((post2 == null || !post2.hasRating()) && (post3 == null || !post3.hasRating())) {
                                            i3 = i5;
                                            break;
                                        }
                                    }
                                }
                            }
                            // An index the loop has already passed never matches, so the empty
                            // entry goes in only when i3 lies ahead.
                            if (i4 == i3) {
                                arrayList.add(new FeedEntry());
                            }
                            arrayList.add(new FeedEntry(post));
                        }
                    }
                    list2 = arrayList;
                }
                // The list change is handed to the UI thread through runOnUiThread rather than
                // applied here.
                activity.runOnUiThread(new ListUpdateTask(baseFeedFragment, list2, 0));
                return;
            case 15:
                BaseFeedFragment baseFeedFragment2 = (BaseFeedFragment) this.mTarget;
                baseFeedFragment2.getClass();
                // Once the fragment is no longer active nothing is done, not even the error
                // report.
                if (ActivityUtils.isActive(baseFeedFragment2)) {
                    baseFeedFragment2.emptyState.set(false);
                    // Only content type 70 reacts to the "NSFW" message, and the null check keeps
                    // equals off a missing message. That case cleans up and closes the activity
                    // instead of reporting the error.
                    if (baseFeedFragment2.contentType == 70 && ((ParseException) this.mArg3).getMessage() != null && ((ParseException) this.mArg3).getMessage().equals("NSFW")) {
                        ((HostActivity) this.mArg2).runOnUiThread(new CleanupTask((HostActivity) this.mArg2, 0));
                        ((HostActivity) this.mArg2).finish();
                        return;
                    }
                    ((HostActivity) this.mArg2).runOnUiThread(new DispatchTask(baseFeedFragment2, 1, (ParseException) this.mArg3));
                    return;
                }
                return;
            case 16:
                SettingsFragment settingsFragment = (SettingsFragment) this.mTarget;
                LayoutInflater layoutInflater = settingsFragment.getLayoutInflater();
                String string = settingsFragment.getString(R.string.action_packs);
                String string2 = settingsFragment.getString(R.string.enable_stickers_message);
                String message = ((StringBuilder) this.mArg3).toString();
                SettingsListener settingsListener = new SettingsListener(settingsFragment, (HostActivity) this.mArg2);
                DialogHelper.showDialog((HostActivity) this.mArg2, layoutInflater, string, string2, R.layout.dialog_yes_no, R.id.confirm, message, settingsListener);
                return;
            case 17:
                ComicPagesFragment comicPagesFragment = (ComicPagesFragment) this.mTarget;
                comicPagesFragment.getClass();
                Map map = (Map) this.mArg2;
                // A null map leaves the comic untouched and posts no UI update.
                if (map != null) {
                    ParseObject parseObject = (ParseObject) map.get("c");
                    HostActivity hostActivity = (HostActivity) this.mArg3;
                    comicPagesFragment.comic = Comic.fromObject(hostActivity, parseObject);
                    ItemListAdapter itemListAdapter = comicPagesFragment.adapter;
                    itemListAdapter.query = comicPagesFragment.comic.summary;
                    ParseObject parseObject2 = comicPagesFragment.comic.owner;
                    // finished records whether the comic's owner is the current user. A missing
                    // owner passes null.
                    itemListAdapter.finished = ParseHelper.isCurrentUser(parseObject2 == null ? null : parseObject2.getObjectId());
                    // getOrDefault still returns null when "f" is present but mapped to null,
                    // hence the null check below. Each page whose label equals any listed string
                    // is marked favourited, so the work grows with pages times labels.
                    List<String> list4 = (List) map.getOrDefault("f", new ArrayList(0));
                    Comic comic = comicPagesFragment.comic;
                    comic.getClass();
                    if (list4 != null) {
                        if (!list4.isEmpty()) {
                            for (FeedEntry feedEntry2 : (List<FeedEntry>) comic.pages) {
                                for (String str : list4) {
                                    if (feedEntry2 != null && feedEntry2.getLabel() != null && feedEntry2.getLabel().equals(str)) {
                                        feedEntry2.post.favourited = true;
                                    }
                                }
                            }
                        }
                    }
                    hostActivity.runOnUiThread(new DispatchRunnable(comicPagesFragment, 27));
                    return;
                }
                return;
            case 18:
                RequestKey requestKey = (RequestKey) this.mTarget;
                int i6 = requestKey.code;
                ParseEntry parseEntry3 = (ParseEntry) requestKey.entry;
                ((ItemListener) this.mArg2).onError(i6, parseEntry3, (ErrorInfo) this.mArg3);
                return;
            case 19:
                HostedFragment settingsFragment2 = (UserPostsFragment) this.mTarget;
                settingsFragment2.getClass();
                List list5 = (List) this.mArg2;
                int size = list5.size();
                ArrayList arrayList2 = new ArrayList(size);
                Iterator it = list5.iterator();
                while (it.hasNext()) {
                    ParseObject parseObject3 = (ParseObject) it.next();
                    long time = parseObject3.getUpdatedAt().getTime();
                    ParseUser parseUser = parseObject3.getParseUser("u");
                    ParseUser parseUser2 = parseObject3.getParseUser("o");
                    String string3 = parseObject3.getString("r");
                    ParseObject parseObject4 = parseObject3.getParseObject("i");
                    UserWithPost userWithPost = new UserWithPost();
                    // Without "i" the item keeps no post but is still added, so the result holds
                    // one item per fetched object.
                    if (parseObject4 != null) {
                        userWithPost.post = Post.fromParse((Context) this.mArg3, parseObject4, false);
                    }
                    userWithPost.rating = string3;
                    userWithPost.setUserThumb(parseUser);
                    userWithPost.setUser(parseUser2);
                    userWithPost.updatedTime = time;
                    userWithPost.objectId = parseObject3.getObjectId();
                    userWithPost.position = parseObject3.getInt("a");
                    arrayList2.add(userWithPost);
                }
                // The built list goes back on the UI thread as mode 13 of DispatchTask.
                settingsFragment2.getHostActivity().runOnUiThread(new DispatchTask(settingsFragment2, 13, arrayList2));
                return;
            case 20:
                ScreenHost screenHost2 = (ScreenHost) this.mTarget;
                screenHost2.getClass();
                int i7 = ConstantsHolder.version;
                PresenterContainer presenterContainer2 = screenHost2.container;
                presenterContainer2.getClass();
                PresenterBase presenterBase2 = presenterContainer2.presenter;
                presenterBase2.getClass();
                ViewState viewState3 = presenterBase2.state;
                CallKey createKey2 = viewState3.createKey();
                ActionCallback actionCallback2 = (ActionCallback) this.mArg2;
                PresenterResult presenterResult2 = (PresenterResult) this.mArg3;
                // Same steps as mode 12 except for the two constants passed to the event and to
                // dispatch.
                PresenterEvent presenterEvent2 = new PresenterEvent(createKey2, actionCallback2, presenterResult2, 22);
                viewState3.dispatch(createKey2, 1017, presenterEvent2);
                return;
            case 21:
                Callable callable = (Callable) this.mTarget;
                Executor executor = (Executor) this.mArg2;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.mArg3;
                try {
                    // An exception from the callable, or a null Task reaching continueWith, fails
                    // the completion source instead of escaping run().
                    Task call = (Task) callable.call();
                    call.continueWith(executor, new TaskCompletionHelper(taskCompletionSource, 2));
                    return;
                } catch (Exception e2) {
                    taskCompletionSource.setException(e2);
                    return;
                }
            case 22:
                AboutFragment aboutFragment = (AboutFragment) this.mTarget;
                aboutFragment.getClass();
                ((com.bumptech.glide.j) com.bumptech.glide.b_2.g(aboutFragment).t((String) this.mArg2).h(R.drawable.avatar)).L(((ContentItemBinding) this.mArg3).avatarImage);
                return;
            case 23:
                com.applovin.impl.sdk.network.b_2.f((com.applovin.impl.sdk.network.b_2) this.mTarget, (com.applovin.impl.sdk.network.d_2) this.mArg2, (AppLovinPostbackListener) this.mArg3);
                return;
            case 24:
                ChatPushStore chatPushStore = (ChatPushStore) this.mTarget;
                EmojiLoadCallback emojiLoadCallback = (EmojiLoadCallback) this.mArg2;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.mArg3;
                chatPushStore.getClass();
                try {
                    // Any failure here, including the missing-provider exception thrown below, is
                    // reported through onFailed and shuts the executor down. On success the
                    // executor is left running for the font load.
                    androidx.recyclerview.widget.Q_2 find = ViewFinder.find(chatPushStore.context);
                    if (find != null) {
                        FontRequester fontRequester = (FontRequester) find.b;
                        FontRequestWorker fontRequestWorker = (FontRequestWorker) fontRequester;
                        // The executor is stored under the worker's lock before the request is
                        // issued, so the request uses it.
                        synchronized (fontRequestWorker.lock) {
                            fontRequestWorker.executor = threadPoolExecutor;
                        }
                        ((FontRequester) find.b).request(new FontLoadCallback(emojiLoadCallback, threadPoolExecutor));
                        return;
                    }
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                } catch (Throwable e3) {
                    emojiLoadCallback.onFailed(e3);
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 25:
                List list6 = (List) this.mTarget;
                Intrinsics.checkNotNullParameter(list6, "$awaitingContainerChanges");
                FragmentOperation fragmentOperation = (FragmentOperation) this.mArg2;
                Intrinsics.checkNotNullParameter(fragmentOperation, "$operation");
                Intrinsics.checkNotNullParameter((FragmentTransition) this.mArg3, "this$0");
                // Visibility is applied only by the run that still finds the operation pending and
                // removes it, so a repeated run does nothing.
                if (list6.contains(fragmentOperation)) {
                    list6.remove(fragmentOperation);
                    View view = fragmentOperation.fragment.view;
                    int i8 = fragmentOperation.kind;
                    Intrinsics.checkNotNullExpressionValue(view, "view");
                    ErrorLogger.applyVisibility(i8, view);
                    return;
                }
                return;
            case 26:
                FragmentTransition fragmentTransition = (FragmentTransition) this.mTarget;
                Intrinsics.checkNotNullParameter(fragmentTransition, "this$0");
                ReceiverBase receiverBase = (AnimationInfo) this.mArg3;
                Intrinsics.checkNotNullParameter(receiverBase, "$animationInfo");
                // The view transition ends before the signal is released, so anything waiting on
                // the signal sees the transition already ended.
                fragmentTransition.container.endViewTransition((View) this.mArg2);
                receiverBase.releaseSignal();
                return;
            case 27:
                IntentHandler intentHandler = (IntentHandler) this.mTarget;
                Intent obj = (Intent) this.mArg2;
                TaskCompletionSource taskCompletionSource2 = (TaskCompletionSource) this.mArg3;
                intentHandler.getClass();
                try {
                    intentHandler.handleIntent(obj);
                    return;
                } finally {
                    taskCompletionSource2.setResult(null);
                }
            case 28:
                int flags = ChatActivity.flags;
                ChatActivity chatActivity = (ChatActivity) this.mTarget;
                chatActivity.getClass();
                // The upload starts only while the activity is safe to use, and the progress
                // notification is shown before it.
                if (ActivityUtils.isSafe(chatActivity)) {
                    NotificationHelper.getInstance(chatActivity).show(chatActivity.getString(R.string.processing_attachment), false);
                    ParseFile parseFile = new ParseFile((File) this.mArg2);
                    chatActivity.uploadAttachment((String) this.mArg3, null, parseFile, (File) this.mArg2);
                    return;
                }
                return;
            default:
                CommentListActivity commentListActivity = (CommentListActivity) this.mTarget;
                // The old size is read before addAll so the inserted range starts at the previous
                // end: 5 comments plus 3 new gives notifyItemRangeInserted(5, 3).
                int size2 = commentListActivity.comments.size();
                commentListActivity.comments.addAll((List) this.mArg2);
                commentListActivity.adapter.notifyItemRangeInserted(size2, ((List) this.mArg2).size());
                if (!commentListActivity.comments.isEmpty()) {
                    // 8 is View.GONE. The title hides whenever any comment exists, including ones
                    // loaded earlier.
                    commentListActivity.getTitleView().setVisibility(8);
                }
                // Every new comment whose id equals mArg3 is shown, so duplicate ids show more
                // than once. A null mArg3 matches nothing.
                for (FeedComment feedComment : (List<FeedComment>) this.mArg2) {
                    if (feedComment.id.equals((String) this.mArg3)) {
                        commentListActivity.showComment(feedComment, true);
                    }
                }
                return;
        }
    }
}
