/*
 * Holds the delete-account screen's views as final fields, so the activity can show the counts,
 * run the partial deletes and drive the final confirmation. The constructor takes sixteen views
 * and only stores them; lookup and listeners are the activity's job. It is built only through the
 * public constructor.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of activity_delete_account: the account info, the post/comment/endorsement counts
 * with their refresh (scope) and delete buttons, the confirm box, and the confirmation layout
 * with the password, delete and cancel (balanceButton) buttons. DeleteAccountActivity looks the
 * views up itself; account_header, scroll_content and home_toolbar are only checked for presence.
 */
public final class DeleteAccountBinding {
    public final ConstraintLayout root;
    public final MaterialCheckBox confirmCheckBox;
    /**
     * Despite its name, this is the cancel button of the confirmation layout.
     */
    public final MaterialButton balanceButton;
    public final TextView commentsCountText;
    public final MaterialButton deleteCommentsButton;
    public final MaterialButton deleteEndorsementsButton;
    public final MaterialButton deletePostsButton;
    public final TextInputEditText passwordInput;
    public final LinearLayout confirmationLayout;
    public final TextView endorsementsCountText;
    public final TextView postsCountText;
    /**
     * firstScopeButton, secondScopeButton and defaultScopeButton are the refresh buttons. Their
     * names do not say which count each one refreshes.
     */
    public final MaterialButton firstScopeButton;
    public final MaterialButton secondScopeButton;
    public final MaterialButton defaultScopeButton;
    public final MaterialButton deleteButton;
    public final TextView accountInfoText;

    /**
     * Eight arguments are MaterialButton and four are TextView, and their order follows neither
     * the screen nor the names: balanceButton comes right after confirmCheckBox and deleteButton
     * near the end. The compiler cannot catch a swap within a type, so callers must follow this
     * order exactly.
     */
    public DeleteAccountBinding(ConstraintLayout root, MaterialCheckBox confirmCheckBox, MaterialButton balanceButton, TextView commentsCountText, MaterialButton deleteCommentsButton, MaterialButton deleteEndorsementsButton, MaterialButton deletePostsButton, TextInputEditText passwordInput, LinearLayout confirmationLayout, TextView endorsementsCountText, TextView postsCountText, MaterialButton firstScopeButton, MaterialButton secondScopeButton, MaterialButton defaultScopeButton, MaterialButton deleteButton, TextView accountInfoText) {
        this.root = root;
        this.confirmCheckBox = confirmCheckBox;
        this.balanceButton = balanceButton;
        this.commentsCountText = commentsCountText;
        this.deleteCommentsButton = deleteCommentsButton;
        this.deleteEndorsementsButton = deleteEndorsementsButton;
        this.deletePostsButton = deletePostsButton;
        this.passwordInput = passwordInput;
        this.confirmationLayout = confirmationLayout;
        this.endorsementsCountText = endorsementsCountText;
        this.postsCountText = postsCountText;
        this.firstScopeButton = firstScopeButton;
        this.secondScopeButton = secondScopeButton;
        this.defaultScopeButton = defaultScopeButton;
        this.deleteButton = deleteButton;
        this.accountInfoText = accountInfoText;
    }
}
