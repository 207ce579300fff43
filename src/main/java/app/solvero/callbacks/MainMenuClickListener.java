/*
 * Click listener for several main-screen controls, with each instance bound to one action code.
 * Code 0 shows the invite link in a snackbar, 1 flips private mode and reloads avatars, and 2
 * expands or collapses the filter group. Code 3 opens login, codes 4 and 6 open email
 * verification, and code 5 and every other code open the profile screen.
 */
package app.solvero.callbacks;

import android.content.Intent;
import android.view.View;

import app.solvero.LoginActivity;
import app.solvero.MainActivity;
import app.solvero.ProfileActivity;
import app.solvero.R;
import app.solvero.VerifyEmailActivity;

import ui.EmojiLoadCallback;

public final class MainMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int action;

    public MainMenuClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity activity = this.activity;
        switch (action) {
            case 0:
                EmojiLoadCallback.showSnackbar(activity.navHeader.primaryButton, activity.getString(R.string.invite_link), null);
                break;
            case 1:
                // Reads the current private-mode value and stores its inverse under key s7. apply
                // is called before loadAvatars runs.
                boolean v7 = !activity.preferences.isPrivateMode();
                activity.preferences.getEditor().putBoolean("s7", v7).apply();
                activity.loadAvatars();
                break;
            case 2:
                // Expand or collapse the filter panel and flip its arrow
                if (activity.navHeader.actionToggleGroup.getVisibility() == View.GONE) {
                    activity.navHeader.actionToggleGroup.setVisibility(View.VISIBLE);
                    // The arrow is reset to a fixed angle before turning 180 degrees, so it ends
                    // at 180 when open and at 360 (the same look as 0) when closed, whatever a
                    // half-finished animation left.
                    activity.navHeader.confirmButton.setRotation(0);
                    activity.navHeader.confirmButton.animate().rotationBy(180).start();
                } else {
                    activity.navHeader.actionToggleGroup.setVisibility(View.GONE);
                    activity.navHeader.confirmButton.setRotation(180);
                    activity.navHeader.confirmButton.animate().rotationBy(180).start();
                }
                break;
            case 3:
                // LoginActivity receives extra a set to true.
                activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("a", true));
                break;
            case 4:
                activity.startActivity(new Intent(activity, VerifyEmailActivity.class));
                break;
            case 5:
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                break;
            case 6:
                activity.startActivity(new Intent(activity, VerifyEmailActivity.class));
                break;
            default:
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                break;
        }
    }
}
