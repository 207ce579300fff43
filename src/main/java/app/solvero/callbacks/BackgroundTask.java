/*
 * Runs one of several blocking jobs on a worker thread, picked by the mode passed to the
 * constructor, and casts target and payload to the types that mode expects. Modes 0, 6, 7 and 8
 * delete an entry from a blocked-item store, and mode 2 appends a blocked tag. Mode 1 builds
 * participant chips for PostInfoActivity, and mode 3 unpacks a profile result map for
 * ProfileActivity. Modes 1, 3, 6, 7 and 8 do the slow work here and post the follow-up with
 * runOnUiThread. Modes 4 and 5 close the upload loading state, and a mode outside 0 to 8 does
 * nothing.
 */
package app.solvero.callbacks;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;

import app.solvero.PostInfoActivity;
import app.solvero.ProfileActivity;
import app.solvero.UploadActivity;
import app.solvero.adapters.PostAdapter2;
import app.solvero.adapters.PostFeedAdapter;
import app.solvero.adapters.PostListAdapter;
import app.solvero.data.ChatUser;
import app.solvero.data.FeedComment;
import app.solvero.data.FeedEntry;
import app.solvero.data.Post;
import app.solvero.data.Post2;
import app.solvero.db.BlockedItemsStore;
import tags.BlockedTagEntity;

import ads2.ParseHelper;

import notifications.NotificationHelper;

import ui.EmojiLoadCallback;

import com.parse.ParseObject;
import com.parse.ParseUser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// General-purpose background task runner with mode-based dispatch
// Mode: 0=delete post from store, 1=build participant views, 2=add blocked tag, 3=process profile data,
//       4=upload error, 5=upload message, 6/7=delete comment from store, 8=delete post from store,
//       other=nothing (the library modes R8 merged in here are kept in BackgroundTaskLibrary)
public final class BackgroundTask implements Runnable {
    /**
     * Host object cast per mode inside run(); passing the wrong class for a mode throws a
     * ClassCastException on the worker thread.
     */
    private final Object target;
    private final int mode;
    private final Object payload;

