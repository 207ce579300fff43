/*
 * Handles every click on the chat screen with one listener class, where the type fixed at
 * construction selects the action. Sending picks the attachment first: a document, then an image,
 * then plain text, and uses the activity's sendInProgress flag so only one attachment send starts
 * at a time. Picking media goes through the activity's adManager launcher with a ChatCallbacks
 * callback, and joining asks for confirmation through ChatDialogClickListener.
 */
package app.solvero.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.solvero.ChatActivity;
import app.solvero.ChatInfoActivity;
import app.solvero.ProfileActivity;
import app.solvero.R;
import app.solvero.data.Announcement;

import com.parse.ParseUser;

import dialogs.DialogHelper;

/**
 * type selects the action: 0 own profile, 1 and 2 chat info, 3 send, 4 and 5 pick image or video,
 * 6 and 7 confirm joining, 8 and 9 clear the attachment. Anything else clears the reply.
 */
public final class ChatClickListener implements View.OnClickListener {
    public final int type;
    public final ChatActivity activity;
    
    public ChatClickListener(ChatActivity activity, int position) {
        this.type = position;
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        ChatActivity activity = this.activity;
        switch (type) {
            case 0: {
                int mode = ChatActivity.MODE_NONE;
                ProfileActivity.openProfileForUser(activity, ParseUser.getCurrentUser());
                break;
            }
            // The chat is handed over through the static ChatInfoActivity.pendingChat, so it must
            // be set before the launch; extra "r" carries whether this chat is hidden.
            case 1: {
                ChatInfoActivity.pendingChat = activity.chatData;
                activity.startActivity(new Intent(activity, ChatInfoActivity.class).putExtra("r", activity.isHidden));
                break;
            }
            case 2: {
                // Same as type 1, but chatData is cast to Announcement, which throws
                // ClassCastException if the chat is any other kind.
                ChatInfoActivity.pendingChat = (Announcement) activity.chatData;
                activity.startActivity(new Intent(activity, ChatInfoActivity.class).putExtra("r", activity.isHidden));
                break;
            }
            case 3: {
                // A document wins over an image when both are set.
                if (activity.documentUri != null) {
                    String message = activity.binding.messageInput.getText().toString();
                    Uri uri = activity.documentUri;
                    // compareAndSet admits only the first tap while a send is pending; later taps
                    // do nothing until the flag is cleared.
                    if (activity.sendInProgress.compareAndSet(false, true)) {
                        activity.setLoading(true, false);
                        // If either prepared file is absent, ChatImageTask mode 0 builds them on a
                        // new thread; when both exist the flag is released before sending
                        // directly.
                        if (activity.imageFile == null || activity.documentFile == null) {
                            ChatImageTask task = new ChatImageTask(activity, uri, message, 0);
                            new Thread(task).start();
                        } else {
                            activity.sendInProgress.set(false);
                            activity.sendMessage(message, activity.imageFile, activity.documentFile);
                        }
                    }
                } else if (activity.imageUri != null) {
                    String message = activity.binding.messageInput.getText().toString();
                    Uri imageUri = activity.imageUri;
                    if (activity.sendInProgress.compareAndSet(false, true)) {
                        activity.setLoading(true, false);
                        // Image only: an absent image file is prepared by ChatImageTask mode 1 on
                        // a new thread, otherwise the existing file is sent with no document.
                        if (activity.imageFile == null) {
                            ChatImageTask task = new ChatImageTask(activity, imageUri, message, 1);
                            new Thread(task).start();
                        } else {
                            activity.sendMessage(message, activity.imageFile, null);
                        }
                    }
                } else {
                    // No attachment, so the typed text is sent as is, with no files and without
                    // touching sendInProgress.
                    String message = activity.binding.messageInput.getText().toString();
                    activity.sendMessage(message, null, null);
                }
                break;
            }
            case 4: {
                int mode = ChatActivity.MODE_NONE;
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                // The chooser wraps a GET_CONTENT request for any image type and is launched with
                // ChatCallbacks type 2 as its callback.
                intent = Intent.createChooser(intent, "Select Picture");
                
                ChatCallbacks callback = new ChatCallbacks(activity, 2);
                activity.adManager.launch(intent, callback, null);
                break;
            }
            case 5: {
                int mode = ChatActivity.MODE_NONE;
                Intent intent = new Intent();
                intent.setType("video/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                intent = Intent.createChooser(intent, "Select Video");
                // Same flow for videos, with ChatCallbacks type 3 as the callback.
                ChatCallbacks callback = new ChatCallbacks(activity, 3);
                activity.adManager.launch(intent, callback, null);
                break;
            }
            case 6: {
                int mode = ChatActivity.MODE_NONE;
                String title = null;
                String message = activity.getString(R.string.chat_screen_join_prompt);
                // Both join prompts share one text and differ only in ChatDialogClickListener
                // type 4 (join hidden) or 5.
                DialogHelper.showConfirmDialog(activity, title, message, new ChatDialogClickListener(activity, 4), null);
                break;
            }
            case 7: {
                int mode = ChatActivity.MODE_NONE;
                String title = null;
                String message = activity.getString(R.string.chat_screen_join_prompt);
                DialogHelper.showConfirmDialog(activity, title, message, new ChatDialogClickListener(activity, 5), null);
                break;
            }
            case 8: {
                // Types 8 and 9 both clear the shown attachment by passing null for both
                // arguments.
                int mode = ChatActivity.MODE_NONE;
                activity.showAttachment(null, null);
                break;
            }
            case 9: {
                int mode = ChatActivity.MODE_NONE;
                activity.showAttachment(null, null);
                break;
            }
            default:
                int mode = ChatActivity.MODE_NONE;
                activity.replyTarget = null;
                // Clearing the reply target also hides the reply bar.
                activity.binding.replyBar.setVisibility(View.GONE);
        }
    }
}
