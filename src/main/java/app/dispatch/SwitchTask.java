/*
 * Packs a mode and three untyped arguments so that one Runnable class can carry several unrelated
 * deferred jobs: feed list rebuilding, feed error handling, a settings dialog, comic page loading,
 * reported-post conversion, avatar loading, chat attachment upload and comment appending. Each
 * branch casts the arguments to the types its job expects, so whoever creates the task must pair
 * the mode with matching objects, or run throws ClassCastException. Several branches do their data
 * work on the calling thread and then post a follow-up task to the host activity's UI thread.
 */
package app.dispatch;

import app.chat.BaseFeedFragment;
import app.chat.CleanupTask;
import app.chat.ListUpdateTask;
import app.chat.SettingsFragment;
import app.chat.SettingsListener;

import app.comics.ComicPagesFragment;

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

import app.admin.ReportedPostsFragment;

import ads2.ParseHelper;

import util.ActivityUtils;

import base.HostActivity;

import dialogs.DialogHelper;

import notifications.NotificationHelper;


import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseUser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Runs one of several deferred actions; the mode picks the action and the three
 * arguments are cast to what that action needs.
 */
public final class SwitchTask implements Runnable {
    /**
     * Values 14 to 17, 19, 22 and 28 pick a listed branch, and any other value runs the default
     * branch. The library cases R8 merged in here are kept in SwitchTaskLibrary, outside the build.
     */
    public final int mMode;
    public final Object mArg3;
    public final Object mTarget;
    public final Object mArg2;

