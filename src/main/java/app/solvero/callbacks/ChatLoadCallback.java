/*
 * Receives the results of several chat cloud calls made from a ChatActivity, with kind selecting
 * the handler. Kinds 0, 1 and 3 only report the outcome in a notification; on success 1 and 3
 * close the activity and 0 schedules a ChatUiRunnable. Kind 2 binds a newly loaded chat and sets
 * up the screen, kind 4 finishes a message send, kinds 5 and 6 finish a join, and any other kind
 * ends a delete. Most UI work after a success waits on ActivityUtils.isAlive, but the
 * notifications, the finish calls and the send-button reset do not.
 */
package app.solvero.callbacks;

import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.solvero.ChatActivity;
import app.solvero.R;
import app.solvero.data.Chat;
import app.solvero.data.ChatUser;
import app.solvero.data.MediaFile;
import app.solvero.data.Message;

import com.parse.FunctionCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

import notifications.NotificationHelper;
import ui.EmojiLoadCallback;
import util.ActivityUtils;

import java.util.Map;
import java.util.Objects;

public final class ChatLoadCallback implements FunctionCallback {

    public final int kind;
    public final ChatActivity activity;

    public ChatLoadCallback(ChatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void done(Object object, ParseException t) {

        switch (kind) {
            case 0:

                int modeNone = ChatActivity.MODE_NONE;
                ChatActivity thiz = activity;

                thiz.getClass();
                if (t != null) {

                    t.printStackTrace();
                    t.getMessage();
                    NotificationHelper.from(thiz).show(thiz.getString(2131951848, t.getMessage()), true);

                } else {

                    NotificationHelper.from(thiz).show(thiz.getString(2131951851), true);

                    if (ActivityUtils.isAlive(thiz)) {
                        // Runs ChatUiRunnable kind 0 one second later, on a Handler bound to the
                        // looper of the calling thread.
                        new Handler().postDelayed(new ChatUiRunnable(thiz, 0), 1000);
                    }
                }
                break;
            case 1:

                modeNone = ChatActivity.MODE_NONE;
                thiz = activity;

                thiz.getClass();
                if (t != null) {

                    t.printStackTrace();
                    t.getMessage();
                    NotificationHelper.from(thiz).show(thiz.getString(2131951877, t.getMessage()), true);

                } else {

                    NotificationHelper.from(thiz).show(thiz.getString(2131951880), true);
                    thiz.finish();
                }
                break;
            case 2:
                Map<String, Object> result = (Map<String, Object>) object;

                modeNone = ChatActivity.MODE_NONE;
                thiz = activity;

                thiz.getClass();
                if (t != null) {

                    t.printStackTrace();
                    // The retry callback is a ChatCallbacks of kind 0.
                    thiz.showError(t.getMessage(), new ChatCallbacks(thiz, 0));
                }
                else if (ActivityUtils.isAlive(thiz)) {

                    // The Chat and chatInfo are both built from the same u entry, and
                    // chat.objectId is read below without a null check.
                    ParseObject chatObject = (ParseObject) result.get("c");
                    Chat chat = Chat.create((ParseUser) result.get("u"), chatObject);
                    ParseUser u = (ParseUser) result.get("u");

                    thiz.chatInfo = new ChatUser(u);
                    // The toolbar is installed as the support action bar before updateToolbar
                    // runs, so the refresh applies to it.
                    thiz.setSupportActionBar((Toolbar)thiz.findViewById(R.id.chat_toolbar));
                    thiz.updateToolbar();

                    String key = chat.objectId;
                    thiz.bindChat(chat);

                    thiz.binding.messageInput.requestFocus();
                    // Loading is cleared before setupViews, the same order ChatInfoCallback uses.
                    thiz.setLoading(false, false);
                    thiz.setupViews();
                }
                break;
            case 3:

                modeNone = ChatActivity.MODE_NONE;
                thiz = activity;

                thiz.getClass();
                if (t != null) {

                    t.printStackTrace();
                    t.getMessage();
                    NotificationHelper.from(thiz).show(thiz.getString(2131951941, t.getMessage()), true);

                } else {

                    NotificationHelper.from(thiz).show(thiz.getString(2131951944), true);
                    thiz.finish();
                }
                break;
            case 4:

                thiz = activity;

                ParseObject object1 = (ParseObject) object;
                // Send state is reset before the error check, so the send button comes back and
                // sendInProgress clears on success and failure alike, even when the activity is
                // gone.
                thiz.binding.sendProgress.setVisibility(View.GONE);
                thiz.binding.sendButton.setVisibility(View.VISIBLE);
                thiz.sendInProgress.set(false);

                if (t != null) {

                    t.printStackTrace();

                    if (ActivityUtils.isAlive(thiz)) {

                        thiz.setLoading(false, false);

                        EmojiLoadCallback.showSnackbar(thiz.binding.messageInput, thiz.getString(2131952568, t.getMessage()), thiz.binding.messageInput);
                        // After a failure, ChatUiRunnable kind 1 runs 1.5 seconds later, posted on
                        // the send button.
                        thiz.binding.sendButton.postDelayed(new ChatUiRunnable(thiz, 1), 1500);
                    }

                } else {

                    Objects.toString(object1);

                    if (ActivityUtils.isAlive(thiz)) {

                        // Clears the attachment, the reply target and the reply bar so the next
                        // message starts empty.
                        thiz.showAttachment(null, null);
                        thiz.setLoading(false, false);

                        thiz.replyTarget = null;
                        thiz.binding.replyBar.setVisibility(View.GONE);

                        Message msg = Message.fromObject(object1);
                        // The list is locked so this insert cannot interleave with
                        // MessagesLoadCallback, which changes the same list under the same lock;
                        // contains skips a message that is already present, for example one a load
                        // added first.
                        synchronized (thiz.messages) {
                            if (!thiz.messages.contains(msg)) {
                                // New messages go in at index 0, the same position the list
                                // scrolls to a few lines below.
                                thiz.messages.add(0, msg);

                                MediaFile url = msg.attachment;

                                thiz.messageAdapter.notifyItemInserted(0);
                            }
                        }

                        thiz.binding.messageInput.setText("");
                        thiz.binding.sendButton.setEnabled(true);

                        thiz.binding.messageList.smoothScrollToPosition(0);
                    }
                }
                break;
            case 5:

                modeNone = ChatActivity.MODE_NONE;
                thiz = activity;

                thiz.getClass();
                if (t != null) {

                    t.printStackTrace();
                    NotificationHelper.from(thiz).show(thiz.getString(2131951960, t.getMessage()), true);

                }
                else if (ActivityUtils.isAlive(thiz)) {

                    thiz.binding.joinButton.setVisibility(View.GONE);
                    thiz.binding.joinHint.setVisibility(View.GONE);

                    // Owners get readCount 1000 and everyone else 2; both are at least 1, the
                    // value ChatInfoCallback checks before it reports lost access.
                    if (thiz.isOwner) {
                        thiz.chatData.readCount = 1000;
                    } else {
                        thiz.chatData.readCount = 2;
                    }
                }
                break;
            // Handled the same way as kind 5.
            case 6:

                modeNone = ChatActivity.MODE_NONE;
                thiz = activity;

                thiz.getClass();
                if (t != null) {

                    t.printStackTrace();
                    NotificationHelper.from(thiz).show(thiz.getString(2131951960, t.getMessage()), true);
                }
                else if (ActivityUtils.isAlive(thiz)) {

                    thiz.binding.joinButton.setVisibility(View.GONE);
                    thiz.binding.joinHint.setVisibility(View.GONE);

                    if (thiz.isOwner) {
                        thiz.chatData.readCount = 1000;
                    } else {
                        thiz.chatData.readCount = 2;
                    }
                }
                break;
            default:
                thiz = activity;
                // deleteInProgress is cleared first, whether or not the call failed.
                thiz.deleteInProgress.set(false);
                if (t != null) {
                    t.printStackTrace();
                }
        }
    }
}
