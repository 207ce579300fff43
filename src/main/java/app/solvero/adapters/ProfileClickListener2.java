/*
 * Opens a profile through ProfileActivity.openProfileForUser with the ChatListAdapterBase owner's
 * context, choosing the user or owner field of a UserInfo by kind.
 */
package app.solvero.adapters;

import android.view.View;

import app.solvero.ProfileActivity;
import app.solvero.data.UserInfo;

import com.parse.ParseUser;

/**
 * Opens a profile: kind 0 the user's, any other kind the owner's.
 */
public final class ProfileClickListener2 implements View.OnClickListener {
    public final ChatListAdapterBase owner;
    public final UserInfo item;
    public final int kind;

    public ProfileClickListener2(ChatListAdapterBase owner, UserInfo item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
        case 0:
            ChatListAdapterBase contactAdapter = owner;
            ParseUser user = item.user;
            // A null user makes the click do nothing.
            if (user != null) {
                ProfileActivity.openProfileForUser(contactAdapter.context, user);
            }
            break;
        default:
            ChatListAdapterBase contactAdapter2 = owner;
            // Every kind other than 0 reads the owner field, so kind 1 and kind 5 behave the same
            // way here.
            ParseUser itemOwner = item.owner;
            if (itemOwner != null) {
                ProfileActivity.openProfileForUser(contactAdapter2.context, itemOwner);
            }
            break;
        }
    }
}
