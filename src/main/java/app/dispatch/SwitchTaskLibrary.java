/*
 * Runs one deferred call that needs up to three objects, with mMode choosing the call. The
 * constructor stores a target, two arguments and the mode, and run() casts them to the types its
 * case expects. Several modes forward the three objects to one static method. Others bind loaded
 * items into an image grid, report a load result or failure to a view state or listener, dispatch
 * a presenter event, chain a Task from a Callable into a completion source, start an emoji font
 * request on an executor, or finish one step of a fragment transition. Modes 14 to 17, 19 and 22,
 * and any above 27, have no case and do nothing.
 */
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
import dispatch.DispatchKey;
import dispatch.DispatchListener;
import constants.ConstantsHolder;
import hostui.ErrorLogger;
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
import android.os.Handler;
import android.util.Pair;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import org.json.JSONObject;

/**
 * The library cases of SwitchTask, moved here unchanged: InMobi (0, 1, 5 to 11), media3
 * analytics and media-source event dispatch (2, 3, 4, 12, 13, 18, 20), Play services Tasks (21,
 * 27), AppLovin (23), EmojiCompat font loading (24) and androidx fragment special effects (25,
 * 26). R8 merged them into the app's dispatcher; the served libraries hold the real code, so this
 * file stays left out of the build.
 */
final class SwitchTaskLibrary implements Runnable {
    public final int mMode;
    /**
     * The third constructor argument; in each case it is the last object cast, such as an entry,
     * an error, an executor or a completion source.
     */
    public final Object mArg3;
    public final Object mTarget;
    public final Object mArg2;

    /**
     * Parameters arrive as target, second argument, third argument and then mode, which is a
     * different order from the field declarations.
     */
    SwitchTaskLibrary(Object obj, Object obj2, Object obj3, int i) {
        this.mMode = i;
        this.mTarget = obj;
        this.mArg2 = obj2;
        this.mArg3 = obj3;
    }

    @Override
    public final void run() {
        switch (this.mMode) {
            case 0:
                // Modes 0, 1, 5 to 11 and 23 only cast the three objects and pass them to one
                // static method; a wrong runtime type throws ClassCastException before the call.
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
                // mArg2 supplies the items, and mArg3 supplies the entry stored next to them.
                ProductList list = ((SessionHolder) this.mArg2).getItems();
                ViewState viewState = (ViewState) presenterHost.state;
                ImageRequest imageRequest = viewState.imageRequest;
                imageRequest.getClass();
                // The steps below edit the binding held in the host's view state in place.
                ImageGridBinding imageGridBinding = viewState.binding;
                imageGridBinding.getClass();
                // rows is rebuilt from the items on every run, even when the list is empty.
                imageGridBinding.rows = MessageUtils.toList(list);
                // An empty list still replaces rows but keeps the previous first and entry values.
                if (!list.isEmpty()) {
                    // first is the item at index 0, while entry comes from mArg3 and not from the
                    // list.
                    imageGridBinding.first = (ParseEntry) list.get(0);
                    ParseEntry parseEntry = (ParseEntry) this.mArg3;
                    parseEntry.getClass();
                    imageGridBinding.entry = parseEntry;
                }
                // The grid view is created on first use only and reused after that.
                if (((ParseEntry) imageGridBinding.view) == null) {
                    // create reads rows, first and options from the binding, so they must be set
                    // before it runs.
                    imageGridBinding.view = ImageGridBinding.create(imageRequest, (MessageUtils) imageGridBinding.rows, (ParseEntry) imageGridBinding.first, (ImageOptions) imageGridBinding.options);
                }
                // Binding happens on every run, with the state fetched from imageRequest each
                // time.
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
                // A new key is made on every run and used for both the event and the dispatch.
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
            case 18:
                RequestKey requestKey = (RequestKey) this.mTarget;
                int i6 = requestKey.code;
                ParseEntry parseEntry3 = (ParseEntry) requestKey.entry;
                ((ItemListener) this.mArg2).onError(i6, parseEntry3, (ErrorInfo) this.mArg3);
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
                    // continueWith runs the helper on the given executor when the Task finishes;
                    // the helper is built with the completion source and 2.
                    call.continueWith(executor, new TaskCompletionHelper(taskCompletionSource, 2));
                    return;
                } catch (Exception e2) {
                    taskCompletionSource.setException(e2);
                    return;
                }
            case 23:
                com.applovin.impl.sdk.network.b_2.f((com.applovin.impl.sdk.network.b_2) this.mTarget, (com.applovin.impl.sdk.network.d_2) this.mArg2, (AppLovinPostbackListener) this.mArg3);
                return;
            case 24:
                ChatPushStore chatPushStore = (ChatPushStore) this.mTarget;
                EmojiLoadCallback emojiLoadCallback = (EmojiLoadCallback) this.mArg2;
                // The executor from mArg3 is either handed to the font worker or shut down below.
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
                // mArg3 is only checked in this mode and is never otherwise used.
                Intrinsics.checkNotNullParameter((FragmentTransition) this.mArg3, "this$0");
                // Visibility is applied only by the run that still finds the operation pending and
                // removes it, so a repeated run does nothing.
                if (list6.contains(fragmentOperation)) {
                    list6.remove(fragmentOperation);
                    // The view is read from the operation's fragment and passed, with the
                    // operation's kind, to applyVisibility.
                    View view = fragmentOperation.fragment.view;
                    int i8 = fragmentOperation.kind;
                    Intrinsics.checkNotNullExpressionValue(view, "view");
                    ErrorLogger.applyVisibility(i8, view);
                    return;
                }
                return;
            case 26:
                FragmentTransition fragmentTransition = (FragmentTransition) this.mTarget;
                // mArg2 is the view whose transition is ended inside the transition's container.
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
                // finally gives the completion source a null result even when handleIntent throws;
                // unlike mode 21, that exception then still leaves run().
                try {
                    intentHandler.handleIntent(obj);
                    return;
                } finally {
                    taskCompletionSource2.setResult(null);
                }
        }
    }
}
