/*
 * Holds the clean-up screen's scroll root and its eight buttons as final fields for the fragment
 * to attach click handlers to. There is no bind or inflate method, so the fragment must find the
 * views and pass them in. The constructor stores them in declaration order without checks.
 */
package app.binding;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of fragment_clean_up, the admin clean-up screen: six clean-up buttons (following,
 * messages, chats, control messages, liked notifications, installations) and the two IP dialog
 * buttons. CleanupFragment looks the views up itself.
 */
public final class CleanupBinding {
    public final NestedScrollView root;
    /**
     * The six clean-up buttons come first in constructor order, then the two IP buttons.
     */
    public final MaterialButton followingButton;
    public final MaterialButton messagesButton;
    public final MaterialButton chatsButton;
    public final MaterialButton controlMessagesButton;
    public final MaterialButton likedNotificationsButton;
    public final MaterialButton installationsButton;
    /**
     * Opens the first IP dialog (CleanupClickListener 6).
     */
    public final MaterialButton banIpButton;
    /**
     * Opens the second IP dialog (CleanupClickListener 7).
     */
    public final MaterialButton unbanIpButton;

    /**
     * All eight buttons are MaterialButton, so two swapped arguments still compile, and the click
     * handler set through a field would then go to the wrong button.
     */
    public CleanupBinding(NestedScrollView root, MaterialButton followingButton, MaterialButton messagesButton, MaterialButton chatsButton, MaterialButton controlMessagesButton, MaterialButton likedNotificationsButton, MaterialButton installationsButton, MaterialButton banIpButton, MaterialButton unbanIpButton) {
        this.root = root;
        this.followingButton = followingButton;
        this.messagesButton = messagesButton;
        this.chatsButton = chatsButton;
        this.controlMessagesButton = controlMessagesButton;
        this.likedNotificationsButton = likedNotificationsButton;
        this.installationsButton = installationsButton;
        this.banIpButton = banIpButton;
        this.unbanIpButton = unbanIpButton;
    }
}
