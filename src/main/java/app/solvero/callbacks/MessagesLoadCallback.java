/*
 * Applies one page of chat messages from a cloud call to ChatActivity and refreshes the header
 * status line. On failure it maps known server messages to dialogs and, for a first load, shows
 * the error view with a retry. On success it splits the returned messages into new items and
 * updates, advances the adapter's server clock, and writes a typing, reply-count or presence line.
 * It then merges the items into the shared message list under that list's lock and clears the
 * shared loading flag. Polling restarts after every successful page while the activity is alive.
 */
package app.solvero.callbacks;

import android.view.View;

import app.solvero.ChatActivity;
import app.solvero.adapters.MessageAdapter;
import app.solvero.data.ChatUser;
import app.solvero.data.Message;

import com.parse.FunctionCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

import dialogs.DialogHelper;
import util.ActivityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MessagesLoadCallback implements FunctionCallback {

    public final ChatActivity activity;
    /**
     * Owned by the caller; on success it is always cleared, but on failure only when no dialog is
     * shown.
     */
    public final AtomicBoolean loading;
    /**
     * cursor <= 0 marks a first load, the only case in which a failure shows the error view with a
     * retry.
     */
    public final long cursor;
    /**
     * Read below as ascending: true prepends the page and false appends it.
     */
    public final boolean older;

    public MessagesLoadCallback(ChatActivity activity, AtomicBoolean loading, long cursor, boolean older) {
        this.activity = activity;
        this.loading = loading;
        this.cursor = cursor;
        this.older = older;
    }

    @Override
    public void done(Object object, ParseException t) {

        ChatActivity thiz = activity;
        AtomicBoolean loading = this.loading;
        long cursor = this.cursor;
        boolean ascending = this.older;

        Map<String, Object> result = (Map<String, Object>) object;

        if (t != null) {

            int modeNone = ChatActivity.MODE_NONE;
            thiz.getClass();
            t.getMessage();
            t.printStackTrace();

            // Matched by message prefix: membership or ban texts show a dialog with
            // ChatDialogClickListener kind 2, a missing chat uses kind 3, and a null message skips
            // both checks.
            if ((t.getMessage() != null) &&
                    (t.getMessage().startsWith("You are not a member") || t.getMessage().startsWith("You have been banned"))) {

                DialogHelper.showMessage(thiz, thiz.getString(2131951912), new ChatDialogClickListener(thiz, 2));
            }
            else if((t.getMessage() != null) && (t.getMessage().startsWith("Chat does not exist"))) {
                DialogHelper.showMessage(thiz, thiz.getString(2131951911), new ChatDialogClickListener(thiz, 3));
            }
            else {
                loading.set(false);
            }

            if(cursor <= 0) {
                // The retry is a ChatLoadCallback2 with the same cursor and direction.
                thiz.showError(t.getMessage(), new ChatLoadCallback2(thiz, cursor, ascending));
            }
        }
        else {

            // Records whether the list was empty before this page; it gates the chat refetch at
            // the end.
            boolean empty = thiz.messages.isEmpty();
            ArrayList<Message> list = new ArrayList<>();
            List<Message> remove = new ArrayList<>();
            boolean keyExpired = false;

            List<ParseObject> messageObjects = (List<ParseObject>) result.get("m");
            if(messageObjects != null) {
                for (ParseObject messageObject: messageObjects) {
                    Message msg = Message.fromObject(messageObject);
                    if (msg != null) {
                        long serverTime = msg.createdAt;
                        // firstTimestamp tracks the newest createdAt seen and oldestId the oldest,
                        // with -1 meaning unset; for example, times 500 and 300 on a fresh chat
                        // leave 500 and 300.
                        if (serverTime > thiz.firstTimestamp) {
                            thiz.firstTimestamp = serverTime;
                        }
                        if (thiz.oldestId == -1 || serverTime < thiz.oldestId) {
                            thiz.oldestId = serverTime;
                        }
                        // Messages with a negative type go to the update list instead of being
                        // added as new items; types 3 and above also set keyExpired.
                        if (msg.type < 0) {
                            remove.add(msg);
                        } else {
                            list.add(msg);
                            if (msg.type >= 3) keyExpired = true;
                        }
                    }
                }
                // In the ascending direction the updates are reversed before applyMessageUpdates
                // sees them.
                if (ascending) {
                    Collections.reverse(remove);
                }
            }

            Object runObj = result.get("d");
            // o defaults to 0 and feeds the reply-count status below.
            Integer offset = (Integer)result.getOrDefault("o", 0);

            long serverTime = 0;
            // d may arrive as a Long or an Integer; anything else, including a missing value,
            // leaves 0 and skips the clock update.
            if(runObj instanceof Long) {
                serverTime= (Long)runObj;
            }
            else if(runObj instanceof Integer) {
                serverTime = ((Integer)runObj).intValue();
            }

            if(serverTime > 0) {

                MessageAdapter adapter = thiz.messageAdapter;
                long oldTime = adapter.currentTime;

                // Only a newer server time moves the adapter clock forward. Since oldTime <
                // serverTime here, the loop stops at the first item with createdAt <= oldTime; for
                // example, oldTime 100, serverTime 200 and items 250, 150, 90 give changed = 2.
                if (oldTime < serverTime) {
                    adapter.currentTime = serverTime;

                    // Count leading items newer than either timestamp and refresh them
                    int changed = 0;

                    for (Message item : (List<Message>) adapter.items) {
                        long time = item.createdAt;
                        if (time <= serverTime && time <= oldTime) {
                            break;
                        }
                        changed++;
                    }

                    if (changed > 0) {
                        adapter.notifyItemRangeChanged(0, changed);
                    }
                }
            }

            List<ParseUser> typingUsers = (List<ParseUser>) result.get("w");
            if(typingUsers != null && !typingUsers.isEmpty()) {
                int reason = typingUsers.size();
                ChatUser[] arr = new ChatUser[reason];
                for (int i = 0; i < typingUsers.size(); i++) {
                    ParseUser parseUser = typingUsers.get(i);
                    ChatUser chatUser = new ChatUser(parseUser);
                    arr[i] = chatUser;
                }
                // Example: five typing users show the first two names plus 3 for the rest.
                if(reason == 1) {
                    thiz.statusText.setText(thiz.getString(2131951874, arr[0].getFullName(thiz, false)));
                }
                else if(reason == 2) {
                    thiz.statusText.setText(thiz.getString(2131951876, arr[0].getFullName(thiz, false), arr[1].getFullName(thiz, false)));
                }
                else if(reason == 3) {
                    thiz.statusText.setText(thiz.getString(2131951875, arr[0].getFullName(thiz, false), arr[1].getFullName(thiz, false), arr[2].getFullName(thiz, false)));
                }
                else {
                    thiz.statusText.setText(thiz.getString(2131951873, arr[0].getFullName(thiz, false), arr[1].getFullName(thiz, false), reason - 2));
                }
            }
            else {

                if (thiz.chatData.type != 0) {

                    // Chats with a non-zero type show replyCount, with a separate string for 0 or
                    // 1, and include offset only when it is positive.
                    if (thiz.chatData.replyCount <= 1) {
                        thiz.statusText.setText(thiz.getString(2131951916, thiz.chatData.replyCount));
                    }
                    else if (offset <= 0) {
                        thiz.statusText.setText(thiz.getString(2131951917, thiz.chatData.replyCount));
                    }
                    else {
                        thiz.statusText.setText(thiz.getString(2131951918, thiz.chatData.replyCount, offset));
                    }

                }
                else {
                    if (thiz.statusText != null) {
                        if(!thiz.isSelfChat) {

                            long currentTime = System.currentTimeMillis();
                            long timeDiff = currentTime - thiz.messageAdapter.currentTime;

                            // For type 0 chats the adapter clock is compared with the device
                            // clock: within 2000 ms one string is shown; beyond that, a clock
                            // below 100000 shows a fixed string and a larger one shows a date and
                            // time from DateFormatter.
                            if (timeDiff > 2000) {
                                if (thiz.messageAdapter.currentTime < 100000) {
                                    thiz.statusText.setText(thiz.getString(2131952556));
                                }
                                else {
                                    String[] lastSeen = util.DateFormatter.format(thiz.messageAdapter.currentTime, thiz);
                                    thiz.statusText.setText(thiz.getString(2131952559, thiz.getString(2131952859, lastSeen[0], lastSeen[1])));
                                }
                            } else {
                                thiz.statusText.setText(thiz.getString(2131952560));
                            }
                        }
                        else {
                            thiz.statusText.setText(thiz.getString(2131952560));
                        }
                    }
                }
            }

            // Read before the merge, so it reflects the scroll position the user had before the
            // new items arrived.
            boolean canScrollDown = thiz.binding.messageList.canScrollVertically(1);

            synchronized (thiz.messages) {

                if (!list.isEmpty()) {

                    if (ascending) {

                        // prependUnique returns how many items it inserted; the item at that
                        // index, which was first before, gets a change with the i payload.
                        int before = thiz.messages.prependUnique(list);

                        if (before > 0) {
                            thiz.messageAdapter.notifyItemRangeInserted(0, before);
                            thiz.messageAdapter.notifyItemChanged(before, "i");
                        }
                    }
                    else {
                        // The old size is where the appended range starts.
                        int size = thiz.messages.size();
                        int added = thiz.messages.appendUnique(list);
                        if (added > 0) {
                            thiz.messageAdapter.notifyItemRangeInserted(size, added);
                        }
                    }
                }

                // Updates are applied inside the same lock as the insertions.
                thiz.applyMessageUpdates(remove);
            }

            // While a send is running, loading stays on; the send callback clears it instead.
            if(!thiz.sendInProgress.get()) {
                thiz.setLoading(false, false);
            }

            // If the list cannot scroll further down and new items arrived, it scrolls to position
            // 0; otherwise, for an ascending page, the new-messages button is shown.
            if(!canScrollDown && !list.isEmpty()) {
                thiz.binding.messageList.smoothScrollToPosition(0);
            }
            else if(ascending && !list.isEmpty()){
                thiz.binding.newMessagesButton.setVisibility(View.VISIBLE);
            }

            loading.set(false);

            if (ActivityUtils.isAlive(thiz)) {
                thiz.startPolling();
            }

            // A key-expired message triggers a chat refetch only on an ascending page, and only
            // when messages were already loaded.
            if(keyExpired && !empty) {
                if (ascending) thiz.fetchChat(false);
            }
        }
    }
}
