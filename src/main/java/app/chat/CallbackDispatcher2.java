/*
 * Routes the result of a Parse cloud function to one handler chosen by caseId, covering cases 0 to
 * 17 plus a default. Each handler casts owner and payload to the types it expects, so the
 * constructor's arguments must match the chosen case. Most handlers first check for a
 * ParseException and show its message through NotificationHelper. On success they usually change a
 * list-backed RecyclerView adapter by index, changing the backing list before sending the matching
 * notify call. Several handlers skip UI work once the owning activity or fragment is no longer
 * alive, and cases 11, 13, 14 and 15 delegate to private helpers.
 */
package app.chat;

import ads2.ParseHelper;

import actions.ClickAction;

import app.solvero.adapters.CommentListAdapter;
import app.solvero.adapters.ItemAdapter;
import app.solvero.adapters.PostAdapter2;
import app.solvero.adapters.MessageAdapter;
import app.solvero.adapters.ItemListAdapter;
import app.solvero.adapters.MultiTypeAdapter;
import app.solvero.adapters.PostFeedAdapter;
import app.solvero.adapters.PostListAdapter;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.solvero.ChatInfoActivity;

import base.ErrorLogger;
import base.HostActivity;

import com.parse.FunctionCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

import app.comics.ComicPagesFragment;
import app.comics.ComicsFragment;

import app.solvero.callbacks.CommentListActivity;

import app.solvero.data.Chat;
import app.solvero.data.ChatMember;
import app.solvero.data.ChatUser;
import app.solvero.data.Comic;
import app.solvero.data.MediaFile;
import app.solvero.data.FeedComment;
import app.solvero.data.Announcement;
import app.solvero.data.Message;
import app.solvero.data.Post;

import ui.EmojiLoadCallback;

import viewholders.KeypadHolder;
import viewholders.PressedCardSlotHolder;

import navigation.NavigationCallback;

import notifications.NotificationHelper;

import store.ChatPushStore;

import quota.QuotaRequest;

import app.solvero.search.ChatSearchFragment;
import app.solvero.search.UserListFragment;

import app.dispatch3.DispatchTask;

