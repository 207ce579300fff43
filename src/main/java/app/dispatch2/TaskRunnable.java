package app.dispatch2;

import O0.J_2;

import android.app.Activity;
import android.content.Context;
import android.media.AudioTrack;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.dispatch.DispatchTask;
import app.solvero.LauncherActivity;
import app.solvero.content.BlockedContentDao;
import app.solvero.content.BlockedContentEntity;
import app.solvero.database.blockedcontent.AppBlockedContentDatabase;
import app.solvero.database.blockedsensitive.AppEnabledSensitiveDatabase;
import app.solvero.db.BlockedItemsStore;
import app.solvero.navigation.NavigationCallback;
import app.solvero.sensitive.EnabledSensitiveDao;
import app.solvero.sensitive.FilterEntry;
import app.solvero.tags.BlockedTagEntity;

import com.applovin.impl.M2_2;
import com.applovin.impl.de;
import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.impl.mediation.g;
import com.applovin.impl.w4_2;
import com.inmobi.media.f2_2;
import com.inmobi.media.h2_2;
import com.inmobi.media.h2_2$b_2$a;

import java.util.ArrayList;
import java.util.List;

import m3.c_2;

/**
 * One runnable serves several jobs; kind fixes which types the five slots must hold, and a
 * mismatch fails with ClassCastException when run.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object secondPayload;
    public final Object thirdPayload;
    public final Object context;
    public final Object callback;

    public TaskRunnable(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.kind = i;
        this.payload = obj;
        this.secondPayload = obj2;
        this.thirdPayload = obj3;
        this.context = obj4;
        this.callback = obj5;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                h2_2$b_2$a.a((h2_2$b_2$a) this.payload, (f2_2) this.secondPayload, (Handler) this.thirdPayload, (h2_2.b_2) this.context, (WebView) this.callback);
                return;
            case 1: {
                AudioTrack audioTrack = (AudioTrack) this.payload;
                c_2 listener = (c_2) this.secondPayload;
                Handler handler = (Handler) this.thirdPayload;
                D0.U_2 audioTrackConfig = (D0.U_2) this.context;
                J_2 releaseCondition = (J_2) this.callback;
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    // The listener is posted to only while the handler's thread is still alive,
                    // and only when a listener exists.
                    if (listener != null && handler.getLooper().getThread().isAlive()) {
                        handler.post(new DispatchTask(listener, 28, audioTrackConfig));
                    }
                    releaseCondition.b();
                    // The shared count changes under the lock; the last release shuts the shared
                    // executor down and sets it to null.
                    synchronized (D0.T_2.l0) {
                        int i = D0.T_2.n0 - 1;
                        D0.T_2.n0 = i;
                        if (i == 0) {
                            D0.T_2.m0.shutdown();
                            D0.T_2.m0 = null;
                        }
                    }
                }
                return;
            }
            case 2:
                MediationServiceImpl.a((MediationServiceImpl) this.payload, (de) this.secondPayload, (g) this.thirdPayload, (Activity) this.context, (com.applovin.impl.mediation.ads.a_2.a_3) this.callback);
                return;
            case 3:
                w4_2.b((w4_2) this.payload, (View) this.secondPayload, (FrameLayout) this.thirdPayload, (ViewTreeObserver) this.context, (M2_2) this.callback);
                return;
            default: {
                int launchState = LauncherActivity.launchState;
                ArrayList<BlockedTagEntity> arrayList = new ArrayList<>();
                ArrayList<BlockedContentEntity> arrayList2 = new ArrayList<>();
                ArrayList<FilterEntry> arrayList3 = new ArrayList<>();
                List<String> mBlockedTags = (List<String>) this.payload;
                if (mBlockedTags != null) {
                    // Null, empty and all-whitespace tags are skipped; whitespace is checked by
                    // code point, and the stored tag keeps its original spacing.
                    for (String tag : mBlockedTags) {
                        if (tag != null) {
                            int i = 0;
                            while (i < tag.length()) {
                                int codePointAt = tag.codePointAt(i);
                                if (!Character.isWhitespace(codePointAt)) {
                                    arrayList.add(new BlockedTagEntity(tag));
                                    break;
                                } else {
                                    i += Character.charCount(codePointAt);
                                }
                            }
                        }
                    }
                }
                List<Integer> mBlockedInbox = (List<Integer>) this.secondPayload;
                if (mBlockedInbox != null) {
                    for (Integer messageIndex : mBlockedInbox) {
                        arrayList2.add(new BlockedContentEntity(messageIndex));
                    }
                }
                List<Integer> messageTypeList = (List<Integer>) this.thirdPayload;
                if (messageTypeList != null) {
                    for (Integer messageType : messageTypeList) {
                        arrayList3.add(new FilterEntry(messageType));
                    }
                }
                Context context = (Context) this.context;
                // Each store is overwritten with exactly these lists, so a null list leaves that
                // store empty.
                BlockedItemsStore.getTagStore(context).replaceTags(arrayList);
                BlockedContentDao blockedContentDao = ((AppBlockedContentDatabase) BlockedItemsStore.getContentStore(context).database).getBlockedContentDao();
                blockedContentDao.deleteAll();
                blockedContentDao.insertAll(arrayList2.toArray(new BlockedContentEntity[0]));
                EnabledSensitiveDao blockedLabelDao = ((AppEnabledSensitiveDatabase) BlockedItemsStore.getSensitiveStore(context).database).getEnabledSensitiveDao();
                blockedLabelDao.deleteAll();
                blockedLabelDao.insertAll(arrayList3.toArray(new FilterEntry[0]));
                NavigationCallback callback = (NavigationCallback) this.callback;
                // The callback is optional and runs only after all three stores are written.
                if (callback != null) {
                    callback.onComplete();
                    return;
                }
                return;
            }
        }
    }
}
