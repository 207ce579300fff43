/*
 * Serves MainActivity as one listener object behind several callback interfaces, with kind
 * choosing the behaviour where an interface has more than one use. onComplete swaps in a fragment
 * if the user is still on the matching tab, and onActivityResult opens a chat for a user returned
 * in the result. onTextEntered starts chat creation through a cloud function. onSuccess handles
 * update info from the Play in-app update API, either showing an update card or launching an
 * immediate update flow. The fragment swaps, the chat launch and the update card all wait on the
 * activity being alive.
 */
package app.solvero.callbacks;

import android.content.Intent;
import android.content.IntentSender;
import android.view.View;

import androidx.cardview.widget.CardView;

import app.chat.CallbackDispatcher;
import app.dispatch2.ClickDispatcher;
import app.solvero.ChatActivity;
import app.solvero.MainActivity;
import app.solvero.R;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.parse.ParseCloud;
import com.parse.ParseUser;

import ads2.ParseHelper;
import notifications.NotificationHelper;
import app.chats.ChatListFragment;
import listeners.ChatStartListener;
import navigation.NavigationCallback;
import notifications.NotificationsFragment;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import ui.photos.ClickHandler;
import util.ActivityUtils;

import java.util.HashMap;

/**
 * One object implements several callback interfaces; kind picks the branch in onComplete and
 * onSuccess.
 */
public final class MainActivityListener implements
        OnSuccessListener,
        NavigationCallback,
        ActivityResultCallback,
        ChatHostCallbacks,
        ChatStartListener {

    /**
     * Read by onComplete (2 or other) and by onSuccess (0 or other); the other callbacks ignore
     * it.
     */
    public final int kind;
    public final MainActivity activity;

    public MainActivityListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onComplete() {

        MainActivity thiz = activity;

        switch (kind) {
            case 2:

                // The selected tab is checked when the callback fires, so a result that arrives
                // after the user switched tabs does not replace the visible fragment.
                if (thiz.viewModel.selectedItemId == R.id.nav_chats) {

                    if (!(thiz.isFinishing() || thiz.isDestroyed())) {
                        thiz.replaceFragment(ChatListFragment.class);
                    }
                }
                break;
            default:
                // Every kind other than 2 targets NotificationsFragment on the nav_sections tab.
                if (thiz.viewModel.selectedItemId == R.id.nav_sections) {

                    if (!(thiz.isFinishing() || thiz.isDestroyed())) {
                        thiz.replaceFragment(NotificationsFragment.class);
                    }
                }
        }
    }

    @Override
    public void onActivityResult(Object object) {

        MainActivity thiz = activity;

        ActivityResult result = (ActivityResult) object;

        int defaultTab = MainActivity.DEFAULT_TAB;
        thiz.getClass();
        if (ActivityUtils.isAlive(thiz)) {

            Intent data = result.getData();

            if (data != null) {

                // The result intent carries a ParseUser under rd, and only its object id is passed
                // on to ChatActivity as u; with no such extra, nothing opens.
                ParseUser u = data.getParcelableExtra("rd");
                if (u != null) {
                    thiz.startActivity(new Intent(thiz, ChatActivity.class).putExtra("u", u.getObjectId()));
                }
            }
        }
    }

    @Override
    public void onTextEntered(String name) {

        MainActivity thiz = activity;

        int defaultTab = MainActivity.DEFAULT_TAB;
        thiz.getClass();
        NotificationHelper.from(thiz).show(thiz.getString(2131951870), false);

        // The request sends t = 1 and the entered name as n, and the reply goes to
        // CallbackDispatcher kind 17.
        HashMap<String, Object> params = ParseHelper.newRequestParams();
        params.put("t", 1);
        params.put("n", name);

        ParseCloud.callFunctionInBackground("startChat", params, new CallbackDispatcher(thiz, 17));
    }

    @Override
    public void onSuccess(Object object) {

        int kind = this.kind;
        MainActivity thiz = activity;

        switch (kind) {
            case 0:

                AppUpdateInfo info = (AppUpdateInfo) object;

                int defaultTab = MainActivity.DEFAULT_TAB;
                thiz.getClass();
                // secondStub has a parent only until it is inflated, because ViewStub.inflate
                // replaces itself in its parent, so the card is inflated at most once.
                if (ActivityUtils.isAlive(thiz) && (thiz.navHeader.secondStub.getParent() != null)) {

                    thiz.profileCard = (CardView) thiz.navHeader.secondStub.inflate();

                    int latest_version = info.availableVersionCode();
                    // With no stored au_ign, the default -1 lets any version code of 0 or more
                    // through; for example, available 57 with ignored 57 hides the card, while
                    // ignored 56 goes on to the checks.
                    final int ignored_version = thiz.preferences.getPreferences().getInt("au_ign", -1);

                    // Offer the update only for versions the user has not dismissed
                    if(latest_version > ignored_version) {

                        // The card is shown only for availability code 2 when an immediate update
                        // is allowed; every other case hides it.
                        if (info.updateAvailability() == 2 && info.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build())) {

                            thiz.profileCard.setVisibility(View.VISIBLE);
                            final AppUpdateInfo finalInfo = info;
                            // Tapping the card goes to ClickDispatcher kind 7 along with this
                            // update info.
                            thiz.profileCard.setOnClickListener(new ClickDispatcher(thiz, 7, finalInfo));

                            // The ic_c view inside the card gets a ClickHandler of kind 3 that
                            // carries latest_version, the value compared with au_ign above.
                            View.OnClickListener ignoreListener = new ClickHandler(thiz, latest_version, 3);
                            thiz.profileCard.findViewById(R.id.ic_c).setOnClickListener(ignoreListener);
                        } else {
                            thiz.profileCard.setVisibility(View.GONE);
                        }
                    }
                    else {
                        thiz.profileCard.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                info = (AppUpdateInfo) object;

                defaultTab = MainActivity.DEFAULT_TAB;
                thiz.getClass();
                // Only availability code 3 restarts the immediate flow, with request code 233; if
                // the intent cannot be sent, the error is printed and dropped.
                if (info.updateAvailability() == 3) {
                    try {
                        thiz.configClient.startUpdateFlowForResult(info, thiz, AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build(), 233);
                    } catch (IntentSender.SendIntentException err) {
                        err.printStackTrace();
                    }
                }
        }
    }
}
