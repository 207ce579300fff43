/*
 * Runs one stored action against a single target object. The kind fixed at construction picks the
 * case, and that case casts target to the one type it needs. Every case returns straight away. A
 * kind with no case, such as 19, does nothing.
 */
package app.dispatch4;

import app.common.DirectChatBinding;
import app.common.FontResult;
import ads2.ForwardingListener;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Trace;
import androidx.lifecycle.I_2;
import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.google.android.material.carousel.CarouselLayoutManager;
import app.comic.ComicPage;
import app.fonts.FontEmojiLoader;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.util.ArrayDeque;
import app.fragments.FragmentViewOwner;
import app.fragments.SettingsFragment;
import app.sync.IntentTask;
import app.io.PathOps;
import app.dao.BlockedContentDao;
import app.tags.BlockedTagDao;
import app.activity.DeferredAction;
import base.HostActivity;
import app.activity.RunOnceHolder;
import app.typeface.TypefaceFactory;
import app.buffers.BufferUtils;
import app.metadata.MetadataReader;
import app.work.WorkScheduler;
import app.handler.TaskHandler;
import app.click.ClickItem;
import app.click.ItemClickHandler;
import app.emoji.EmojiLoadCallback;

/**
 * The library cases of ActionRunnable, moved here unchanged: Material CarouselLayoutManager (1),
 * lifecycle ProcessLifecycleOwner (2), AppLovin (3 to 7), androidx.activity menu invalidation
 * (8), run-once and deferred holders (9, 10), a stream close (11), EmojiCompat font loading (13),
 * WorkManager (14), Fragment view-state restore (16), Firebase's preference-backed queue (17),
 * Tasks (18), a marquee start (20), and two of unclear origin (12, 15). R8 merged them into the
 * app's runnable; the served libraries hold the real code, so this file stays left out of the
 * build.
 */
final class ActionRunnableLibrary implements Runnable {
    /**
     * Kind and target must be chosen together, because each case casts target without checking it.
     * A mismatched pair fails with ClassCastException only when run is called.
     */
    public final int kind;
    public final Object target;

