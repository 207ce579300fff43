package app.dispatch4;

import app.dispatch2.ClickDispatcher;

import app.emoji.EmojiLoadCallback;

import app.common.DirectChatBinding;
import app.common.FontResult;

import ads2.ForwardingListener;
import ads2.ParseHelper;
import ads2.RequestPair;

import app.solvero.callbacks.MainMenuClickListener;
import app.solvero.callbacks.ProfileCallback;
import app.solvero.callbacks.UploadImageListener;
import app.solvero.callbacks.UploadListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Trace;
import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.I_2;

import app.solvero.BlockedUsersActivity;
import app.solvero.CommentThreadActivity;
import app.solvero.LauncherActivity;
import app.solvero.MainActivity;
import app.solvero.ProfileActivity;
import app.solvero.ResetPasswordActivity;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.applovin.impl.sdk.H_2;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.parse.ParseCloud;

import app.comic.ComicPage;

import app.fonts.FontEmojiLoader;

import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.fragments.FragmentViewOwner;
import app.fragments.SettingsFragment;

import app.notify.NotificationHelper;

import app.sync.IntentTask;

import app.io.PathOps;

import app.dao.BlockedContentDao;

import app.tags.BlockedTagDao;

import app.activity.DeferredAction;
import app.activity.HostActivity;
import app.activity.RunOnceHolder;

import app.typeface.TypefaceFactory;

import app.buffers.BufferUtils;

import app.metadata.MetadataReader;

import app.work.WorkScheduler;

import app.handler.TaskHandler;

import app.click.ClickItem;
import app.click.ItemClickHandler;

import app.launch.LaunchTask;

/**
 * One Runnable for many deferred actions. kind picks the branch and target is cast to the type
 * that branch expects, so a kind paired with the wrong target fails with ClassCastException only
 * when run.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kinds 0 to 28 each have their own case. Any other value, including a negative one, falls
        // through to the upload listener branch.
        switch (this.kind) {
            case 0:
                ((MaterialButton) ((PremiumFragment) this.target).binding.button).setEnabled(true);
                return;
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
                    owner.f = true;
                    return;
                }
                return;
            case 3:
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
                        Typeface typeface = TypefaceFactory.instance.createFromFonts(context, new FontResult[]{font}, 0);
                        MappedByteBuffer buffer = BufferUtils.mapFile(loader.context, font.uri);
                        // Both the mapped buffer and the typeface are required. Either one being
                        // null counts as a failure.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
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
                    Trace.endSection();
                    // The callback is read again under the lock because it may have become null
                    // while loading ran without the lock. In that case the result is dropped.
                    synchronized (loader.lock) {
                        EmojiLoadCallback emojiLoadCallback = loader.callback;
                        if (emojiLoadCallback != null) {
                            emojiLoadCallback.onLoaded(blockedContentDao);
                        }
                    }
                    loader.cleanup();
                } catch (Throwable th) {
                    synchronized (loader.lock) {
                        EmojiLoadCallback emojiLoadCallback = loader.callback;
                        if (emojiLoadCallback != null) {
                            emojiLoadCallback.onFailed(th);
                        }
                    }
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
                    clickHandler.handle((ClickItem) blockedTagDao.item, (View) blockedTagDao.view, true);
                    return;
                }
                return;
            case 16:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                FragmentViewOwner viewOwner = settingsFragment.viewOwner;
                Bundle bundle = settingsFragment.savedState;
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
                intentTask.result.trySetResult((Object) null);
                return;
            case 19:
                BlockedUsersActivity blockedUsersActivity = (BlockedUsersActivity) this.target;
                ((TextView) blockedUsersActivity.binding.emptyText).setVisibility(blockedUsersActivity.users.isEmpty() ? 0 : 8);
                return;
            case 20:
                ((TextView) ((DirectChatBinding) this.target).value).setSelected(true);
                return;
            case 21:
                StringBuilder message = new StringBuilder("Unknown error");
                CommentThreadActivity commentThreadActivity = (CommentThreadActivity) this.target;
                NotificationHelper.from(commentThreadActivity).show(message.toString(), false);
                commentThreadActivity.onBackPressed();
                return;
            case 22:
                ((LauncherActivity) this.target).proceed();
                return;
            case 23:
                LaunchTask launchTask = (LaunchTask) this.target;
                ((LauncherActivity) launchTask.activity).fetchConfig();
                return;
            case 24:
                MainActivity mainActivity = (MainActivity) this.target;
                ArrayList arrayList = new ArrayList();
                // One menu row is created per saved request, and each click listener carries its
                // own request. The list is handed on through runOnUiThread only after it is fully
                // built.
                Iterator<RequestPair> iterator = ((ArrayList<RequestPair>) mainActivity.preferences.loadRequests()).iterator();
                while (iterator.hasNext()) {
                    RequestPair request = iterator.next();
                    View itemView = mainActivity.getLayoutInflater().inflate(2131558428, mainActivity.navHeader.root, false);
                    itemView.setOnClickListener(new ClickDispatcher(mainActivity, 8, request));
                    arrayList.add(new Pair(itemView, request));
                }
                View footerView = mainActivity.getLayoutInflater().inflate(2131558429, mainActivity.navHeader.root, false);
                footerView.setOnClickListener(new MainMenuClickListener(mainActivity, 3));
                // The footer always comes last and is paired with null, so the list has at least
                // one entry even when there are no requests.
                arrayList.add(new Pair(footerView, (Object) null));
                mainActivity.runOnUiThread(new H_2(mainActivity, 26, arrayList));
                return;
            case 25:
                TextView textView = (TextView) this.target;
                textView.setTextIsSelectable(true);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                return;
            case 26:
                ProfileActivity profileActivity = (ProfileActivity) this.target;
                HashMap newRequestParams = ParseHelper.newRequestParams();
                // "u" and "r" are the parameter names the cloud function receives: the viewed
                // profile's user id and the current account id.
                newRequestParams.put("u", profileActivity.profile.userId);
                newRequestParams.put("r", profileActivity.prefs.account().id);
                ParseCloud.callFunctionInBackground("getUserProfile3", newRequestParams, new ProfileCallback(profileActivity, 3));
                return;
            case 27:
                ((ResetPasswordActivity) this.target).setFormEnabled(false);
                return;
            case 28:
                UploadImageListener uploadImageListener = (UploadImageListener) this.target;
                EmojiLoadCallback.showMessage(uploadImageListener.uploadActivity.binding.uploadProgress, uploadImageListener.uploadActivity.getString(2131953163), null);
                // forceUpload is set before uploadMedia runs, so this retry sees the flag.
                uploadImageListener.uploadActivity.forceUpload = true;
                uploadImageListener.uploadActivity.uploadMedia(false);
                return;
            default:
                UploadListener uploadListener = (UploadListener) this.target;
                uploadListener.activity.setLoading(false);
                return;
        }
    }
}