import util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Handles the results of Parse cloud function calls, selected by {@link #caseId}.
 */
public final class CallbackDispatcher2 implements FunctionCallback {

    /**
     * Fixed at construction, so one instance handles exactly one kind of result.
     */
    public final int caseId;
    /**
     * The object the result is applied to; its runtime type must match what the selected case
     * casts it to, or done throws ClassCastException.
     */
    public final Object owner;
    /**
     * Case-specific extra data, such as a query string, the item being removed, a title or a
     * completion callback, cast per case like owner.
     */
    public final Object payload;

    public CallbackDispatcher2(Object owner, int caseId, Object payload) {
        this.caseId = caseId;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Case 11: on success removes the payload Message from the adapter's items and does nothing at
     * all if the activity is finishing or destroyed. The lookup uses indexOf, so a message that is
     * no longer in the list gives -1 and is ignored. After the removal the rows at index and index
     * - 1 are also rebound, so the neighbours that now sit side by side are redrawn.
     */
    private void removeItemFromList(Object isSuccess, ParseException e) {
        MessageAdapter adapter = (MessageAdapter) this.owner;
        Message message = (Message) this.payload;
        if (adapter.activity.isFinishing() || adapter.activity.isDestroyed()) {
            return;
        }
        if (e != null) {
            e.printStackTrace();
            NotificationHelper.from(adapter.activity).show(
                    adapter.activity.getString(2131952563, e.getMessage()), false);
        } else {
            // The items list's monitor is held across indexOf and remove, so the index found still
            // points at the same element when it is removed.
            synchronized (adapter.items) {
                int index = adapter.items.indexOf(message);
                if (index >= 0) {
                    adapter.items.remove(index);
                    adapter.notifyItemRemoved(index);
                    adapter.notifyItemChanged(index);
                    adapter.notifyItemChanged(index - 1);
                }
            }
        }
    }

    /**
     * Case 13: on success removes the payload Post from the adapter's items and shows a notice
     * with the post id and the raw server response. On failure it reports through ErrorLogger with
     * a "Failed to delete: " prefix.
     */
    private void onDeleteResult(Object r, ParseException e) {
        MultiTypeAdapter adapter = (MultiTypeAdapter) this.owner;
        Post post = (Post) this.payload;

        if (e != null) {
            e.printStackTrace();
            NotificationHelper helper = NotificationHelper.from((HostActivity) adapter.context);
            ErrorLogger.showError(e, new StringBuilder("Failed to delete: "), helper, true);
        } else {
            // The indexOf and remove run under the adapter.source monitor rather than the list
            // itself, so they are consistent only against code that takes the same monitor.
            synchronized (adapter.source) {
                int index = ((List) adapter.items).indexOf(post);
                // A post that is not in the list ends the handler without showing a notice.
                if (index < 0) return;
                ((List) adapter.items).remove(index);
                adapter.notifyItemRemoved(index);
                NotificationHelper.from((HostActivity) adapter.context)
                        .show("Deleted " + post.postId + ", response: " + r, true);
            }
        }
    }

    /**
     * Case 14: the position comes from the payload view holder's current binding position rather
     * than from a search, so it reflects moves made after the request was sent. A holder that is
     * no longer bound reports a negative position, and nothing is removed.
     */
    private void removeBoundItem(Object r, ParseException e) {
        ItemAdapter adapter = (ItemAdapter) this.owner;
        PressedCardSlotHolder viewHolder = (PressedCardSlotHolder) this.payload;
        if (e != null) {
            e.printStackTrace();
            if (ActivityUtils.isAlive(adapter.activity)) {
                NotificationHelper.from(adapter.activity).show(adapter.activity.getString(2131952679, e.getMessage()), false);
            }
        } else if (ActivityUtils.isAlive(adapter.activity)) {
            synchronized (adapter.tag) {
                int index = viewHolder.getBindingAdapterPosition();
                if (index >= 0) {
                    adapter.items.remove(index);
                    adapter.notifyItemRemoved(index);
                }
            }
        }
    }

    /**
     * Case 15: the Boolean result decides between dropping the comment and keeping it as an
     * anonymised row. A null or true result counts as removed. Only an explicit false keeps the
     * row, marks it anonymous, sets its type and rebinds it in place.
     */
    private void onToggleResult(Object r, ParseException e) {
        PostListAdapter adapter = (PostListAdapter) this.owner;
        FeedComment comment = (FeedComment) this.payload;
        Boolean isSuccess = (Boolean) r;

        if (e != null) {
            e.printStackTrace();
            NotificationHelper.from(adapter.context).show(adapter.context.getString(2131952038, e.getMessage()), true);
            return;
        }

        // Example: r == null or Boolean.TRUE gives removed = true, while Boolean.FALSE gives
        // removed = false.
        boolean removed = isSuccess == null || isSuccess;
        NotificationHelper.from(adapter.context).show(adapter.context.getString(2131952027), false);
        synchronized (adapter.listener) {
            int index = adapter.posts.indexOf(comment);
            if (index < 0) {
                return;
            }
            if (!removed) {
                final int resource;

                // An author who is the current user gets type 0; any other author ends with type
                // 2.
                if (!ParseHelper.isCurrentUser(comment.author.objectId)) {
                    if (ParseHelper.isCurrentUser(comment.author.objectId)) {
                        resource = 1;
                    } else {
                        resource = 2;
                    }
                } else {
                    resource = 0;
                }

                comment.anonymous = true;
                comment.type = resource;
                adapter.notifyItemChanged(index);
            } else {
                adapter.posts.remove(index);
                adapter.notifyItemRemoved(index);
            }
        }
    }

    /**
     * Each branch returns on its own, so exactly one handler runs per callback.
     */
    @Override
    public final void done(Object o, ParseException parseException) {
        switch (caseId) {
            // Case 0: owner is a SettingsFragment and payload a String placed into the success
            // message. Messages appear only while the fragment still has a context, but on success
            // the current user is refetched in the background either way, so its cached fields
            // pick up the server's change.
            case 0: {
                SettingsFragment fragment = (SettingsFragment) this.owner;
                Context context = fragment.getContext();
                if (parseException != null) {
                    parseException.printStackTrace();
                    if (context != null) {
                        NotificationHelper helper = NotificationHelper.from(fragment.requireContext());
                        String errorMsg = fragment.getString(2131953111, parseException.getMessage());
                        helper.show(errorMsg, true);
                    }
                } else {
                    if (context != null) {
                        NotificationHelper helper = NotificationHelper.from(fragment.requireContext());
                        String successMsg = fragment.getString(2131953112, (String) payload);
                        helper.show(successMsg, true);
                    }
                    ParseUser.getCurrentUser().fetchInBackground();
                }
                return;
            }
            // Case 1: payload is handed to a DispatchTask with argument 3 on a new thread. The
            // task starts whenever the fragment has a context, before and regardless of whether
            // the call failed, and only then is the outcome reported.
            case 1: {
                SettingsFragment fragment = (SettingsFragment) this.owner;
                Context context = fragment.getContext();
                if (context != null) {
                    // The payload is cast through List to ArrayList, so it must really be an
                    // ArrayList instance.
                    ArrayList items = (ArrayList) (List) this.payload;
                    DispatchTask task = new DispatchTask(context, 3, items);
                    new Thread(task).start();
                    if (parseException != null) {
                        parseException.printStackTrace();
                        NotificationHelper.from(context).show(fragment.getString(2131952262, parseException.getMessage()), false);
                    } else {
                        NotificationHelper.from(context).show(fragment.getString(2131952263), false);
                    }
                }
                return;
            }
            // Case 2: the result o is the new comic's id. On success a local Comic is built from
            // that id, the current user, the payload title, an empty list, the current time for
            // both timestamps and a fresh MediaFile. It is inserted at position 0 so it shows at
            // the top without a reload.
            case 2: {
                ComicsFragment fragment = (ComicsFragment) this.owner;
                if (ActivityUtils.isAlive(fragment)) {
                    // The refresh indicator is stopped on both outcomes.
                    fragment.setRefreshing2(false);
                    if (parseException != null) {
                        parseException.printStackTrace();
                        NotificationHelper.from(fragment.requireContext()).show(fragment.getString(2131952348, parseException.getMessage()), true);
                    } else {
                        NotificationHelper.from(fragment.requireContext()).show(fragment.getString(2131952649), true);
                        // The new Comic goes into comics, the same list the fragment's adapter is
                        // notified about, so inserting and notifying at index 0 keep the two
                        // aligned.
                        ArrayList comics = fragment.comics;
                        String comicId = (String) o;
                        ParseUser currentUser = ParseUser.getCurrentUser();
                        ArrayList list = new ArrayList<>(0);
                        long createdAt = System.currentTimeMillis();
                        long updatedAt = System.currentTimeMillis();
                        MediaFile meta = new MediaFile();
                        String title = (String) this.payload;
                        comics.add(0,
                                new Comic(comicId, currentUser, title, null, list, createdAt, updatedAt, 0, meta));
                        fragment.adapter.notifyItemInserted(0);
                    }
                }
                return;
            }
            // Case 3: payload is the new title. The progress bar and the title view are touched
            // only while the fragment is alive. On success the adapter's query and the comic's
            // summary are updated even after detachment, each guarded only against null.
            case 3: {
                ComicPagesFragment fragment = (ComicPagesFragment) this.owner;
                if (parseException != null) {
                    parseException.printStackTrace();
                    if (ActivityUtils.isAlive(fragment)) {
                        ((ProgressBar) fragment.binding.progressBar).setVisibility(View.GONE);
                        NotificationHelper.from(fragment.requireContext()).show(fragment.getString(2131952008, parseException.getMessage()), true);
                    }
                } else {
                    boolean attached = ActivityUtils.isAlive(fragment);
                    String title = (String) this.payload;
                    if (attached) {
                        ((ProgressBar) fragment.binding.progressBar).setVisibility(View.GONE);
                        NotificationHelper.from(fragment.requireContext()).show(fragment.getString(2131952009), true);
                        ((TextView) fragment.binding.titleView).setText(title);
                    }
                    ItemListAdapter pageAdapter = fragment.adapter;
                    if (pageAdapter != null) {
                        pageAdapter.query = title;
                    }
                    Comic comic = fragment.comic;
                    if (comic != null) {
                        comic.summary = title;
                    }
                }
                return;
            }
            // Case 4: chat search results, with payload as the query. On both outcomes the current
            // chats are cleared under ChatSearchFragment.LOCK and a removal of the old size is
            // notified. On success the result list is then filtered and the remaining entries are
            // inserted from position 0.
            case 4: {
                ChatSearchFragment fragment = (ChatSearchFragment) this.owner;
                String query = (String) this.payload;
                if (parseException != null) {
                    parseException.printStackTrace();
                    if (ActivityUtils.isAlive(fragment)) {
                        fragment.showError(fragment.getString(2131952198, query, parseException.getMessage()));
                        EmojiLoadCallback.showSnackbar((RecyclerView) fragment.binding.recyclerView,
                                fragment.getString(2131952348, parseException.getMessage()), null);
                        fragment.setRefreshing2(false);
                        synchronized (ChatSearchFragment.LOCK) {
                            int size = fragment.chats.size();
                            fragment.chats.clear();
                            fragment.adapter.notifyItemRangeRemoved(0, size);
                        }
                    }
                } else if (ActivityUtils.isAlive(fragment)) {
                    // Each element of the result is read as a Map, and its "c" key holds the
                    // chat's ParseObject.
                    List list = (List) o;
                    synchronized (ChatSearchFragment.LOCK) {
                        int size = fragment.chats.size();
                        fragment.chats.clear();
                        fragment.adapter.notifyItemRangeRemoved(0, size);
                    }
                    // Only entries whose "c" object parses to an Announcement are kept. Null entries
                    // and other chat kinds are dropped.
                    ArrayList chats = new ArrayList<>(list.size());
                    for (Map map : (List<Map>) list) {
                        ParseObject object = (ParseObject) map.get("c");
                        if (object != null) {
                            Chat chat = Chat.create(null, object);
                            if (chat instanceof Announcement) {
                                chats.add((Announcement) chat);
                            }
                        }
                    }
                    // Clearing and refilling each take the lock separately, while the filtering
                    // between them works on a local list without the lock.
                    synchronized (ChatSearchFragment.LOCK) {
                        fragment.chats.addAll(chats);
                        fragment.adapter.notifyItemRangeInserted(0, chats.size());
                    }
                    fragment.setRefreshing2(false);
                    // If filtering leaves no entries, a no-results message built from the query is
                    // shown instead of a silently empty list.
                    if (chats.isEmpty()) {
                        fragment.showError(fragment.getString(2131952197, query));
                    } else {
                        fragment.hideError();
                    }
                }
                return;
            }
            // Case 5: user search with the same flow as case 4 but without a lock. Each map
            // contributes its "u" ParseUser wrapped in a ChatUser, and entries with no "u" value
            // are skipped.
            case 5: {
                UserListFragment fragment = (UserListFragment) this.owner;
                String query = (String) this.payload;
                if (parseException != null) {
                    parseException.printStackTrace();
                    if (ActivityUtils.isAlive(fragment)) {
                        fragment.showError(fragment.getString(2131952243, query, parseException.getMessage()));
                        EmojiLoadCallback.showSnackbar((RecyclerView) fragment.binding.recyclerView,
                                fragment.getString(2131952348, parseException.getMessage()), null);
                        fragment.setRefreshing2(false);
                        int size = fragment.items.size();
                        fragment.items.clear();
                        fragment.adapter.notifyItemRangeRemoved(0, size);
                    }
                } else if (ActivityUtils.isAlive(fragment)) {
                    List list = (List) o;
                    int size = fragment.items.size();
                    fragment.items.clear();
                    fragment.adapter.notifyItemRangeRemoved(0, size);
                    for (Map map : (List<Map>) list) {
                        ParseUser user = (ParseUser) map.get("u");
                        if (user != null) {
                            fragment.items.add(new ChatUser(user));
                        }
                    }
                    // count is taken after filtering, so it drives both the inserted range and the
                    // empty-state choice; for example, three maps with one missing "u" insert 2
                    // rows and hide the error.
                    int count = fragment.items.size();
                    fragment.adapter.notifyItemRangeInserted(0, count);
                    fragment.setRefreshing2(false);
                    if (count == 0) {
                        fragment.showError(fragment.getString(2131952242, query));
                    } else {
                        fragment.hideError();
                    }
                }
                return;
            }
            // Case 6: owner is a plain Context and the result an Integer count placed into the
            // success message. The payload's onComplete runs only on success, and unlike case 7
            // there is no liveness check.
            case 6: {
                Integer count = (Integer) o;
                Context context = (Context) this.owner;
                if (parseException != null) {
                    parseException.printStackTrace();
                    NotificationHelper helper = NotificationHelper.from(context);
                    ErrorLogger.showError(parseException, new StringBuilder("Error: "), helper, false);
                } else {
                    NotificationHelper.from(context).show(context.getString(2131952420, count), false);
                    ((NavigationCallback) this.payload).onComplete();
                }
                return;
            }
            // Case 7: same as case 6, but skipped entirely when the HostActivity is no longer
            // alive, so neither the error nor onComplete runs after it is gone.
            case 7: {
                Integer count = (Integer) o;
                HostActivity activity = (HostActivity) this.owner;
                if (ActivityUtils.isAlive(activity)) {
                    if (parseException != null) {
                        parseException.printStackTrace();
                        NotificationHelper helper = NotificationHelper.from(activity);
                        ErrorLogger.showError(parseException, new StringBuilder("Error: "), helper, false);
                    } else {
                        NotificationHelper.from(activity).show(activity.getString(2131952678, count), false);
                        ((NavigationCallback) this.payload).onComplete();
                    }
                }
                return;
            }
            // Case 8: writes a quota status into the payload TextView unless the owning
            // QuotaRequest was cancelled. The result map supplies "d" as a millisecond timestamp,
            // "q" as the quota and "r" as a window in minutes, with defaults 0, 0 and 30 when a
            // key is missing.
            case 8: {
                QuotaRequest request = (QuotaRequest) this.owner;
                if (!request.cancelled) {
                    TextView textView = (TextView) this.payload;
                    Context context = (Context) request.context;
                    if (parseException != null) {
                        parseException.printStackTrace();
                        // On failure the text is cleared so no stale quota stays on screen.
                        textView.setText("");
                        EmojiLoadCallback.showSnackbar(textView, context.getString(2131952346), null);
                    } else {
                        Map map = (Map) o;
                        long since = (Long) map.getOrDefault("d", 0L);
                        int quota = (Integer) map.getOrDefault("q", 0);
                        int windowMinutes = (Integer) map.getOrDefault("r", 30);
                        // A negative quota is shown as 0.
                        int remaining = quota >= 0 ? quota : 0;
                        Object[] args = new Object[2];
                        // Minutes left is the window minus whole minutes elapsed since d; for
                        // example, r = 30 with d ten and a half minutes ago gives 30 - 10 = 20,
                        // since integer division drops the half minute.
                        int minutesLeft = windowMinutes - (int) ((System.currentTimeMillis() - since) / 60000L);
                        args[0] = remaining;
                        args[1] = minutesLeft;
                        textView.setText(context.getString(2131953173, args));
                    }
                }
                return;
            }
            // Case 9: on success the map's "m" object becomes a ChatMember that is moved to the
            // top of activity.members. An equal existing entry is removed first so the member is
            // not listed twice, then the member is inserted at 0. A null member skips both the
            // list change and the notice.
            case 9: {
                ChatInfoActivity activity = (ChatInfoActivity) this.owner;
                ParseUser user = (ParseUser) this.payload;
                Map map = (Map) o;
                if (parseException != null) {
                    parseException.printStackTrace();
                    NotificationHelper.from(activity).show(activity.getString(2131951914, parseException.getMessage()), true);
                } else {
                    ChatMember member = ChatMember.fromObject((ParseObject) map.get("m"));
                    if (member != null) {
                        synchronized (ChatInfoActivity.lock) {
                            int index = activity.members.indexOf(member);
                            if (index >= 0) {
                                activity.members.remove(index);
                                activity.adapter.notifyItemRemoved(index);
                            }
                            activity.members.add(0, member);
                            activity.adapter.notifyItemInserted(0);
                        }
                        NotificationHelper.from(activity).show(activity.getString(2131951915, user.getUsername()), true);
                    }
                }
                return;
            }
            // Case 10: result of posting a comment. A failure whose message contains "no quota"
            // gets a fixed rate-limit notice, and other failures go through ErrorLogger. On
            // success with a String id, a local FeedComment is built and shown at the top; any
            // other result only shows the notice. Both success paths clear the saved draft.
            case 10: {
                CommentListActivity activity = (CommentListActivity) this.owner;
                if (parseException != null) {
                    parseException.printStackTrace();
                    activity.setLoading(false, false);
                    // getMessage is checked for null first because the exception may carry no
                    // message.
                    if (parseException.getMessage() != null && parseException.getMessage().contains("no quota")) {
                        NotificationHelper.from(activity).show("You have posted too many comments, please wait a bit!", true);
                    } else {
                        NotificationHelper helper = NotificationHelper.from(activity);
                        ErrorLogger.showError(parseException, new StringBuilder("Failed to post comment: "), helper, true);
                    }
                } else {
                    if (o instanceof String) {
                        String commentId = (String) o;
                        FeedComment parent = activity.comment;
                        if (parent != null) {
                            // The parent's kind and the post's commentCount are both raised by
                            // one; case 12 subtracts a deleted comment's kind plus one from the
                            // post total, so kind acts as that comment's reply count.
                            parent.kind++;
                        }
                        activity.post.commentCount++;
                        // The new comment is threaded under activity.comment when set, and
                        // replyTo, if set, supplies the id and author of the specific comment
                        // being answered.
                        String parentId = parent == null ? null : parent.id;
                        FeedComment replyTarget = activity.replyTo;
                        String replyToId = replyTarget == null ? null : replyTarget.id;
                        ParseUser currentUser = ParseUser.getCurrentUser();
                        long createdAt = System.currentTimeMillis();
                        String postId = activity.post.postId;
                        FeedComment target = activity.replyTo;
                        ParseUser replyToUser = target == null ? null : target.author.parseUser;
                        String text = (String) this.payload;
                        FeedComment comment = new FeedComment(currentUser, createdAt, commentId, parentId, replyToId,
                                text, null, 0, 0, false, postId, false, 0, replyToUser);
                        activity.getInputField().setText("");
                        NotificationHelper.from(activity).show(activity.getString(2131952028), false);
                        activity.comments.add(0, comment);
                        activity.adapter.notifyItemInserted(0);
                        activity.setLoading(false, false);
                        activity.getRecyclerView().smoothScrollToPosition(0);
                    } else {
                        NotificationHelper.from(activity).show(activity.getString(2131952028), false);
                        activity.setLoading(false, false);
                    }
                    ChatPushStore pushStore = activity.binding;
                    FeedComment parent = activity.comment;
                    // Stores a null draft under the parent comment's id when replying inside a
                    // thread, else under the post id.
                    pushStore.saveDraft(null, parent != null ? parent.id : activity.post.postId);
                }
                return;
            }
            case 11:
                removeItemFromList(o, parseException);
                return;
            // Case 12: deleting a comment from a post feed. The post's commentCount drops by the
            // comment's kind plus one, so deleting a comment with kind 3 from a count of 10 leaves
            // 6. As in onToggleResult, a null or true result removes the row, while false keeps it
            // anonymised with a type.
            case 12: {
                Boolean success = (Boolean) o;
                PostFeedAdapter adapter = (PostFeedAdapter) this.owner;
                CommentListActivity activity = adapter.activity;
                if (parseException != null) {
                    parseException.printStackTrace();
                    activity.setLoading(false, false);
                    NotificationHelper.from(activity).show(activity.getString(2131952038, parseException.getMessage()), true);
                } else {
                    Post post = adapter.callbacks;
                    int count = post.commentCount;
                    FeedComment comment = (FeedComment) payload;
                    post.commentCount = count - comment.kind - 1;
                    boolean status = success == null || success;
                    NotificationHelper.from(activity).show(activity.getString(2131952027), false);
                    int index = activity.comments.indexOf(comment);
                    if (index >= 0) {
                        if (!status) {
                            final int type;
                            // Type 0 for the current user's own comment, 1 when
                            // ParseHelper.isCurrentUser matches post.getAuthorName(), otherwise 2.
                            if (ParseHelper.isCurrentUser(comment.author.objectId)) {
                                type = 0;
                            } else {
                                type = ParseHelper.isCurrentUser(post.getAuthorName()) ? 1 : 2;
                            }
                            comment.anonymous = true;
                            comment.type = type;
                            activity.adapter.notifyItemChanged(index);
                        } else {
                            activity.comments.remove(index);
                            activity.adapter.notifyItemRemoved(index);
                        }
                        activity.setLoading(false, false);
                    }
                }
                return;
            }
            case 13:
                onDeleteResult(o, parseException);
                return;
            case 14:
                removeBoundItem(o, parseException);
                return;
            case 15:
                onToggleResult(o, parseException);
                return;
            // Case 16: removes the payload ChatUser from the adapter after success while its
            // context is alive. Failures are only printed, with no message to the user.
            case 16: {
                CommentListAdapter adapter = (CommentListAdapter) this.owner;
                if (parseException != null) {
                    parseException.printStackTrace();
                } else if (ActivityUtils.isAlive(adapter.context)) {
                    List items = adapter.items;
                    int index = items.indexOf((ChatUser) this.payload);
                    if (index >= 0) {
                        items.remove(index);
                        adapter.notifyItemRemoved(index);
                    }
                }
                return;
            }
            // Case 17: the payload view holder is passed to adapter.removeItem, which performs the
            // removal, then a success notice is shown.
            case 17: {
                PostAdapter2 adapter = (PostAdapter2) this.owner;
                Context context = adapter.activity;
                if (parseException != null) {
                    parseException.printStackTrace();
                    NotificationHelper.from(context).show(context.getString(2131952817, parseException.getMessage()), true);
                } else {
                    adapter.removeItem((KeypadHolder) this.payload);
                    NotificationHelper.from(context).show(context.getString(2131952819), true);
                }
                return;
            }
            // Any other caseId: owner is a HostActivity and payload a ClickAction whose finish
            // runs after either outcome, so the action is completed even when the call failed.
            default: {
                Context context = (HostActivity) this.owner;
                if (parseException != null) {
                    parseException.printStackTrace();
                    NotificationHelper.from(context).show(context.getString(2131951818, parseException.getMessage()), false);
                } else {
                    NotificationHelper.from(context).show(context.getString(2131951819), false);
                }
                ((ClickAction) this.payload).finish();
                return;
            }
        }
    }
}