    /**
     * The argument order is target first, then kind.
     */
    ActionRunnableLibrary(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                ((CarouselLayoutManager) this.target).n0();
                return;
            case 2:
                // Dispatch the delayed pause and stop events
                I_2 owner = (I_2) this.target;
                // d is set just before ON_PAUSE is sent, so when both c and b are zero a single
                // run sends ON_PAUSE and then ON_STOP, in that order.
                if (owner.c == 0) {
                    owner.d = true;
                    owner.h.e(androidx.lifecycle.m_2.ON_PAUSE);
                }
                if (owner.b == 0 && owner.d) {
                    owner.h.e(androidx.lifecycle.m_2.ON_STOP);
                    // f is set only after ON_STOP has been sent. A run where b is not zero leaves
                    // f unchanged.
                    owner.f = true;
                    return;
                }
                return;
            case 3:
                // Cases 3 to 7 each hand target to a static method on target's own class, which
                // does all the work.
                AppLovinFullscreenActivity.a((AppLovinFullscreenActivity) this.target);
                return;
            case 4:
                com.applovin.exoplayer2.ui.b_2.b((com.applovin.exoplayer2.ui.b_2) this.target);
                return;
            case 5:
                MessagingServiceImpl.c((AppLovinCommunicatorMessage) this.target);
                return;
            case 6:
                MaxNativeAdView.c((MaxNativeAdView) this.target);
                return;
            case 7:
                MaxAdPlacer.c((MaxAdPlacer) this.target);
                return;
            // Invalidating the options menu makes the activity rebuild it, so the menu preparation
            // callbacks run again the next time it is needed.
            case 8:
                ((HostActivity) this.target).invalidateOptionsMenu();
                return;
            case 9:
                RunOnceHolder holder = (RunOnceHolder) this.target;
                Runnable runnable = holder.runnable;
                // The stored runnable runs at most once per assignment. It is cleared only after
                // it returns, so if it throws, the field stays set and a later run tries it again.
                if (runnable != null) {
                    runnable.run();
                    holder.runnable = null;
                    return;
                }
                return;
            case 10:
                // All of the deferred work lives in DeferredAction.perform. This case only
                // supplies the instance.
                DeferredAction.perform((DeferredAction) this.target);
                return;
            case 11:
                PathOps.closeStream((InputStream) this.target);
                return;
            case 12:
                ((ComicPage) this.target).update();
                return;
            case 13:
                FontEmojiLoader loader = (FontEmojiLoader) this.target;
                // If the callback is already null, no font work is done at all.
                synchronized (loader.lock) {
                    if (loader.callback == null) {
                        return;
                    }
                }
                // Any failure while fetching, opening or parsing the font ends in onFailed
                // followed by cleanup. An exception thrown by onLoaded or by the first cleanup is
                // also reported through onFailed.
                try {
                    // The font is fetched synchronously on the running thread, without holding the
                    // lock, so other users of the lock are not blocked while it loads.
                    FontResult font = loader.fetchFont();
                    int status = font.status;
                    if (status == 2) {
                        synchronized (loader.lock) {
                        }
                    }
                    // Only status 0 continues. Any other status is reported with its code in the
                    // message.
                    if (status != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + status + ")");
                    }
                    BlockedContentDao blockedContentDao;
                    try {
                        // Each beginSection needs exactly one endSection on the same thread. The
                        // inner catch closes the inner section and the outer catch closes the
                        // outer one, so both are closed before the exception is rethrown.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = loader.context;
                        // The typeface is built from exactly one font result, the one just
                        // fetched. It is created before the file is mapped, but both results are
                        // checked together just below.
                        Typeface typeface = TypefaceFactory.instance.createFromFonts(context, new FontResult[]{font}, 0);
                        MappedByteBuffer buffer = BufferUtils.mapFile(loader.context, font.uri);
                        // Both the mapped buffer and the typeface are required. Either one being
                        // null counts as a failure.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            // The metadata is read from the same mapped buffer. Together with the
                            // typeface, it forms the object that onLoaded receives.
                            blockedContentDao = new BlockedContentDao(typeface, MetadataReader.read(buffer));
                        } catch (Throwable th) {
                            Trace.endSection();
                            throw th;
                        }
                        Trace.endSection();
                    } catch (Throwable th) {
                        Trace.endSection();
                        throw th;
                    }
                    // This closes the outer buildTypeface section on the success path. The inner
                    // MetadataRepo section was already closed just above.
                    Trace.endSection();
                    // The callback is read again under the lock because it may have become null
                    // while loading ran without the lock. In that case the result is dropped.
                    synchronized (loader.lock) {
                        EmojiLoadCallback emojiLoadCallback = loader.callback;
                        if (emojiLoadCallback != null) {
                            emojiLoadCallback.onLoaded(blockedContentDao);
                        }
                    }
                    // Cleanup runs after onLoaded has returned. If onLoaded or this call throws,
                    // control moves to the catch below, so cleanup is called a second time there.
                    loader.cleanup();
                } catch (Throwable th) {
                    synchronized (loader.lock) {
                        EmojiLoadCallback emojiLoadCallback = loader.callback;
                        if (emojiLoadCallback != null) {
                            emojiLoadCallback.onFailed(th);
                        }
                    }
                    // No handler surrounds this call. If cleanup throws here, the exception leaves
                    // run after onFailed has already been delivered.
                    loader.cleanup();
                }
                return;
            case 14:
                WorkScheduler scheduler = (WorkScheduler) this.target;
                ((TaskHandler) scheduler.handler).post(new ForwardingListener(scheduler, 8));
                return;
            case 15:
                BlockedTagDao blockedTagDao = (BlockedTagDao) this.target;
                ItemClickHandler clickHandler = (ItemClickHandler) blockedTagDao.listener;
                // With no listener attached, the click is ignored.
                if (clickHandler != null) {
                    // The third argument is always true on this path. The item and view are cast
                    // from the dao's untyped fields.
                    clickHandler.handle((ClickItem) blockedTagDao.item, (View) blockedTagDao.view, true);
                    return;
                }
                return;
            case 16:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                FragmentViewOwner viewOwner = settingsFragment.viewOwner;
                Bundle bundle = settingsFragment.savedState;
                // The restore goes through the owner's state controller and not the fragment
                // itself. It receives whatever bundle is stored at that moment.
                viewOwner.stateController.restore(bundle);
                // The bundle is cleared after the restore, so running this again restores from
                // null.
                settingsFragment.savedState = null;
                return;
            case 17:
                // Persist the queue as one separator-joined string
                DirectChatBinding directChatBinding = (DirectChatBinding) this.target;
                // Iteration holds the deque's monitor, so other code that locks the same deque
                // cannot change it mid-loop. Every item is followed by the separator: with items
                // "a" and "b" and separator ",", the result is "a,b,". An empty deque writes "".
                synchronized (((ArrayDeque) directChatBinding.items)) {
                    // Each run starts with a fresh editor and rebuilds the full string. The stored
                    // value is replaced as a whole, never appended to.
                    SharedPreferences.Editor editor = ((SharedPreferences) directChatBinding.value).edit();
                    StringBuilder sb = new StringBuilder();
                    Iterator it = ((ArrayDeque) directChatBinding.items).iterator();
                    while (it.hasNext()) {
                        sb.append((String) it.next());
                        sb.append((String) directChatBinding.separator);
                    }
                    // commit() writes synchronously and does so while the lock is still held.
                    editor.putString((String) directChatBinding.key, sb.toString()).commit();
                }
                return;
            case 18:
                IntentTask intentTask = (IntentTask) this.target;
                intentTask.intent.getAction();
                // The result is completed with null, so waiting code learns only that the task
                // finished. Because trySetResult is used, it does not throw if the result was
                // already set.
                intentTask.result.trySetResult((Object) null);
                return;
            case 20:
                ((TextView) ((DirectChatBinding) this.target).value).setSelected(true);
                return;
        }
    }
}