    /**
     * The mode comes last, and the objects map in order to target, second and third argument.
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
            case 14:
                BaseFeedFragment baseFeedFragment = (BaseFeedFragment) this.mTarget;
                baseFeedFragment.getClass();
                List list2 = (List) this.mArg2;
                ArrayList currentList = (ArrayList) list2;
                HostActivity activity = (HostActivity) this.mArg3;
                // The same list object is passed twice under two types, so the blocked items are
                // removed from the very list used below.
                BaseFeedFragment.removeBlockedItems(activity, currentList);
                // The rebuilt list keeps only entries that carry a post, each wrapped in a fresh
                // FeedEntry, and may add one empty entry as a spacer.
                if (baseFeedFragment.canLoadMore() && !baseFeedFragment.pagingHelper.isAdFree()) {
                    ArrayList arrayList = new ArrayList();
                    int i3 = -1;
                    for (int i4 = 0; i4 < list2.size(); i4++) {
                        Post post = ((FeedEntry) list2.get(i4)).post;
                        if (post != null) {
                            separator:
                            {
                                // The spacer position is decided once, when index 2 is reached, so
                                // it never moves for later entries.
                                if (i4 == 2) {
                                    FeedEntry feedEntry = (FeedEntry) list2.get(i4 - 1);
                                    // Neither of the first entries is rated: put an empty entry before this one.
                                    if (!post.hasRating() && (feedEntry.post == null || !feedEntry.post.hasRating())) {
                                        arrayList.add(new FeedEntry());
                                        break separator;
                                    }
                                    // Otherwise find the first spot between two unrated entries.
                                    int i5 = 0;
                                    // The scan finds the first pair of adjacent entries that are
                                    // both unrated (a missing post counts as unrated) and marks
                                    // the second one. For example, with ratings rated, rated,
                                    // rated, unrated, unrated it sets i3 to 4, and the output
                                    // becomes p0, p1, p2, p3, empty, p4.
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
                            // A mark below 2 has already been passed, so no spacer is added then.
                            // A mark on an entry without a post is skipped too.
                            if (i4 == i3) {
                                arrayList.add(new FeedEntry());
                            }
                            arrayList.add(new FeedEntry(post));
                        }
                    }
                    list2 = arrayList;
                }
                // The list is handed to the UI thread: the filtered original if paging is off or
                // ad-free, otherwise the rebuilt copy.
                activity.runOnUiThread(new ListUpdateTask(baseFeedFragment, list2, 0));
                return;
            case 15:
                BaseFeedFragment baseFeedFragment2 = (BaseFeedFragment) this.mTarget;
                baseFeedFragment2.getClass();
                // The error is ignored once the fragment is no longer alive.
                if (ActivityUtils.isAlive(baseFeedFragment2)) {
                    baseFeedFragment2.emptyState.set(false);
                    // For content type 70 with the message "NSFW", the activity is cleaned up on
                    // the UI thread and then finished, instead of the error being shown.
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
                // The third argument supplies the prefilled text of the yes/no input dialog.
                String message = ((StringBuilder) this.mArg3).toString();
                SettingsListener settingsListener = new SettingsListener(settingsFragment, (HostActivity) this.mArg2);
                DialogHelper.showInputDialog((HostActivity) this.mArg2, layoutInflater, string, string2, R.layout.dialog_yes_no, R.id.confirm, message, settingsListener);
                return;
            case 17:
                ComicPagesFragment comicPagesFragment = (ComicPagesFragment) this.mTarget;
                comicPagesFragment.getClass();
                Map map = (Map) this.mArg2;
                // A null result map means nothing is loaded and no UI follow-up is posted.
                if (map != null) {
                    ParseObject parseObject = (ParseObject) map.get("c");
                    HostActivity hostActivity = (HostActivity) this.mArg3;
                    comicPagesFragment.comic = Comic.fromObject(hostActivity, parseObject);
                    ItemListAdapter itemListAdapter = comicPagesFragment.adapter;
                    itemListAdapter.query = comicPagesFragment.comic.summary;
                    ParseObject parseObject2 = comicPagesFragment.comic.owner;
                    // The adapter is marked finished only when the comic's owner is the current
                    // user. A missing owner passes a null id.
                    itemListAdapter.finished = ParseHelper.isCurrentUser(parseObject2 == null ? null : parseObject2.getObjectId());
                    // getOrDefault covers a missing "f" key, but a key stored with a null value
                    // still yields null, hence the null check below.
                    List<String> list4 = (List) map.getOrDefault("f", new ArrayList(0));
                    Comic comic = comicPagesFragment.comic;
                    comic.getClass();
                    if (list4 != null) {
                        if (!list4.isEmpty()) {
                            // Each page whose label equals one of the ids in "f" gets its post
                            // flagged as favourited. The cost is pages times ids.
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
            case 19:
                fragments.SettingsFragment settingsFragment2 = (ReportedPostsFragment) this.mTarget;
                settingsFragment2.getClass();
                List list5 = (List) this.mArg2;
                int size = list5.size();
                // The list is presized to the input count, and the results keep the input order.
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
                    // A report without an "i" object leaves the post field unset.
                    if (parseObject4 != null) {
                        userWithPost.post = Post.fromParse((Context) this.mArg3, parseObject4, false);
                    }
                    // Report fields go into reused holder fields: "r" into coverUrl, the object id
                    // into headerUrl and the "a" integer into position.
                    userWithPost.coverUrl = string3;
                    userWithPost.setUserThumb(parseUser);
                    userWithPost.setUser(parseUser2);
                    userWithPost.updatedTime = time;
                    userWithPost.headerUrl = parseObject3.getObjectId();
                    userWithPost.position = parseObject3.getInt("a");
                    arrayList2.add(userWithPost);
                }
                // The converted list goes back to the fragment through DispatchTask mode 13 on the
                // UI thread.
                settingsFragment2.getHostActivity().runOnUiThread(new DispatchTask(settingsFragment2, 13, arrayList2));
                return;
            case 22:
                AboutFragment aboutFragment = (AboutFragment) this.mTarget;
                aboutFragment.getClass();
                // The avatar placeholder shows until the image from the URL in the second argument
                // has loaded.
                com.bumptech.glide.Glide.with(aboutFragment).load((String) this.mArg2).placeholder(R.drawable.avatar).into(((ContentItemBinding) this.mArg3).avatarImage);
                return;
            case 28:
                int flags = ChatActivity.flags;
                ChatActivity chatActivity = (ChatActivity) this.mTarget;
                chatActivity.getClass();
                // Nothing is shown or uploaded once the chat activity is no longer alive.
                if (ActivityUtils.isAlive(chatActivity)) {
                    NotificationHelper.from(chatActivity).show(chatActivity.getString(R.string.processing_attachment), false);
                    ParseFile parseFile = new ParseFile((File) this.mArg2);
                    // The same file is passed both as the wrapped ParseFile and as the raw File,
                    // together with the string from the third argument.
                    chatActivity.uploadAttachment((String) this.mArg3, null, parseFile, (File) this.mArg2);
                    return;
                }
                return;
            default:
                CommentListActivity commentListActivity = (CommentListActivity) this.mTarget;
                // The old size is captured before appending, so the adapter is told that only the
                // new rows were inserted. For example, 5 existing and 3 new gives
                // notifyItemRangeInserted(5, 3).
                int size2 = commentListActivity.comments.size();
                commentListActivity.comments.addAll((List) this.mArg2);
                commentListActivity.adapter.notifyItemRangeInserted(size2, ((List) this.mArg2).size());
                // The title view is hidden once at least one comment exists. It is never made
                // visible again here.
                if (!commentListActivity.comments.isEmpty()) {
                    commentListActivity.getTitleView().setVisibility(View.GONE);
                }
                for (FeedComment feedComment : (List<FeedComment>) this.mArg2) {
                    // Every appended comment whose id matches the string in the third argument is
                    // shown, so duplicates are each shown.
                    if (feedComment.id.equals((String) this.mArg3)) {
                        commentListActivity.showComment(feedComment, true);
                    }
                }
                return;
        }
    }
}
