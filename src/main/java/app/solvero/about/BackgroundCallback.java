/*
 * Handles the reply of a Parse cloud function call and picks its behavior by kind. The constructor
 * stores a target and two extras without types, and each case casts them to what it expects. A
 * caller must therefore pair kind with matching objects, or a ClassCastException is thrown when
 * the reply arrives. Kinds 0 to 11 each end in a return, and any other kind falls through to the
 * checkbox handling after the switch. Most cases print a failing ParseException and show a notice;
 * on success they update an adapter or a store, or start a worker thread.
 */
package app.solvero.about;

import store.ChatPushStore;

import app.dispatch2.TaskRunnable;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import app.solvero.LauncherActivity;
import app.solvero.PostInfoActivity;

import app.solvero.callbacks.BackgroundTask;

import app.solvero.data.CachedItem;
import app.solvero.data.ModeratorLog;
import app.solvero.data.Message;
import app.solvero.data.Post;
import app.solvero.data.Post2;
import app.solvero.data.UserCard;
import app.solvero.data.UserInfo;
import app.solvero.data.UserWithPoll;
import app.solvero.data.UserWithPost;

import app.solvero.adapters.ChatItemHolder;
import app.solvero.adapters.MessageAdapter;
import app.solvero.adapters.FursonaAdapter;
import app.solvero.adapters.FursonaAdapter2;
import app.solvero.adapters.MultiTypeAdapter;

import viewholders.BaseBindingHolder;
import viewholders.BaseMaterialCardHolder;
import viewholders.CardBindingHolder;
import viewholders.ConstraintChoiceHolder;
import viewholders.DualBindingHolder;
import viewholders.PressedCardLabelHolder;
import viewholders.PressedConstraintSlotHolder;
import viewholders.RelativeCardHolder;

import ads2.ForwardingListener;

import com.parse.FunctionCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import base.ErrorLogger;
import base.HostActivity;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import actions.ActionCallback;

import navigation.NavigationCallback;

import util.ActivityUtils;

import notifications.NotificationHelper;

