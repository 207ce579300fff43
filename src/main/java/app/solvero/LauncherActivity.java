/*
 * Decides where the app goes at start and chains the async steps that get there. onCreate sets up
 * Parse and the views, then proceed picks a branch: check the current user's session, log in a
 * saved account again, open the first-launch screen, or show the logo and continue. Continuing
 * calls the static fetchConfig with a LaunchTask, whose success runs the instance fetchConfig to
 * load the user's settings. A failure shows the error buttons and runs proceed again later.
 * parseInitialized is static state shared by all screens and is touched only inside the
 * synchronized initParse.
 */
package app.solvero;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.binding.LauncherBinding;
import app.launch.LaunchTask;
import app.solvero.about.BackgroundCallback;
import app.solvero.callbacks.ConfigErrorLogger;
import app.solvero.callbacks.FindResultCallback;
import app.solvero.callbacks.LauncherClickListener;
import app.solvero.callbacks.LoginCallback;
import app.solvero.callbacks.UserFetchCallback2;

import ads2.ForwardingListener;
import ads2.ParseHelper;
import ads2.RequestPair;

import com.parse.Parse;
import com.parse.ParseCloud;
import com.parse.ParseConfig;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import base.HostActivity;
import holder.ValueHolder;
import listeners.LoadCallback;
import store.ChatPushStore;
import util.ActivityUtils;

import java.util.ArrayList;

/**
 * The start screen. A logged-in user's session is checked first (UserFetchCallback2: an invalid
 * one logs out); then the config and the content lists are fetched (LaunchTask), then the user's
 * settings (getUserSettings2), and MainActivity opens. With no user, the first saved account is
 * logged in again (LoginCallback 0); with none saved, the config is fetched (for the first-launch
 * screen's links) and a new user goes to FirstLaunchActivity, while one who chose "get started"
 * there ("s4") goes on without an account.
 */
public class LauncherActivity extends HostActivity {
    /** Read by the callbacks before they cast their target. */
    public static final int DEFAULT_VALUE = 0;
    public static int launchState;
    /**
     * Process-wide, and read or written only inside the synchronized initParse.
     */
    private static boolean parseInitialized;
    /**
     * Supplies the saved accounts and is handed to BackgroundCallback along with the settings.
     */
    public ChatPushStore settings;
    public LauncherBinding binding;

    /**
     * Sets up Parse once per process; every entry point calls it before using Parse. force sets it
     * up again.
     */
    public static synchronized void initParse(Context context, boolean force) {
        if (parseInitialized && !force) {
            return;
        }
        // The app id and server come from string resources. The flag is set only after initialize
        // returns, so a throwing initialize leaves it false and the next call tries again.
        Parse.initialize(new Parse.Configuration.Builder(context)
                .applicationId(context.getString(R.string.parse_application_id))
                .server(context.getString(R.string.parse_server_url))
                .build());
        parseInitialized = true;
    }

    /**
     * Fetches the ParseConfig and the content lists (categories, safe and sensitive content) into
     * ContentFilters. The callback, when given, hears how the lists fared.
     */
    public static void fetchConfig(Context context, LoadCallback callback) {
        // The config and list fetches run at the same time. The config result goes only to
        // ConfigErrorLogger, so LaunchTask never waits for it.
        ParseConfig.getInBackground(new ConfigErrorLogger());
        // The callback may be null, as in the first-launch branch.
        ParseQuery.getQuery("ContentFilters").findInBackground(new FindResultCallback(context, callback));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParse(this, false);
        // Created before proceed, which reads the saved accounts from it.
        settings = new ChatPushStore(this, 6);
        binding = LauncherBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // Mode 0 opens the status page; the other logs out.
        binding.statusButton.setOnClickListener(new LauncherClickListener(this, 0));
        binding.logoutButton.setOnClickListener(new LauncherClickListener(this, 1));
        // Every branch starts from here, with the views already bound.
        proceed();
    }

    /** Starts the launch; also run 2 s after an error, to try again. */
    public final void proceed() {
        // proceed also runs from a delayed retry, so it stops once the activity is no longer
        // alive.
        if (!ActivityUtils.isAlive(this)) {
            return;
        }
        ParseUser user = ParseUser.getCurrentUser();
        if (user != null) {
            // The object id is passed separately from the user.
            user.fetchInBackground(new UserFetchCallback2(this, user.getObjectId(), user, 0));
            return;
        }
        // Only the first saved account is tried.
        ArrayList<RequestPair> accounts = settings.getAccounts();
        if (!accounts.isEmpty()) {
            ParseUser.becomeInBackground(accounts.get(0).sessionToken, new LoginCallback(this, 0));
        } else if (!getSharedPreferences("u2", 0).getBoolean("s4", false)) {
            // No callback is given, so nothing waits for the lists before the screen finishes.
            fetchConfig(this, null);
            startActivity(new Intent(this, FirstLaunchActivity.class));
            // Finishing keeps back navigation from returning to the launcher.
            finish();
        } else {
            showLogoAndContinue();
        }
    }

    /** Shows the error text and the status and log-out buttons; the caller sets the text. */
    public final void showActionButtons() {
        // INVISIBLE keeps the bar's layout space, so the screen does not shift when the error
        // appears.
        binding.progressBar.setVisibility(View.INVISIBLE);
        binding.errorText.setVisibility(View.VISIBLE);
        binding.actionButtons.setVisibility(View.VISIBLE);
    }

    public final void showLogoAndContinue() {
        // Clears any earlier error state before continuing, which also covers a retry after a
        // failure.
        binding.actionButtons.setVisibility(View.GONE);
        binding.errorText.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.logoImage.setVisibility(View.VISIBLE);
        fetchRemoteConfig();
    }

    /** Fetches the config and the content lists; LaunchTask goes on to fetchConfig(). */
    public final void fetchRemoteConfig() {
        // LaunchTask holds this activity for its error display and retry.
        fetchConfig(this, new LaunchTask(this));
    }

    /**
     * Fetches the user's settings; BackgroundCallback 1 stores them, and the ForwardingListener then
     * opens MainActivity and finishes this screen.
     */
    public final void fetchConfig() {
        // ForwardingListener kind 1 wraps a ValueHolder of this activity, which lets it reach the
        // screen it finishes.
        ParseCloud.callFunctionInBackground("getUserSettings2", ParseHelper.newRequestParams(),
                new BackgroundCallback(this, new ForwardingListener(new ValueHolder(this), 1), settings, 1));
    }
}
