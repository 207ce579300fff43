/*
 * Click handler on a person row that opens ProfileActivity for that person. It passes the user's
 * object id and a display label. The mode chosen at construction selects a branch, but both
 * branches make the same launch call.
 */
package app.solvero.callbacks;

import android.view.View;

import app.solvero.ProfileActivity;
import app.solvero.data.ChatUser;

/**
 * Opens a person's profile from a list item.
 */
public final class ProfileItemClickListener implements View.OnClickListener {
    public final int mode;
    public final ProfileActivity activity;
    public final ChatUser item;

    public ProfileItemClickListener(ProfileActivity activity, ChatUser item, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // The label is built at click time with getUserLabel(activity, true), so it
                // reflects the item as it is when clicked. item.parseUser must be set, since its
                // object id is read here.
                ProfileActivity.launchWithIds(activity, item.parseUser.getObjectId(), item.getUserLabel(activity, true));
                break;
            default:
                ProfileActivity.launchWithIds(activity, item.parseUser.getObjectId(), item.getUserLabel(activity, true));
                break;
        }
    }
}
