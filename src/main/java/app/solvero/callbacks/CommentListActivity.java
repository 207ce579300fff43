/*
 * Serves as the base for comment screens. Subclasses supply the views and the loading and display
 * hooks, while this class sends comment requests to Parse cloud functions and filters out comments
 * the user has blocked. loadComments and postComment both turn on the loading state through
 * setLoading, then pass the reply to a callback dispatcher that receives this activity. When the
 * comment field is set, it scopes both requests to that comment's thread. removeBlockedComments is
 * static and edits the caller's list in place.
 */
package app.solvero.callbacks;

import android.content.Context;
import android.database.Cursor;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import app.solvero.adapters.PostFeedAdapter;
import app.solvero.database.blockedcomment.AppBlockedCommentDatabase;
import base.HostActivity;
import blocked.BlockedComment;
import dao.BlockedCommentDao;
import app.chat.CallbackDispatcher;
import app.chat.CallbackDispatcher2;
import app.solvero.db.BlockedItemsStore;
import app.solvero.data.FeedComment;
import app.solvero.data.Post;
import store.ChatPushStore;
import androidx.room.util.StringUtil;
import ads2.ParseHelper;

import com.google.android.material.textfield.TextInputEditText;
import com.parse.ParseCloud;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public abstract class CommentListActivity extends HostActivity {

    public ChatPushStore binding;

    public PostFeedAdapter adapter;

    public Post post;

    /**
     * When this is non-null, its id is sent under "c" with both loading and posting. postComment
     * also refuses to post while this comment is anonymous.
     */
    public FeedComment comment;

    /**
     * Holds the comment being replied to. When set, its id is sent under "r" with a new comment.
     */
    public FeedComment replyTo;

    public int commentPage;

    public boolean refreshing;
    public ArrayList comments;

    /**
     * Asks the local blocked-comment table which of the ids in arrayList2 are blocked, then
     * removes the matching comments from arrayList in place. The query runs synchronously on the
     * calling thread.
     */
    public static void removeBlockedComments(Context context, ArrayList arrayList, ArrayList arrayList2) {
        BlockedCommentDao blockedCommentDao = ((AppBlockedCommentDatabase) BlockedItemsStore.getCommentStore(context).database).getBlockedCommentDao();
        blockedCommentDao.getClass();
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM BlockedComment WHERE commentId IN (");
        int size = arrayList2.size();
        // Adds one placeholder per id, so three ids give "IN (?,?,?)". The bind loop below starts
        // at index 1 because Room binding indexes are one-based.
        StringUtil.appendPlaceholders(sb, size);
        sb.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sb.toString(), size);
        int i = 1;
        Iterator it = arrayList2.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            // Null ids are bound as SQL NULL, which never matches inside IN, so they remove
            // nothing.
            if (str == null) {
                query.bindNull(i);
            } else {
                query.bindString(i, str);
            }
            i++;
        }
        RoomDatabase roomDatabase = (RoomDatabase) blockedCommentDao.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = roomDatabase.query(query, null);
        ArrayList arrayList3;
        try {
            int k = CursorUtil.getColumnIndexOrThrow(cursor, "commentId");
            arrayList3 = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String string = cursor.isNull(k) ? null : cursor.getString(k);
                arrayList3.add(new BlockedComment(string));
            }
        } finally {
            cursor.close();
            query.release();
        }
        // Drop every comment whose id is on the blocked list
        Iterator it2 = arrayList3.iterator();
        while (it2.hasNext()) {
            BlockedComment blockedComment = (BlockedComment) it2.next();
            Iterator it3 = arrayList.iterator();
            while (it3.hasNext()) {
                // Matches by exact string equality of ids. Every comment carrying a blocked id is
                // removed, including duplicates, and the cost is the number of blocked rows times
                // the list size.
                if (blockedComment.commentId.equals(((FeedComment) it3.next()).id)) {
                    it3.remove();
                }
            }
        }
    }

    public abstract RecyclerView getRecyclerView();
    public abstract TextInputEditText getInputField();
    public abstract TextView getTitleView();
    public abstract String getSourceId();
    public abstract void setLoading(boolean z, boolean z2);
    public abstract void showComment(FeedComment feedComment, boolean z);

    /**
     * The number j is sent as "d" together with the post id. The loading call here passes false as
     * its second flag, while postComment passes true.
     */
    public final void loadComments(Post post, long j) {
        setLoading(true, false);
        HashMap<String, Object> map = ParseHelper.newRequestParams();
        map.put("d", Long.valueOf(j));
        map.put("p", post.postId);
        FeedComment feedComment = this.comment;
        if (feedComment != null) {
            map.put("c", feedComment.id);
        }
        // The reply is handled by a CallbackDispatcher built with this activity and code 11.
        ParseCloud.callFunctionInBackground("getComments", map, new CallbackDispatcher(this, 11));
    }

    public final void postComment(String str) {
        FeedComment feedComment = this.comment;
        // Posting is silently skipped inside an anonymous comment's thread and for blank or
        // whitespace-only text. The text that is sent is the untrimmed original.
        if (feedComment != null && feedComment.anonymous) {
            return;
        }
        if (str.trim().isEmpty()) {
            return;
        }
        setLoading(true, true);
        HashMap<String, Object> map = ParseHelper.newRequestParams();
        FeedComment feedComment2 = this.comment;
        if (feedComment2 != null) {
            map.put("c", feedComment2.id);
        }
        FeedComment feedComment4 = this.replyTo;
        if (feedComment4 != null) {
            map.put("r", feedComment4.id);
        }
        map.put("t", str);
        map.put("p", this.post.postId);
        // The original text travels with the callback, built with code 10 and this activity, so
        // the reply handler can use it.
        ParseCloud.callFunctionInBackground("createComment", map, new CallbackDispatcher2(this, 10, str));
    }
}
