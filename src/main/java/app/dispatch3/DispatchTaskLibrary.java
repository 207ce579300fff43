/*
 * Runs one action picked by type on receiver, with argument as its single input, and each branch
 * casts both fields to what it needs. The branches are independent of one another. Some update the
 * receiver's state under its own lock, some run or post further work, some notify listeners or
 * analytics, and the rest forward to a static library method. A type with no case of its own falls
 * to default, which casts receiver to the bid-token class.
 */
package app.dispatch3;

import analytics.AnalyticsCollector;
import analytics.EventTime;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.webkit.WebView;
import app.dispatch2.LocaleStartupTask;
import com.applovin.impl.n9;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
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
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import media.ActionCallback;
import media.VideoSize;
import metadata.StreamMetadata;
import playback.EventInvoker;
import playback.PageWrapper;
import playback.PlayerImpl;
import playback.VideoSizeEvent;
import priority.RequestPriority;
import screen.ScreenHost;
import source.DurationSeekMap;
import source.LoadingPeriod;
import tasks.TaskHolder;
import transport.ForcedSendTask;
import util.ActivityUtils;
import video.SurfaceRenderer;

/**
 * The library cases of DispatchTask, moved here unchanged: media3 DRM (0), a font callback (5),
 * androidx ProfileInstaller (6), Firebase components (7, 8), Parse bolts (9), media3 progressive
 * media period (10), a priority thread factory (11), Tasks (12), ExoPlayer video size and
 * analytics (14 to 16), surface (17), datatransport ForcedSender (20) and AppLovin (21 to 28,
 * default). R8 merged them into the app's runnable; the served libraries hold the real code, so
 * this file stays left out of the build.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
final class DispatchTaskLibrary implements Runnable {

    // type selects the case in run, receiver is the object acted on, and argument is the value it
    // is given.
    public final int type;
    public final Object receiver;
    public final Object argument;

    // The parameter order is receiver, type, argument. Nothing is validated until run casts the
    // fields.
    DispatchTaskLibrary(Object receiver, int type, Object argument) {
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
                    // The action only runs while the manager's activeCount is non-zero and this
                    // poster isn't pending, and otherwise it is dropped. On success the poster
                    // keeps the callback that acquire returns for the manager's looper and joins
                    // manager.posters.
                    if (manager.activeCount != 0 && !poster.pending) {
                        Looper looper = manager.looper;
                        poster.callback = manager.acquire(looper, poster.holder, (ActionCallback) this.argument, false);
                        manager.posters.add(poster);
                    }
                    return;
                }
            case 5:
                ((FontCallback) receiver).onFontLoaded((Typeface) this.argument);
                return;
            case 6:
                {
                    // From API 28 the handler comes from AsyncHandlers.create, and below that it
                    // is a plain Handler. Both are bound to the main looper.
                    Handler handler = Build.VERSION.SDK_INT >= 28 ? AsyncHandlers.create(Looper.getMainLooper())
                            : new Handler(Looper.getMainLooper());
                    // Math.max(1000, 1) is 1000, so nextInt returns 0 to 999 and the task runs
                    // 5000 to 5999 ms later. For example, a draw of 437 gives a delay of 5437 ms.
                    int nextInt = new Random().nextInt(Math.max(1000, 1));
                    handler.postDelayed(new LocaleStartupTask((Context) this.argument, 1), nextInt + 5000);
                    return;
                }
            case 7:
                {
                    DeferredSupplier supplier = (DeferredSupplier) receiver;
                    ValueSupplier value = (ValueSupplier) this.argument;
                    // A second call throws before any state changes, because delegate only equals
                    // UNSET until the first call stores a value.
                    if (supplier.delegate != DeferredSupplier.UNSET) {
                        throw new IllegalStateException("provide() can be called only once.");
                    }
                    SupplierHandler handler;
                    // Taking pendingHandler, clearing it and setting delegate happen as one locked
                    // step. onAvailable is then called after the lock is released.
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
                        // While values is null the supplier is queued unevaluated in
                        // pendingSuppliers. Once values exists, get() is called at once and its
                        // result is added, and both paths run under the set's lock.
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
                    // Without stream metadata the extracted seek map is used as is. With metadata
                    // present, the period instead gets an UnseekableSeekMap built with the
                    // sentinel -9223372036854775807.
                    period.seekMap = streamMetadata == null ? seekMap : new UnseekableSeekMap(-9223372036854775807L);
                    // If the incoming map reports the sentinel duration but the period already
                    // holds a different value, the chosen map is wrapped in a DurationSeekMap with
                    // the period. The period's duration is then read back from whichever map was
                    // kept.
                    if (seekMap.getDurationUs() == -9223372036854775807L
                            && period.durationUs != -9223372036854775807L) {
                        period.seekMap = new DurationSeekMap(period, period.seekMap);
                    }
                    period.durationUs = period.seekMap.getDurationUs();
                    boolean live;
                    // The period counts as live only when its length is unknown and the incoming
                    // map reports the sentinel duration. Live sets dataType to 7, and otherwise it
                    // is 1.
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
                    // The listener receives the final duration, the seekability of the incoming
                    // map rather than of a replacement, and the live flag.
                    period.listener.onSourceInfoRefreshed(durationUs, seekable, isLive);
                    // Preparation only continues if the period hasn't been released in the
                    // meantime.
                    if (!period.released) {
                        period.maybeFinishPrepare();
                    }
                    return;
                }
            case 11:
                {
                    PriorityThreadFactory factory = (PriorityThreadFactory) receiver;
                    // The factory's priority and its optional StrictMode policy are applied to the
                    // current thread before the wrapped Runnable runs, so they cover all of its
                    // work. A null policy leaves the thread's existing policy in place.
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
                    // The callable's result, or any Exception it throws, completes holder.task. An
                    // Error is not caught and propagates out of run.
                    try {
                        Object result = callable.call();
                        ((TaskResult) holder.task).setResult(result);
                    } catch (Exception e) {
                        ((TaskResult) holder.task).setException(e);
                    }
                    return;
                }
            case 14:
                {
                    ScreenHost host = (ScreenHost) receiver;
                    int apiLevel = ConstantsHolder.apiLevel;
                    PlayerImpl player = host.component.player;
                    // The new size is stored on the player before listeners receive event 25, so a
                    // listener that reads player.videoSize sees the new value.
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
                    // The current event time is taken once and passed both to dispatch and to the
                    // EventInvoker, so the event and its payload share one time. This branch sends
                    // an Exception under event 1030 with invoker kind 6.
                    collector.dispatch(eventTime, 1030, new EventInvoker(eventTime, (Exception) this.argument, 6));
                    return;
                }
            case 16:
                {
                    ScreenHost host = (ScreenHost) receiver;
                    int apiLevel = ConstantsHolder.apiLevel;
                    AnalyticsCollector collector = host.component.player.analytics;
                    EventTime eventTime = collector.currentEventTime();
                    // This follows the same pattern with a String argument, event 1019 and invoker
                    // kind 14.
                    collector.dispatch(eventTime, 1019, new EventInvoker(eventTime, (String) this.argument, 14));
                    return;
                }
            case 17:
                {
                    SurfaceRenderer renderer = (SurfaceRenderer) receiver;
                    // The old texture and surface are kept so they can be released only after
                    // every listener's player has been switched to the new surface.
                    SurfaceTexture oldTexture = renderer.surfaceTexture;
                    Surface oldSurface = renderer.surface;
                    SurfaceTexture texture = (SurfaceTexture) this.argument;
                    Surface surface = new Surface(texture);
                    renderer.surfaceTexture = texture;
                    renderer.surface = surface;
                    // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or
                    // removed during the loop don't disturb it.
                    for (PageWrapper wrapper : (CopyOnWriteArrayList<PageWrapper>) renderer.listeners) {
                        wrapper.player.setVideoSurface(surface);
                    }
                    if (oldTexture != null) {
                        oldTexture.release();
                    }
                    if (oldSurface != null) {
                        oldSurface.release();
                    }
                    return;
                }
            case 20:
                {
                    ForcedSendTask task = (ForcedSendTask) receiver;
                    try {
                        RemoteRequester requester = task.requester;
                        RequestPriority priority = RequestPriority.HIGHEST;
                        // requester is declared as RemoteRequester, so this check fails only for
                        // null. In that case nothing is uploaded, and only the log check runs.
                        // Otherwise the request is uploaded at HIGHEST priority with the argument
                        // 1.
                        if (requester instanceof RemoteRequester) {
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
            // Types 21 to 28 and default each hand receiver and argument to a single static
            // library method, and the casts decide which classes the caller must supply.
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
            // This branch is reached by any type without its own case, such as 1 to 4, 13, 18 and
            // 19.
            default:
                com.applovin.impl.sdk.l_2.a((com.applovin.impl.sdk.l_2) receiver,
                        (AppLovinBidTokenCollectionListener) this.argument);
                return;
        }
    }
}
