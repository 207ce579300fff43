/*
 * Holds a growing list of FeedEntry rows and a time cursor that follows the batches added.
 * toEntries turns raw result maps into entries through Post.fromParse, addEntries keeps the usable
 * ones and reports how many it kept, and updateCursor moves cursorTime to the newest or oldest
 * labeled timestamp, depending on newestFirst. The cursor and the empty flag are shared state that
 * each addEntries call overwrites.
 */
package app.solvero.data;

import android.content.Context;

import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PostFeed {
    public final ArrayList items;
    public boolean newestFirst;
    public long cursorTime;
    public boolean empty;

    /**
     * Entries without a post (null label) are ignored. With cursor -1 the first labeled timestamp
     * is taken as is; after that newestFirst keeps the maximum and otherwise the minimum. For
     * example, oldest-first with cursor -1 and timestamps 100 and 80 ends at 80.
     */
    public final void updateCursor(List newData) {
        long cursor = this.cursorTime;
        for (FeedEntry comic : (List<FeedEntry>) newData) {
            if (comic.getLabel() != null) {
                if (cursor < 0) {
                    cursor = comic.timestamp;
                } else if (newestFirst) {
                    cursor = Math.max(cursor, comic.timestamp);
                } else {
                    cursor = Math.min(cursor, comic.timestamp);
                }
            }
        }
        cursorTime = cursor;
    }

    /**
     * addEntries already updates the cursor, but it starts from the field's default 0; the cursor
     * is then reset to -1 and recomputed from the accepted items alone.
     */
    public PostFeed(ArrayList initialData) {
        items = new ArrayList();
        addEntries(initialData);
        cursorTime = -1L;
        newestFirst = false;
        if (!items.isEmpty()) {
            updateCursor(items);
        }
        // The constructor always ends with empty false, whatever addEntries set for the initial
        // batch.
        empty = false;
    }

    public final int size() {
        return items.size();
    }

    public final int addEntries(List data) {
        int c = 0;
        if (data != null) {
            for (FeedEntry item: (List<FeedEntry>) data) {
                // An entry is dropped only when its variant is 0 and it has no post; entries with
                // any other variant are kept even without a post.
                boolean valid = (item.variant == 0 && item.post != null) || item.variant != 0;
                if (valid) {
                    items.add(item);
                    c += 1;
                }
            }
            // The cursor is updated from the whole batch, but dropped entries have no post and
            // therefore no label, so they cannot move it.
            updateCursor(data);
        }
        // empty describes only this batch: it is true when nothing was added, even if earlier
        // batches filled the list, and also when data is null.
        empty = c == 0;
        return c;
    }

    /**
     * Each map gives the Parse object under "p", the favourite flag under "f" (default false), the
     * timestamp under "d" (default 0) and the variant under "v" (default 0). The casts need a
     * Boolean, a Long and an Integer, or they throw ClassCastException.
     */
    public static ArrayList toEntries(Context context, List data) {
        final ArrayList items = new ArrayList();
        if (data != null) {
            for (Map item: (List<Map>) data) {
                // Post.fromParse throws on the main thread, so this method must also run off it;
                // when it returns null, the entry is built with a null post and addEntries later
                // drops it if its variant is 0.
                Post post = Post.fromParse(context, (ParseObject) item.get("p"), (Boolean) item.getOrDefault("f", false));
                long ts = (long) item.getOrDefault("d", 0L);
                int type = (int) item.getOrDefault("v", 0);
                String name = (String) item.get("t");
                items.add(new FeedEntry(post, ts, type));
            }
        }
        return items;
    }
}
