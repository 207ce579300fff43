/*
 * Replaces the stored blocked tags, blocked content entries and sensitive filter entries with the
 * lists held in the first three slots, then tells the optional callback that the work is done. All
 * lists are converted to entities before any store is written, so a failure during conversion
 * leaves the stores untouched. A null list is handled as an empty one.
 */
package app.dispatch2;

import android.content.Context;

import app.solvero.LauncherActivity;
import blockedcontentdao.BlockedContentDao;
import blockedcontent.BlockedContentEntity;
import app.solvero.database.blockedcontent.AppBlockedContentDatabase;
import app.solvero.database.blockedsensitive.AppEnabledSensitiveDatabase;
import app.solvero.db.BlockedItemsStore;
import navigation.NavigationCallback;
import enabledsensitivedao.EnabledSensitiveDao;
import blockedsensitive.FilterEntry;
import tags.BlockedTagEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One runnable serves several jobs; kind fixes which types the five slots must hold, and a
 * mismatch fails with ClassCastException when run. The library cases R8 merged in here are kept in
 * TaskRunnableLibrary, outside the build.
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
        // Every kind runs this single branch, which expects payload to hold a List of String,
        // secondPayload and thirdPayload Lists of Integer, context a Context, and callback a
        // NavigationCallback or null.
        switch (this.kind) {
            default: {
                int launchState = LauncherActivity.launchState;
                ArrayList<BlockedTagEntity> arrayList = new ArrayList<>();
                ArrayList<BlockedContentEntity> arrayList2 = new ArrayList<>();
                ArrayList<FilterEntry> arrayList3 = new ArrayList<>();
                List<String> mBlockedTags = (List<String>) this.payload;
                if (mBlockedTags != null) {
                    for (String tag : mBlockedTags) {
                        if (tag != null) {
                            // A tag is kept only if it has at least one non-whitespace code point,
                            // and it is kept as given, not trimmed: " a" stays " a", while "  "
                            // and "" are dropped.
                            int i = 0;
                            while (i < tag.length()) {
                                int codePointAt = tag.codePointAt(i);
                                if (!Character.isWhitespace(codePointAt)) {
                                    arrayList.add(new BlockedTagEntity(tag));
                                    break;
                                } else {
                                    // Steps by charCount so a supplementary character's surrogate
                                    // pair is tested as one code point.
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
                BlockedItemsStore.getTagStore(context).replaceTags(arrayList);
                BlockedContentDao blockedContentDao = ((AppBlockedContentDatabase) BlockedItemsStore.getContentStore(context).database).getBlockedContentDao();
                // Clearing before inserting makes the table hold exactly the new entries instead
                // of adding to old ones.
                blockedContentDao.deleteAll();
                blockedContentDao.insertAll(arrayList2.toArray(new BlockedContentEntity[0]));
                EnabledSensitiveDao sensitiveDao = ((AppEnabledSensitiveDatabase) BlockedItemsStore.getSensitiveStore(context).database).getEnabledSensitiveDao();
                sensitiveDao.deleteAll();
                sensitiveDao.insertAll(arrayList3.toArray(new FilterEntry[0]));
                NavigationCallback callback = (NavigationCallback) this.callback;
                // The callback is reached only after all three stores are written; if any step
                // throws, it is not called.
                if (callback != null) {
                    callback.onComplete();
                    return;
                }
                return;
            }
        }
    }
}
