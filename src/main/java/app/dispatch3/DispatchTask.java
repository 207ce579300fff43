package app.dispatch3;

import ads2.ParseHelper;

import analytics.AnalyticsCollector;
import analytics.EventTime;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.admin.ReportedPostsFragment;
import app.binding.CardItemBinding;
import app.binding.ContentItemBinding;
import app.chat.BaseFeedFragment;
import app.chat.CallbackDispatcher2;
import app.chat.SettingsFragment;
import app.dispatch.SwitchTask;
import app.dispatch2.ActionTask;
import app.dispatch2.LocaleStartupTask;
import app.dispatch4.ButtonClickListener;
import app.dispatch4.ChipClickListener;
import app.dispatch4.PremiumFragment;
import app.solvero.about.AboutFragment;
import app.solvero.data.PurchaseItem;
import app.solvero.db.BlockedItemsStore;
import app.solvero.views.PressedShapeableImageView;
import app.solvero.views.PressedTextView;

import com.applovin.impl.n9;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

import common.ConstantsHolder;

import components.DeferredSupplier;
import components.LazySupplierSet;

import concurrent.PriorityThreadFactory;
import concurrent.TaskResult;

import delivery.PendingRequest;
import delivery.RemoteRequester;
import delivery.RequestRuntime;

import extract.SeekMap;
import extract.UnseekableSeekMap;

import font.FontCallback;

import handlers.AsyncHandlers;

import inject.SupplierHandler;
import inject.ValueSupplier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import media.ActionCallback;
import media.VideoSize;

import messages.EmojiLoadCallback;

import metadata.StreamMetadata;

import playback.EventInvoker;
import playback.PageWrapper;
import playback.PlayerImpl;
import playback.VideoSizeEvent;

import priority.RequestPriority;

import screen.ScreenHost;

import source.DurationSeekMap;
import source.LoadingPeriod;

import tags.BlockedTagEntity;

import tasks.TaskHolder;

import transport.ForcedSendTask;

import ui.HostActivity;

import util.ActivityUtils;

import video.SurfaceRenderer;

import viewutil.ViewLookup;

