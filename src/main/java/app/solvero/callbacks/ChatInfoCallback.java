/*
 * Handles the reply to a cloud function call made from a ChatActivity, with kind choosing one of
 * two handlers. Kind 0 reads a map that describes the chat, builds a Chat from it, binds it to the
 * activity and may then show a dialog. Any other kind only reports success or failure in a
 * notification and, on success, updates the chat's selected flag. Errors are always printed, but
 * kind 0 shows them only when notify is set.
 */
package app.solvero.callbacks;

import app.solvero.ChatActivity;
import app.solvero.data.Chat;
import app.solvero.data.UserChat;

import com.parse.FunctionCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

import notifications.NotificationHelper;
import dialogs.DialogHelper;
import util.ActivityUtils;

import java.util.Map;

public final class ChatInfoCallback implements FunctionCallback {

    public final int kind;
    public final ChatActivity activity;
    /**
     * notify has two roles: for kind 0 it decides whether failures are shown and whether the views
     * are rebuilt; for other kinds it picks one of two strings and becomes the new value of
     * chatData.selected.
     */
    public final boolean notify;

    public ChatInfoCallback(ChatActivity activity, boolean notify, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.notify = notify;
    }

    @Override
    public void done(Object object, ParseException t) {

        boolean notify = this.notify;
        ChatActivity thiz = activity;

        switch (kind) {
            case 0:
                Map<String, Object> result = (Map<String, Object>) object;

                int modeNone = ChatActivity.MODE_NONE;
                thiz.getClass();
                if (t != null) {

                    t.printStackTrace();
                    t.getMessage();

                    if (notify) {
                        // The retry uses a ChatReloadCallback that carries the same notify flag.
                        thiz.showError(t.getMessage(), new ChatReloadCallback(thiz, notify));
                    }
                }
                else if (ActivityUtils.isAlive(thiz)) {

                    // Keys read from the map are c for the chat object, u for a user, r and o for
                    // integers and m for an optional Boolean; r and o are unboxed, so a missing
                    // entry throws.
                    ParseObject chatObject = (ParseObject) result.get("c");
                    Chat chat = Chat.create((ParseUser) result.get("u"), chatObject);

                    int reason = (Integer) result.get("r");
                    int count = (Integer) result.get("o");

                    if (chat != null) {

                        Chat prevChat = thiz.chatData;
                        // Taken from the chat held before this result is bound; with no earlier
                        // chat it is 0, and the dialogs below are skipped.
                        int readCount = (prevChat == null ? 0 : prevChat.readCount);

                        thiz.bindChat(chat);

                        // The r value is stored as readCount, and the checks below compare this
                        // same value with -1 and -2.
                        chat.readCount = reason;
                        chat.replyCount = count;
                        chat.selected = (Boolean) result.getOrDefault("m", Boolean.FALSE);

                        // For a UserChat its user becomes chatInfo; any other chat refreshes the
                        // toolbar instead.
                        if (chat instanceof UserChat) {
                            thiz.chatInfo = ((UserChat) chat).user;
                        } else {
                            thiz.updateToolbar();
                        }

                        if(notify) {
                            thiz.setLoading(false, false);
                            thiz.setupViews();
                        }

                        // Tell the user when access was lost after having had it
                        if (readCount >= 1) {

                            // Example: a previous readCount of 2 with r = -1 shows the first
                            // message with a ChatDialogClickListener of kind 0, r = -2 uses kind
                            // 1, and any other r shows nothing.
                            if (reason == -1) {
                                DialogHelper.showMessage(thiz, thiz.getString(2131951957), new ChatDialogClickListener(thiz, 0));
                            } else if (reason == -2) {
                                DialogHelper.showMessage(thiz, thiz.getString(2131951955), new ChatDialogClickListener(thiz, 1));
                            }
                        }
                    }

                }
                break;
            default:
                modeNone = ChatActivity.MODE_NONE;
                thiz.getClass();
                if (t != null) {

                    t.printStackTrace();
                    t.getMessage();

                    // notify true selects the first string of each pair and false the second; the
                    // error text is passed in as a format argument.
                    NotificationHelper.from(thiz).show(thiz.getString(notify ? 2131951949 : 2131951974, t.getMessage()), true);
                } else {
                    NotificationHelper.from(thiz).show(thiz.getString(notify ? 2131951952 : 2131951977), true);
                    // chatData is written without a null check, so this kind expects a chat to be
                    // bound already.
                    thiz.chatData.selected = notify;

                    // The menu is rebuilt only while the activity is alive, so its options can
                    // reflect the new selected flag.
                    if (ActivityUtils.isAlive(thiz)) {
                        thiz.invalidateOptionsMenu();
                    }
                }
        }
    }
}
