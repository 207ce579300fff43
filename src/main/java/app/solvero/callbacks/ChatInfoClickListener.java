/*
 * Handles clicks on ChatInfoActivity in one of two ways fixed by the constructor's mode. Mode 0
 * builds an intent for FragmentViewActivity hosting UserListFragment, then launches it through the
 * activity's adManager with ChatInfoListener mode 2 attached. Any other mode opens the chat image
 * fullscreen, but only when the chat is an Announcement or a UserChat with a non-null full-size
 * URL.
 */
package app.solvero.callbacks;

import android.content.Intent;
import android.view.View;

import app.solvero.ChatInfoActivity;
import app.solvero.FragmentViewActivity;
import app.solvero.PostFullscreenActivity;
import app.solvero.data.Announcement;
import app.solvero.data.Chat;
import app.solvero.data.UserChat;
import app.solvero.search.UserListFragment;

// Click listener for ChatInfoActivity
// Mode: 0=open user list, other=open the chat image fullscreen
public final class ChatInfoClickListener implements View.OnClickListener {
    private final ChatInfoActivity activity;
    private final int mode;

    public ChatInfoClickListener(ChatInfoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ChatInfoActivity chatinfo = activity;
        switch (mode) {
            case 0: {
                Chat chat = ChatInfoActivity.pendingChat;
                ChatInfoActivity a = chatinfo;
                // Open the user list screen and handle its result
                Intent members = new Intent(a, FragmentViewActivity.class)
                    .putExtra("extra.c", UserListFragment.class)
                    .putExtra("menu", 2131689490)
                    .putExtra("title", a.getString(2131952227))
                    .putExtra("su", true)
                    .putExtra("ob", -1);
                // The ChatInfoListener passed here is handed to adManager together with the
                // intent, so it can act on the outcome of the user list screen.
                a.adManager.launch(members, new ChatInfoListener(a, 2), null);
                return;
            }
            default: {
                // Image button: Open fullscreen media view
                Chat chat = chatinfo.chat;
                // Any other chat type, or a null full URL, leaves the click without effect.
                if (chat instanceof Announcement) {
                    Announcement ann = (Announcement) chat;
                    if (ann.details.getFullUrl() != null) {
                        // The full and preview URLs go to the fullscreen screen together with the
                        // avatar view it launches from.
                        PostFullscreenActivity.launchWithoutVideoFlag(chatinfo, ann.details.getFullUrl(), ann.details.getPreviewUrl(), chatinfo.binding.avatar);
                    }
                } else if (chat instanceof UserChat) {
                    UserChat userChat = (UserChat) chat;
                    if (userChat.user.primaryInfo.getFullUrl() != null) {
                        PostFullscreenActivity.launchWithoutVideoFlag(chatinfo, userChat.user.primaryInfo.getFullUrl(), userChat.user.primaryInfo.getPreviewUrl(), chatinfo.binding.avatar);
                    }
                }
                return;
            }
        }
    }
}