/**
 * Runnable that performs one of several deferred actions, selected by {@code type},
 * on {@code receiver} with {@code argument}.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class DispatchTask implements Runnable {

    // Selects the action in run(): 0 to 28 each have their own branch, and every other value falls
    // through to the default branch.
    public final int type;

    // Cast to a different class in each branch; a receiver that does not match the type fails with
    // ClassCastException when run.
    public final Object receiver;

    public final Object argument;

    public DispatchTask(Object receiver, int type, Object argument) {
        this.type = type;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                {
                    MainThreadPoster poster = (MainThreadPoster) receiver;
                    SessionManager manager = poster.owner;
                    // A poster registers only while the manager has active sessions and the poster
                    // is not already pending.
                    if (manager.activeCount != 0 && !poster.pending) {
                        Looper looper = manager.looper;
                        poster.callback = manager.acquire(looper, poster.holder, (ActionCallback) this.argument, false);
                        manager.posters.add(poster);
                    }
                    return;
                }
            case 1:
                {
                    BaseFeedFragment fragment = (BaseFeedFragment) receiver;
                    Object[] formatArgs = {((ParseException) this.argument).getMessage()};
                    ((SwipeRefreshLayout) fragment.binding.swipeRefresh).setRefreshing(false);
                    EmojiLoadCallback.showSnackbar((RecyclerView) fragment.binding.list,
                            fragment.G(2131952408, formatArgs), null);
                    return;
                }
            case 2:
                {
                    SettingsFragment settings = (SettingsFragment) receiver;
                    // Tabs and newlines become spaces and double spaces are collapsed once; the
                    // empty pieces that remain are skipped below. For example, "a\tb\n b" becomes
                    // "a b b", which splits into a, b, b.
                    String[] words = ((String) this.argument).trim().replace("\t", " ").replace("\n", " ")
                            .replace("  ", " ").split(" ");
                    ArrayList tagList = new ArrayList<>();
                    for (String word : words) {
                        if (word != null && word.length() > 0) {
                            String trimmed = word.trim();
                            // Drops duplicates but keeps first-occurrence order, so "a b b" yields
                            // [a, b].
                            if (trimmed.length() > 0 && !tagList.contains(trimmed)) {
                                tagList.add(trimmed);
                            }
                        }
                    }
                    ArrayList entities = new ArrayList<>();
                    for (String tag : (ArrayList<String>) tagList) {
                        entities.add(new BlockedTagEntity(tag));
                    }
                    HashMap params = ParseHelper.newParams();
                    // Sends the plain tag strings; the entity list goes to the callback instead.
                    params.put("t", tagList);
                    ParseCloud.callFunctionInBackground("setBlockedTags", params,
                            new CallbackDispatcher2(settings, 1, entities));
                    return;
                }
            case 3:
                BlockedItemsStore.getInstance((Context) receiver).setTags((ArrayList) (List) this.argument);
                return;
            case 4:
                {
                    SettingsFragment settings = (SettingsFragment) receiver;
                    Activity activity = (HostActivity) this.argument;
                    ArrayList tagList = BlockedItemsStore.getInstance(activity).getTags();
                    // Produces the tag names separated by spaces, with a trailing space after the
                    // last one.
                    StringBuilder builder = new StringBuilder();
                    for (BlockedTagEntity tag : (ArrayList<BlockedTagEntity>) tagList) {
                        builder.append(tag.name);
                        builder.append(" ");
                    }
                    // The text is applied through runOnUiThread because view updates must happen
                    // on the UI thread.
                    activity.runOnUiThread(new SwitchTask(settings, activity, builder, 16));
                    return;
                }
            case 5:
                ((FontCallback) receiver).onFontLoaded((Typeface) this.argument);
                return;
            case 6:
                {
                    Handler handler = Build.VERSION.SDK_INT >= 28 ? AsyncHandlers.create(Looper.getMainLooper())
                            : new Handler(Looper.getMainLooper());
                    // The bound is always 1000, so the delay ranges from 5000 to 5999 ms.
                    int nextInt = new Random().nextInt(Math.max(1000, 1));
                    handler.postDelayed(new LocaleStartupTask((Context) this.argument, 1), nextInt + 5000);
                    return;
                }
            case 7:
                {
                    DeferredSupplier supplier = (DeferredSupplier) receiver;
                    ValueSupplier value = (ValueSupplier) this.argument;
                    // A second provide() fails here, before the lock is taken and before any state
                    // is changed.
                    if (supplier.delegate != DeferredSupplier.UNSET) {
                        throw new IllegalStateException("provide() can be called only once.");
                    }
                    SupplierHandler handler;
                    // The pending handler is read and cleared in the same lock that publishes the
                    // delegate. The handler is then called outside the lock.
                    synchronized (supplier) {
                        handler = supplier.pendingHandler;
                        supplier.pendingHandler = null;
                        supplier.delegate = value;
                    }
                    handler.onAvailable(value);
                    return;
                }
            case 8:
                {
                    LazySupplierSet set = (LazySupplierSet) receiver;
                    ValueSupplier value = (ValueSupplier) this.argument;
                    synchronized (set) {
                        // A null values list means the set is not resolved yet, so the supplier is
                        // queued. Otherwise its value is fetched at once. The lock keeps a
                        // supplier from slipping between the two states.
                        if (set.values == null) {
                            set.pendingSuppliers.add(value);
                        } else {
                            set.values.add(value.get());
                        }
                    }
                    return;
                }
            case 9:
                {
                    TaskCompletionSource completionSource = (TaskCompletionSource) receiver;
                    Task.j((Callable) this.argument, completionSource);
                    return;
                }
            case 10:
                {
                    LoadingPeriod period = (LoadingPeriod) receiver;
                    StreamMetadata streamMetadata = period.metadata;
                    SeekMap seekMap = (SeekMap) this.argument;
                    // The -9223372036854775807L value is the sentinel this code compares durations
                    // against to mean "unknown".
                    period.seekMap = streamMetadata == null ? seekMap : new UnseekableSeekMap(-9223372036854775807L);
                    // When the seek map has no duration but the period already knows one, the map
                    // is wrapped so that the known duration is reported.
                    if (seekMap.getDurationUs() == -9223372036854775807L
                            && period.durationUs != -9223372036854775807L) {
                        period.seekMap = new DurationSeekMap(period, period.seekMap);
                    }
                    period.durationUs = period.seekMap.getDurationUs();
                    boolean live;
                    // The period is treated as live only when neither its length nor the seek
                    // map's duration is known.
                    if (!period.lengthKnown && seekMap.getDurationUs() == -9223372036854775807L) {
                        live = true;
                    } else {
                        live = false;
                    }
                    period.isLive = live;
                    period.dataType = live ? 7 : 1;
                    long durationUs = period.durationUs;
                    boolean seekable = seekMap.isSeekable();
                    boolean isLive = period.isLive;
                    // Listeners are notified before prepare can finish, so they see the refreshed
                    // duration and flags first.
                    period.listener.onSourceInfoRefreshed(durationUs, seekable, isLive);
                    if (!period.released) {
                        period.maybeFinishPrepare();
                    }
                    return;
                }
            case 11:
                {
                    PriorityThreadFactory factory = (PriorityThreadFactory) receiver;
                    // The priority and StrictMode policy are applied to the current thread before
                    // the wrapped runnable runs, so they govern its work.
                    android.os.Process.setThreadPriority(factory.priority);
                    StrictMode.ThreadPolicy policy = factory.threadPolicy;
                    if (policy != null) {
                        StrictMode.setThreadPolicy(policy);
                    }
                    ((Runnable) this.argument).run();
                    return;
                }
            case 12:
                {
                    Callable callable = (Callable) receiver;
                    TaskHolder holder = (TaskHolder) this.argument;
                    // An exception from the callable is stored on the task instead of escaping
                    // run().
                    try {
                        Object result = callable.call();
                        ((TaskResult) holder.task).setResult(result);
                    } catch (Exception e) {
                        ((TaskResult) holder.task).setException(e);
                    }
                    return;
                }
            case 13:
                {
                    ReportedPostsFragment fragment = (ReportedPostsFragment) receiver;
                    // The size is captured before addAll so it is the start index of the inserted
                    // range. For example, with 10 posts and 5 new ones, positions 10 to 14 are
                    // inserted.
                    int size = fragment.posts.size();
                    ArrayList posts = fragment.posts;
                    List newPosts = (List) this.argument;
                    posts.addAll(newPosts);
                    fragment.adapter.notifyItemRangeInserted(size, newPosts.size());
                    return;
                }
            case 14:
                {
                    ScreenHost host = (ScreenHost) receiver;
                    int apiLevel = ConstantsHolder.apiLevel;
                    PlayerImpl player = host.component.player;
                    // The size is stored on the player before listeners are notified, so a
                    // listener reading the player sees the new value.
                    VideoSize videoSize = player.videoSize = (VideoSize) this.argument;
                    VideoSizeEvent event = new VideoSizeEvent(videoSize);
                    player.listeners.sendEvent(25, event);
                    return;
                }
            case 15:
                {
                    ScreenHost host = (ScreenHost) receiver;
                    int apiLevel = ConstantsHolder.apiLevel;
                    AnalyticsCollector collector = host.component.player.analytics;
                    EventTime eventTime = collector.currentEventTime();
                    collector.dispatch(eventTime, 1030, new EventInvoker(eventTime, (Exception) this.argument, 6));
                    return;
                }
            case 16:
                {
                    ScreenHost host = (ScreenHost) receiver;
                    int apiLevel = ConstantsHolder.apiLevel;
                    AnalyticsCollector collector = host.component.player.analytics;
                    EventTime eventTime = collector.currentEventTime();
                    collector.dispatch(eventTime, 1019, new EventInvoker(eventTime, (String) this.argument, 14));
                    return;
                }
            case 17:
                {
                    SurfaceRenderer renderer = (SurfaceRenderer) receiver;
                    SurfaceTexture oldTexture = renderer.surfaceTexture;
                    Surface oldSurface = renderer.surface;
                    SurfaceTexture texture = (SurfaceTexture) this.argument;
                    // Every listener is handed the new surface before the old texture and surface
                    // are released, so no player is left on a released surface. The list is
                    // copy-on-write, so concurrent add or remove does not break this loop.
                    Surface surface = new Surface(texture);
                    renderer.surfaceTexture = texture;
                    renderer.surface = surface;
                    for (PageWrapper wrapper : (CopyOnWriteArrayList<PageWrapper>) renderer.listeners) {
                        wrapper.player.setVideoSurface(surface);
                    }
                    // The first texture has no predecessor, hence the null checks.
                    if (oldTexture != null) {
                        oldTexture.release();
                    }
                    if (oldSurface != null) {
                        oldSurface.release();
                    }
                    return;
                }
            case 18:
                {
                    PremiumFragment fragment = (PremiumFragment) receiver;
                    Context context = fragment.n0();
                    LinearLayout container = (LinearLayout) fragment.binding.itemsContainer;
                    List items = (List) this.argument;
                    ArrayList rows = new ArrayList<>(items.size());
                    for (PurchaseItem item : (List<PurchaseItem>) items) {
                        View view = fragment.B().inflate(2131558701, container, false);
                        // The id of the view being looked up is tracked so that the first missing
                        // view can be named in the exception below.
                        int missingId = 2131362111;
                        MaterialButton button = (MaterialButton) ViewLookup.find(2131362111, view);
                        if (button != null) {
                            missingId = 2131362414;
                            TextView usersLabel = (TextView) ViewLookup.find(2131362414, view);
                            if (usersLabel != null) {
                                missingId = 2131362415;
                                LinearLayout usersRow = (LinearLayout) ViewLookup.find(2131362415, view);
                                if (usersRow != null) {
                                    missingId = 2131362458;
                                    PressedShapeableImageView avatar = (PressedShapeableImageView) ViewLookup
                                            .find(2131362458, view);
                                    if (avatar != null) {
                                        missingId = 2131362466;
                                        ImageView icon = (ImageView) ViewLookup.find(2131362466, view);
                                        if (icon != null) {
                                            PressedTextView username = (PressedTextView) ViewLookup.find(2131362826,
                                                    view);
                                            if (username != null) {
                                                if ((LinearLayout) ViewLookup.find(2131363025, view) != null) {
                                                    TextView details = (TextView) ViewLookup.find(2131363090, view);
                                                    if (details != null) {
                                                        TextView title = (TextView) ViewLookup.find(2131363109, view);
                                                        if (title != null) {
                                                            CardItemBinding itemBinding = new CardItemBinding(
                                                                    (MaterialCardView) view, button, usersLabel,
                                                                    usersRow, avatar, icon, username, details, title);
                                                            // All required views were found, so the row is
                                                            // filled in and recorded, and the loop moves to the
                                                            // next item.
                                                            title.setText(item.title);
                                                            Object[] formatArgs = new Object[3];
                                                            Context itemContext = fragment.n0();
                                                            String[] dateParts = com.bumptech.glide.d_2
                                                                    .F(item.timestamp, itemContext);
                                                            formatArgs[0] = item.label;
                                                            formatArgs[1] = dateParts[0];
                                                            formatArgs[2] = dateParts[1];
                                                            details.setText(fragment.G(2131952953, formatArgs));
                                                            if (item.transferred) {
                                                                button.setText(fragment.F(2131951697));
                                                                ParseUser fromUser = item.fromUser;
                                                                if (fromUser != null) {
                                                                    ParseUser toUser = item.toUser;
                                                                    // The users row is shown only for a transferred item
                                                                    // whose sender and recipient are both set and
                                                                    // differ.
                                                                    if (toUser != null && !fromUser.getObjectId()
                                                                            .equals(toUser.getObjectId())) {
                                                                        usersRow.setVisibility(0);
                                                                        // When the current user is the recipient, the label
                                                                        // and name describe the sender; otherwise they
                                                                        // describe the recipient.
                                                                        boolean isSelf = ParseHelper
                                                                                .isCurrentUser(toUser == null ? null
                                                                                        : toUser.getObjectId());
                                                                        usersLabel.setText(fragment
                                                                                .F(isSelf ? 2131952954 : 2131952955));
                                                                        username.setText(isSelf
                                                                                ? fromUser == null
                                                                                ? context.getString(2131952174)
                                                                                : fromUser.getUsername()
                                                                                : toUser == null
                                                                                ? context.getString(2131952174)
                                                                                : toUser.getUsername());
                                                                        ChipClickListener userClick = new ChipClickListener(
                                                                                fragment, isSelf, item, 0);
                                                                        avatar.setOnClickListener(userClick);
                                                                        username.setOnClickListener(userClick);
                                                                    } else {
                                                                        usersRow.setVisibility(8);
                                                                    }
                                                                } else {
                                                                    usersRow.setVisibility(8);
                                                                }
                                                            } else {
                                                                button.setText(fragment.F(2131951696));
                                                                usersRow.setVisibility(8);
                                                            }
                                                            button.setOnClickListener(
                                                                    new ButtonClickListener(fragment, context, item,
                                                                            itemBinding, 0));
                                                            // Each binding is paired with its item. The rows are
                                                            // attached later by the task posted to the
                                                            // container, not in this loop.
                                                            rows.add(new Pair(itemBinding, item));
                                                            continue;
                                                        }
                                                        missingId = 2131363109;
                                                    } else {
                                                        missingId = 2131363090;
                                                    }
                                                } else {
                                                    missingId = 2131363025;
                                                }
                                            } else {
                                                missingId = 2131362826;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached only when a lookup returned null. The whole batch aborts and no
                        // rows are posted.
                        String resourceName = view.getResources().getResourceName(missingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    container.post(new ActionTask(fragment, rows, container, context));
                    return;
                }
            case 19:
                {
                    AboutFragment fragment = (AboutFragment) receiver;
                    Glide.with(fragment).load(2131231385).into(((ContentItemBinding) this.argument).image);
                    return;
                }
            case 20:
                {
                    ForcedSendTask task = (ForcedSendTask) receiver;
                    try {
                        RemoteRequester requester = task.requester;
                        RequestPriority priority = RequestPriority.HIGHEST;
                        if (requester instanceof RemoteRequester) {
                            // The request is re-issued at the highest priority and uploaded
                            // immediately.
                            PendingRequest request = requester.backend.withPriority(priority);
                            RequestRuntime.getInstance().uploader.upload(request, 1);
                        } else if (Log.isLoggable(ActivityUtils.logTag("ForcedSender"), 5)) {
                            new StringBuilder("Expected instance of `TransportImpl`, got `").append(requester);
                        }
                    } catch (Exception e) {
                        // a failed send is ignored; the latch is released regardless
                    }
                    ((CountDownLatch) this.argument).countDown();
                    return;
                }
            case 21:
                com.applovin.impl.adview.a_2.n((com.applovin.impl.adview.a_2) receiver, (AppLovinAd) this.argument);
                return;
            case 22:
                com.applovin.impl.adview.a_2.a((com.applovin.impl.adview.a_2) receiver, (MotionEvent) this.argument);
                return;
            case 23:
                com.applovin.impl.adview.a_2.t((com.applovin.impl.adview.a_2) receiver, (WebView) this.argument);
                return;
            case 24:
                AppLovinAdServiceImpl.a((AppLovinAdServiceImpl) receiver, (n9) this.argument);
                return;
            case 25:
                com.applovin.impl.sdk.g.j((com.applovin.impl.sdk.g) receiver, (View) this.argument);
                return;
            case 26:
                com.applovin.impl.sdk.j.d((com.applovin.impl.sdk.j) receiver, (Activity) this.argument);
                return;
            case 27:
                com.applovin.impl.sdk.j.c((com.applovin.impl.sdk.j) receiver, (String) this.argument);
                return;
            case 28:
                com.applovin.impl.sdk.k_2.t((com.applovin.impl.sdk.k_2) receiver,
                        (AppLovinSdkInitializationConfiguration) this.argument);
                return;
            default:
                com.applovin.impl.sdk.l_2.a((com.applovin.impl.sdk.l_2) receiver,
                        (AppLovinBidTokenCollectionListener) this.argument);
                return;
        }
    }
}