    public BackgroundTask(Object target, int mode, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The unchecked warnings come from the raw List and Map casts of the payload in modes 1 and 3.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final void run() {
        Object data = payload;
        Object host = target;
        switch (mode) {
            case 0: {
                // Delete post from blocked content database
                BlockedItemsStore store = (BlockedItemsStore) data;
                // The post id is read from the activity's post field, not from the payload, which
                // in this mode is only the store.
                store.deletePost(((PostInfoActivity) host).post.postId);
                break;
            }
            case 1: {
                // Set up like/repost participant display data
                Post post = PostInfoActivity.pendingPost;
                PostInfoActivity postinfo = (PostInfoActivity) host;
                LayoutInflater inflater = LayoutInflater.from(postinfo);
                // Each participant holds its user under key "u". PostInfoCallback mode 1 sends an
                // empty list after an error or an empty response, which yields an empty viewsData.
                List<ParseObject> participants = (List) data;
                ArrayList viewsData = new ArrayList(participants.size());
                for (ParseObject participant : participants) {
                    ParseUser parseUser = participant.getParseUser("u");
                    // The chip is inflated without a parent, then given a generated id so several
                    // chips can share one layout without id clashes.
                    View chip = inflater.inflate(2131558738, null, false);
                    chip.setId(View.generateViewId());
                    String info = new ChatUser(parseUser).getSecondaryInfo(postinfo.isOwner).getPreviewUrl();
                    // A null user still gets a chip and a Pair entry, but no click listener.
                    if (parseUser != null) {
                        View.OnClickListener listener = new ParticipantClickListener(postinfo, parseUser, info, chip);
                        chip.setOnClickListener(listener);
                    }
                    // Each Pair holds the chip and its preview URL, in the same order as
                    // participants, which is also passed on to ActionRunnable mode 3.
                    viewsData.add(new Pair(chip, info));
                }
                postinfo.runOnUiThread(new ActionRunnable(postinfo, viewsData, participants, 3));
                break;
            }
            case 2: {
                // Add the tag to the blocked tags
                Post post = PostInfoActivity.pendingPost;
                // The whole stored list is loaded, the tag is appended, and the full list is
                // written back through replaceTags. A tag that is already present is added again,
                // since no duplicate check is made.
                BlockedItemsStore tagStore = BlockedItemsStore.getTagStore((Context) host);
                ArrayList tags = tagStore.loadItems();
                tags.add(new BlockedTagEntity((String) data));
                tagStore.replaceTags(tags);
                break;
            }
            case 3: {
                // Load user feed data (posts, comments, reposts, recent posts)
                ProfileActivity profile = (ProfileActivity) host;
                // Each key of userData holds one part of the profile result; any of them may be
                // absent, and absent lists are simply skipped.
                Map userData = (Map) data;
                ParseObject userObj = (ParseObject) userData.get("a");
                if (userObj != null) {
                    profile.profile.fallbackName = userObj.getString("i");
                    profile.profile.nickname = userObj.getString("iad");
                }
                List postMaps = (List) userData.get("p");
                Object commentData = userData.get("c");
                Object repostData = userData.get("q");
                Object recentData = userData.get("g");
                profile.profile.populate((ParseUser) userData.get("u"));
                boolean isSelf = ParseHelper.isCurrentUser(profile.profile.objectId);
                // The initial capacities are only sizing hints; the lists grow as needed.
                ArrayList postItems = new ArrayList(6);
                ArrayList commentItems = new ArrayList(3);
                ArrayList repostItems = new ArrayList(6);
                ArrayList recentPosts = new ArrayList(8);
                if (postMaps != null) {
                    for (Map m : (List<Map>) postMaps) {
                        // The flag of each post comes from key "f" of its map and defaults to
                        // false; posts for which fromParse returns null are dropped.
                        Post entryPost = Post.fromParse(profile, (ParseObject) m.get("p"), (Boolean) m.getOrDefault("f", false));
                        if (entryPost != null) {
                            postItems.add(new FeedEntry(entryPost));
                        }
                    }
                }
                // A Boolean instead of a list means the data is not available
                boolean commentsUnavailable;
                // Three outcomes: no value means no comments and not unavailable; a Boolean means
                // unavailable with an empty list; a list is parsed in order.
                if (commentData != null) {
                    if (commentData instanceof Boolean) {
                        commentsUnavailable = true;
                    } else {
                        for (ParseObject object : (List<ParseObject>) commentData) {
                            commentItems.add(FeedComment.fromParse(object, false));
                        }
                        commentsUnavailable = false;
                    }
                } else {
                    commentsUnavailable = false;
                }
                boolean repostsUnavailable;
                if (repostData != null) {
                    if (repostData instanceof Boolean) {
                        repostsUnavailable = true;
                    } else {
                        for (ParseObject object : (List<ParseObject>) repostData) {
                            // Reposts whose "p" object holds no fetched data are skipped rather
                            // than parsed.
                            if (object.isDataAvailable("p")) {
                                Post post = Post.fromParse(profile, object.getParseObject("p"), false);
                                if (post != null) {
                                    // On the viewer's own profile every repost is marked
                                    // favourited.
                                    if (isSelf) {
                                        post.favourited = true;
                                    }
                                    repostItems.add(new FeedEntry(post));
                                }
                            }
                        }
                        repostsUnavailable = false;
                    }
                } else {
                    repostsUnavailable = false;
                }
                if (recentData != null) {
                    for (ParseObject recentObj : (List<ParseObject>) recentData) {
                        // Recent posts whose "u" object holds no fetched data are skipped.
                        if (recentObj.isDataAvailable("u")) {
                            Post2 recent = Post2.fromParse(recentObj);
                            if (recent != null) {
                                recentPosts.add(recent);
                            }
                        }
                    }
                }
                // getOrDefault falls back to false only for a missing key. A key that is present
                // but mapped to null unboxes to a NullPointerException.
                profile.following = (Boolean) userData.getOrDefault("f", false);
                profile.isLoaded = (Boolean) userData.getOrDefault("d", false);
                ParseObject statsObj = (ParseObject) userData.get("s");
                int postCount = 0;
                int followerCount = 0;
                int viewCount = 0;
                int commentCount = 0;
                int followingCount = 0;
                // Without a stats object all five counts stay 0.
                if (statsObj != null) {
                    postCount = statsObj.getInt("a");
                    followerCount = statsObj.getInt("b");
                    viewCount = statsObj.getInt("g");
                    commentCount = statsObj.getInt("c");
                    followingCount = statsObj.getInt("e");
                }
                profile.hasPendingState = (Boolean) userData.getOrDefault("ab", false);
                // Join time as epoch milliseconds from the user's creation date.
                long joinTimestamp = profile.profile.parseUser.getCreatedAt().getTime();
                List likerList = (List) userData.get("ia");
                List reposterList = (List) userData.get("ib");
                List<ParseUser> otherUsers = (List) userData.get("b");
                profile.followInProgress.set(false);
                // The stored count leaves out the viewer's own follow. With 10 followers and
                // following true it becomes 9, while the raw 10 is still passed to
                // ProfileBindRunnable.
                profile.followerCount = followerCount - (profile.following ? 1 : 0);
                profile.runOnUiThread(new ProfileBindRunnable(profile, otherUsers, likerList, reposterList, postCount, followerCount, viewCount, joinTimestamp, postItems, repostItems, commentCount, repostsUnavailable, commentItems, followingCount, commentsUnavailable, recentPosts, statsObj));
                break;
            }
            case 4: {
                // Upload failed
                Post post4 = UploadActivity.pendingPost;
                UploadActivity postinfo = (UploadActivity) host;
                postinfo.setLoading(false);
                // The snackbar text is a format string filled with the IOException's message.
                EmojiLoadCallback.showSnackbar(postinfo.binding.scrollView, postinfo.getString(2131953162, ((IOException) data).getMessage()), null);
                break;
            }
            case 5: {
                // Show the upload message
                UploadListener l = (UploadListener) host;
                UploadActivity up = l.activity;
                // The payload string fills the notification's format string, and the loading state
                // is cleared after the notice is shown.
                NotificationHelper.from(up).show(up.getString(2131953161, (String) data), true);
                Post post7 = UploadActivity.pendingPost;
                up.setLoading(false);
                break;
            }
            case 6: {
                // Delete comment from the blocked items
                Activity a = ((PostFeedAdapter) host).activity;
                BlockedItemsStore blockedItemsStore = BlockedItemsStore.getCommentStore(a);
                blockedItemsStore.deleteComment(((FeedComment) data).id);
                // The deletion runs on this thread; only the adapter follow-up,
                // DeferredActionRunnable mode 1, is posted to the UI thread.
                a.runOnUiThread(new DeferredActionRunnable((PostFeedAdapter) host, 1));
                break;
            }
            case 7: {
                Activity a = ((PostListAdapter) host).context;
                BlockedItemsStore blockedItemsStore = BlockedItemsStore.getCommentStore(a);
                blockedItemsStore.deleteComment(((FeedComment) data).id);
                // Same steps as mode 6, but for a PostListAdapter, whose follow-up uses
                // DeferredActionRunnable mode 4.
                a.runOnUiThread(new DeferredActionRunnable((PostListAdapter) host, 4));
                break;
            }
            case 8: {
                Activity a = ((PostAdapter2) host).activity;
                // Lazily create the shared post store
                if (BlockedItemsStore.cachedInstance == null) {
                    BlockedItemsStore.cachedInstance = new BlockedItemsStore(a, 5);
                }
                // Deletes by the post's id from the static shared store, then posts
                // DeferredActionRunnable mode 7 to the adapter.
                BlockedItemsStore.cachedInstance.deletePost(((Post) data).postId);
                a.runOnUiThread(new DeferredActionRunnable((PostAdapter2) host, 7));
                break;
            }
        }
    }
}
