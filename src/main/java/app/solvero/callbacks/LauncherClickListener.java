/*
 * Click handler for LauncherActivity with two behaviours chosen by mode. Mode 0 opens a fixed
 * status page through DialogHelper. Any other mode signs the user out: it drops the current user's
 * entries from the saved account list, starts a background Parse logout, runs MainActivity.logOut
 * and then opens FirstLaunchActivity.
 */
package app.solvero.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.solvero.FirstLaunchActivity;
import app.solvero.LauncherActivity;
import app.solvero.MainActivity;

import com.parse.ParseObject;
import com.parse.ParseUser;

import dialogs.DialogHelper;
import ads2.RequestPair;
import store.ChatPushStore;

import java.util.ArrayList;
import java.util.Iterator;

public final class LauncherClickListener implements View.OnClickListener {
    public final int mode;
    public final LauncherActivity activity;

    public LauncherClickListener(LauncherActivity a, int mode) {
        this.mode = mode;
        activity = a;
    }

    @Override
    public final void onClick(View v) {
        LauncherActivity a = activity;
        switch (mode) {
            default -> {
                ChatPushStore p = a.settings;
                ParseObject user = ParseUser.getCurrentUser();
                p.getClass();
                // With no current user there is nothing to remove from the saved accounts, but the
                // logout steps below still run.
                if (user != null) {
                    String id = user.getObjectId();
                    ArrayList pairs = p.getAccounts();

                    // Removal goes through the iterator so the list can shrink while it is walked.
                    // Every pair whose userId matches is dropped, not just the first.
                    Iterator iterator = pairs.iterator();
                    while (iterator.hasNext()) {
                        RequestPair pair = (RequestPair) iterator.next();
                        if (pair.userId.equals(id)) iterator.remove();
                    }

                    // The pruned list is stored through setAccounts, so the saved accounts no
                    // longer include the user who is signing out.
                    p.setAccounts(pairs);
                }

                ParseUser.logOutInBackground();
                MainActivity.logOut(a.settings, a);

                Intent intent = new Intent(a, FirstLaunchActivity.class);
                a.startActivity(intent);
            }
            case 0 -> {
                int defaultTab = LauncherActivity.DEFAULT_VALUE;
                a.getClass();
                Uri uri = Uri.parse("https://status.app.example/");
                DialogHelper.openLink(a, uri);
            }
        }
    }
}