public final class BackgroundCallback implements FunctionCallback {
    /**
     * Fixed at construction; values 0 to 11 have their own case, and all other values use the
     * handling after the switch.
     */
    public final int kind;
    public final Object target; public final Object extra1; public final Object extra2;
    public BackgroundCallback(Object target, Object extra1, Object extra2, int kind) { this.kind = kind; this.target = target; this.extra1 = extra1; this.extra2 = extra2; }
    @Override
    public final void done(Object object, ParseException parseException) {
        switch (kind) {
            // Reply to "getAbout", where extra1 and extra2 are the two row layouts of
            // AboutFragment. Nothing happens on error or once the fragment is no longer alive.
            // Otherwise each list gets its own thread: "c" is built by ProfileRowBuilder mode 1
            // (typed rows) and "m" by mode 0 (user rows).
            case 0: {
                Map map = (Map)object;
                AboutFragment aboutFragment = (AboutFragment)target;
                // getClass throws NullPointerException here if target is null, before the result
                // is read.
                aboutFragment.getClass();
                if (parseException != null) {
                    parseException.printStackTrace();
                    parseException.getMessage();
                } else if (ActivityUtils.isAlive(aboutFragment)) {
                    Objects.toString(map);
                    // A null map starts no threads and leaves both layouts empty.
                    if (map != null) {
                        List mixedEntries = (List)map.get("c");
                        List userEntries = (List)map.get("m");
                        LinearLayout linearLayout = (LinearLayout)extra1;
                        new Thread(new ProfileRowBuilder(aboutFragment, mixedEntries, linearLayout, 1)).start();
                        new Thread(new ProfileRowBuilder(aboutFragment, userEntries, (LinearLayout)extra2, 0)).start();
                    }
                }
                return;
            }
            // Loads role flags and other values for the current user: target is a Context, extra1
            // a NavigationCallback that may be null, and extra2 the ChatPushStore the values are
            // saved to.
            case 1: {
                int DEFAULT_VALUE = LauncherActivity.DEFAULT_VALUE;
                NavigationCallback navigationCallback = (NavigationCallback)extra1;
                // Only a loaded Map is written to the store. A failed load keeps the stored admin
                // and moderator flags, bd, sc and "s7".
                Long bdValue = null;
                boolean loaded = false;
                boolean isModerator = false;
                boolean isAdmin = false;
                int scValue = 0;
                if (parseException != null) {
                    parseException.printStackTrace();
                } else if (object instanceof Map) {
                    Map map = (Map)object;
                    Boolean defaultFlag = Boolean.FALSE;
                    // The casts require Boolean values under "a" and "b" and an Integer under
                    // "sc", and a wrong type throws ClassCastException. Admin implies moderator:
                    // "a" true with "b" false still gives isModerator true.
                    isAdmin = (Boolean)map.getOrDefault("a", defaultFlag);
                    isModerator = (Boolean)map.getOrDefault("b", defaultFlag) || isAdmin;
                    // An absent "bd" leaves null, which is passed on to saveBdValue.
                    bdValue = (Long)map.get("bd");
                    scValue = (Integer)map.getOrDefault("sc", 0);
                    List btList = (List)map.get("bt");
                    List cfList = (List)map.get("cf");
                    List cwList = (List)map.get("cw");
                    // The three lists go to a TaskRunnable on its own thread. The same callback is
                    // cast to ForwardingListener, so a non-null callback must also be of that
                    // type.
                    new Thread(new TaskRunnable(btList, cfList, cwList, (Context)target, (ForwardingListener)navigationCallback, 4)).start();
                    loaded = true;
                }
                if (loaded) {
                    ChatPushStore chatPushStore = (ChatPushStore)extra2;
                    // conf_adm and conf_mod are written in one editor chain, and because
                    // isModerator includes isAdmin, a stored admin is always also a stored
                    // moderator.
                    chatPushStore.getEditor().putBoolean("conf_adm", isAdmin).putBoolean("conf_mod", isModerator).apply();
                    chatPushStore.saveBdValue(bdValue);
                    chatPushStore.saveScValue(scValue);
                    // An sc below 1 also switches "s7" off.
                    if (scValue < 1) {
                        chatPushStore.getEditor().putBoolean("s7", false).apply();
                    }
                }
                // Fires for an exception and also for a non-Map result without one. A null
                // callback skips the notice.
                if (!loaded && navigationCallback != null) {
                    navigationCallback.onComplete();
                    return;
                }
                return;
            }
            // Reply to a request from PostInfoActivity about a named item: extra1 is the Context
            // and extra2 the name shown in the notices.
            case 2: {
                Post post = PostInfoActivity.pendingPost;
                PostInfoActivity postInfoActivity = (PostInfoActivity)target;
                postInfoActivity.getClass();
                Context context = (Context)extra1;
                String name = (String)extra2;
                // The BackgroundTask starts before the liveness check, so it runs whatever the
                // outcome, even when the activity is gone; only the notices depend on the activity
                // being alive.
                new Thread(new BackgroundTask(context, 2, name)).start();
                if (ActivityUtils.isAlive(postInfoActivity)) {
                    if (parseException != null) {
                        parseException.printStackTrace();
                        NotificationHelper.from(context).show(postInfoActivity.getString(2131952854, name, parseException.getMessage()), false);
                        return;
                    }
                    NotificationHelper.from(context).show(postInfoActivity.getString(2131952857, name), false);
                    return;
                }
                return;
            }
            // Edit of a chat message, where extra1 is the Message and extra2 the new text. A
            // finishing or destroyed activity drops the reply, including any failure notice.
            case 3: {
                MessageAdapter feedAdapter2 = (MessageAdapter)target;
                Message message = (Message)extra1;
                String newText = (String)extra2;
                if (feedAdapter2.activity.isFinishing()) return;
                if (feedAdapter2.activity.isDestroyed()) return;
                if (parseException != null) {
                    parseException.printStackTrace();
                    NotificationHelper.from(feedAdapter2.activity).show(feedAdapter2.activity.getString(2131952565, parseException.getMessage()), false);
                    return;
                }
                List list = feedAdapter2.items;
                // The items list itself is the lock, so this write and the index lookup are
                // ordered only against code that synchronizes on that same list. The text is
                // stored trimmed, and indexOf gives -1 when the message is no longer listed, in
                // which case no row is refreshed.
                synchronized (list) {
                    message.text = newText.trim();
                    int index = feedAdapter2.items.indexOf(message);
                    if (index >= 0) {
                        feedAdapter2.notifyItemChanged(index);
                    }
                    return;
                }
            }
            // Restore of a Post shown in a MultiTypeAdapter. On success the holder's row is
            // removed, and a notice echoes the post ID and the raw response object.
            case 4: {
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter)target;
                BaseMaterialCardHolder baseMaterialCardHolder = (BaseMaterialCardHolder)extra1;
                Post post = (Post)extra2;
                if (parseException != null) {
                    multiTypeAdapter.getClass();
                    parseException.printStackTrace();
                    NotificationHelper notificationHelper = NotificationHelper.from((HostActivity)multiTypeAdapter.context);
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Failed to restore: ");
                    ErrorLogger.showError(parseException, stringBuilder, notificationHelper, true);
                    return;
                }
                synchronized (multiTypeAdapter.source) {
                    // A negative binding position means the holder no longer maps to an item, so
                    // nothing is removed; otherwise the list removal and the adapter notice use
                    // the same index.
                    int position = baseMaterialCardHolder.getBindingAdapterPosition();
                    if (position < 0) return;
                    ((List)multiTypeAdapter.items).remove(position);
                    multiTypeAdapter.notifyItemRemoved(position);
                    NotificationHelper.from((HostActivity)multiTypeAdapter.context).show("Restored " + post.postId + ", response: " + object, true);
                    return;
                }
            }
            // Flag change, where object is the new Boolean, extra1 the CachedItem and extra2 its
            // holder. The notice shows the item's value and the new flag, and then the item stores
            // the flag and its row is refreshed.
            case 5: {
                Boolean flagged = (Boolean)object;
                FursonaAdapter fursonaAdapter = (FursonaAdapter)target;
                Context context = fursonaAdapter.context;
                if (parseException != null) {
                    parseException.printStackTrace();
                    NotificationHelper.from(context).show(context.getString(2131952222, parseException.getMessage()), false);
                    return;
                }
                NotificationHelper notificationHelper = NotificationHelper.from(context);
                CachedItem cachedItem = (CachedItem)extra1;
                notificationHelper.show(context.getString(2131952223, cachedItem.value, flagged), false);
                cachedItem.flagged = flagged;
                fursonaAdapter.notifyItemChanged(((ConstraintChoiceHolder)extra2).getBindingAdapterPosition());
                return;
            }
            // Deletion from a FursonaAdapter2 list. On failure, editing is switched back on for
            // the holder if the activity is still alive, and the failure notice is shown either
            // way.
            case 6: {
                FursonaAdapter2 fursonaAdapter2 = (FursonaAdapter2)target;
                HostActivity hostActivity = fursonaAdapter2.activity;
                RelativeCardHolder relativeCardHolder = (RelativeCardHolder)extra1;
                if (parseException != null) {
                    parseException.printStackTrace();
                    if (ActivityUtils.isAlive(hostActivity)) {
                        FursonaAdapter2.setEditEnabled(relativeCardHolder, true);
                    }
                    NotificationHelper.from(hostActivity).show(hostActivity.getString(2131952657, parseException.getMessage()), true);
                    return;
                }
                NotificationHelper.from(hostActivity).show(hostActivity.getString(2131952660, ((Post2)extra2).title), true);
                if (ActivityUtils.isAlive(hostActivity)) {
                    // The row is removed only when its position lies in 0..size-1; a stale holder
                    // or a shorter list leaves the list unchanged.
                    int position = relativeCardHolder.getBindingAdapterPosition();
                    if (position < 0) return;
                    List items = fursonaAdapter2.items;
                    if (position >= items.size()) return;
                    items.remove(position);
                    fursonaAdapter2.notifyItemRemoved(position);
                    return;
                }
                return;
            }
            // Hiding a ModeratorLog: success marks the log as not removable and refreshes its row,
            // and failure prefixes the error with "Failed to hide: ".
            case 7: {
                FursonaAdapter fursonaAdapter = (FursonaAdapter)target;
                HostActivity hostActivity = fursonaAdapter.context;
                if (parseException != null) {
                    parseException.printStackTrace();
                    NotificationHelper notificationHelper = NotificationHelper.from(hostActivity);
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Failed to hide: ");
                    ErrorLogger.showError(parseException, stringBuilder, notificationHelper, false);
                    return;
                }
                NotificationHelper.from(hostActivity).show("Log hidden", false);
                ((ModeratorLog)extra1).removable = false;
                fursonaAdapter.notifyItemChanged(((CardBindingHolder)extra2).getBindingAdapterPosition());
                return;
            }
            // Kinds 8 to 11 resolve a report and differ only in holder and item type. Each removes
            // the holder's row when its position is non-negative and names the item's user, or an
            // empty string when that user is null. Kind 8 builds its notice from literal text, the
            // others from a format string.
            case 8: {
                ChatItemHolder chatItemHolder = (ChatItemHolder)target;
                HostActivity hostActivity = chatItemHolder.context;
                if (parseException != null) {
                    parseException.printStackTrace();
                    NotificationHelper notificationHelper = NotificationHelper.from(hostActivity);
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Failed to resolve: ");
                    ErrorLogger.showError(parseException, stringBuilder, notificationHelper, true);
                    return;
                }
                int position = ((PressedConstraintSlotHolder)extra1).getBindingAdapterPosition();
                if (position < 0) return;
                chatItemHolder.items.remove(position);
                chatItemHolder.notifyItemRemoved(position);
                NotificationHelper notificationHelper = NotificationHelper.from(hostActivity);
                StringBuilder stringBuilder = new StringBuilder("Resolved ");
                ParseUser parseUser = ((UserCard)extra2).user;
                // A null user produces "Resolved 's report".
                notificationHelper.show(stringBuilder.append(parseUser != null ? parseUser.getUsername() : "").append("'s report").toString(), true);
            }
            return;
            case 9: {
                ChatItemHolder chatItemHolder = (ChatItemHolder)target;
                Context context = chatItemHolder.context;
                if (parseException != null) {
                    parseException.printStackTrace();
                    NotificationHelper notificationHelper = NotificationHelper.from(context);
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Failed to resolve: ");
                    ErrorLogger.showError(parseException, stringBuilder, notificationHelper, true);
                    return;
                }
                int position = ((PressedCardLabelHolder)extra1).getBindingAdapterPosition();
                if (position < 0) return;
                chatItemHolder.items.remove(position);
                chatItemHolder.notifyItemRemoved(position);
                NotificationHelper notificationHelper = NotificationHelper.from(context);
                ParseUser parseUser = ((UserWithPoll)extra2).user;
                notificationHelper.show(context.getString(2131953047, parseUser == null ? "" : parseUser.getUsername()), true);
                return;
            }
            case 10: {
                ChatItemHolder chatItemHolder = (ChatItemHolder)target;
                Context context = chatItemHolder.context;
                if (parseException != null) {
                    parseException.printStackTrace();
                    NotificationHelper notificationHelper = NotificationHelper.from(context);
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Failed to resolve: ");
                    ErrorLogger.showError(parseException, stringBuilder, notificationHelper, true);
                    return;
                }
                int position = ((BaseBindingHolder)extra1).getBindingAdapterPosition();
                if (position < 0) return;
                chatItemHolder.items.remove(position);
                chatItemHolder.notifyItemRemoved(position);
                NotificationHelper notificationHelper = NotificationHelper.from(context);
                ParseUser parseUser = ((UserWithPost)extra2).user;
                notificationHelper.show(context.getString(2131953047, parseUser == null ? "" : parseUser.getUsername()), true);
                return;
            }
            case 11: {
                ChatItemHolder chatItemHolder = (ChatItemHolder)target;
                Context context = chatItemHolder.context;
                if (parseException != null) {
                    parseException.printStackTrace();
                    NotificationHelper notificationHelper = NotificationHelper.from(context);
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Failed to resolve: ");
                    ErrorLogger.showError(parseException, stringBuilder, notificationHelper, true);
                    return;
                }
                int position = ((DualBindingHolder)extra1).getBindingAdapterPosition();
                if (position < 0) return;
                chatItemHolder.items.remove(position);
                chatItemHolder.notifyItemRemoved(position);
                NotificationHelper notificationHelper = NotificationHelper.from(context);
                ParseUser parseUser = ((UserInfo)extra2).user;
                notificationHelper.show(context.getString(2131953047, parseUser == null ? "" : parseUser.getUsername()), true);
                return;
            }
            default:
                break;
        }
        // Any kind outside 0 to 11 arrives here: target is a HostActivity, extra1 an
        // ActionCallback and extra2 a CheckBox. One notice reports failure or success, then the
        // callback gets the outcome and the box's state; a success with the box checked calls
        // onResult(true, true).
        Context context = (HostActivity)target;
        if (parseException != null) {
            parseException.printStackTrace();
            NotificationHelper.from(context).show(context.getString(2131953021, parseException.getMessage()), false);
        } else {
            NotificationHelper.from(context).show(context.getString(2131953049), false);
        }
        // The box is read when the reply arrives, not when the call was made, so a change made in
        // between is what gets reported.
        boolean checked = ((CheckBox)extra2).isChecked();
        ((ActionCallback)extra1).onResult(parseException == null, checked);
    }
}
