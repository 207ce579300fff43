/*
 * Routes a dialog choice by type. Types 0 and 1 drive an OptionsHandler menu in which one entry
 * toggles a setting according to flag. Any other type handles an EditProfileActivity image menu
 * that picks a new picture or deletes the current one. In that image menu, flag selects which of
 * two images is meant and changes both the request code and the cloud parameters.
 */
package ads2;

import android.content.DialogInterface;
import android.content.Intent;

import app.solvero.EditProfileActivity;
import app.solvero.R;
import app.solvero.callbacks.ProfileSaveCallback;

import com.parse.ParseCloud;
import com.parse.ParseUser;

import java.util.HashMap;

import listeners.OptionsHandler;

public final class ProfileImageDialogListener implements DialogInterface.OnClickListener {

    public final int type;
    public final Object host;
    public final boolean flag;

    public ProfileImageDialogListener(int type, final Object host, final boolean flag) {
        this.type = type;
        this.host = host;
        this.flag = flag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (type) {
        // The type 0 menu runs primary, secondary, toggle, final; type 1 drops the primary entry,
        // so each later index is one lower.
        case 0:
            OptionsHandler handler = (OptionsHandler) host;
            if (which == 0) {
                handler.primaryAction();
            } else if (which == 1) {
                handler.secondaryAction();
            } else if (which == 2) {
                // Index 2 here and index 1 in type 1 are the same toggle; flag alone decides its
                // direction.
                if (flag) {
                    handler.toggleOff();
                } else {
                    handler.toggleOn();
                }
            } else if (which == 3) {
                handler.finalAction();
            }
            break;
        case 1:
            handler = (OptionsHandler) host;
            if (which == 0) {
                handler.secondaryAction();
            } else if (which == 1) {
                if (flag) {
                    handler.toggleOff();
                } else {
                    handler.toggleOn();
                }
            } else if (which == 2) {
                handler.finalAction();
            }
            break;
        default:
            EditProfileActivity h2 = (EditProfileActivity) host;
            if (which == 0) {
                Intent chooseIntent = new Intent();
                chooseIntent.setType("image/*");
                chooseIntent.setAction(Intent.ACTION_GET_CONTENT);
                // The picker result comes back to the activity with code 33, or 34 when flag is
                // set.
                int profileRequestCode = 33;
                if (flag) {
                    profileRequestCode = 34;
                }
                h2.startActivityForResult(Intent.createChooser(chooseIntent, h2.getString(R.string.select_profile_picture)), profileRequestCode);
            } else if (which == 1) {
                ParseUser user = ParseUser.getCurrentUser();
                HashMap params = ParseHelper.newRequestParams();
                params.put("u", h2.profileUserId);
                // "i" is sent as the inverse of flag, while ProfileSaveCallback gets flag itself
                // and the user read before the call.
                params.put("i", !flag);
                params.put("a", h2.adMode);
                ParseCloud.callFunctionInBackground("deleteProfileImage", params, new ProfileSaveCallback(h2, flag, user));
            }
        }
    }
}
