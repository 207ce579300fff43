/*
 * Welcome screen shown before sign-in, which finishes at once if a user is already logged in. Its
 * buttons lead to the login screen, to terms or privacy web pages, or mark the first run as done
 * and start LauncherActivity.
 */
package app.solvero;

import store.ChatPushStore;

import app.dispatch2.ClickHandler;

import ads2.ParseHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import base.HostActivity;

public class FirstLaunchActivity extends HostActivity {

    /**
     * Dispatches on the clicked view's id; an id not listed here does nothing.
     */
    public void onButtonClicked(View view) {
        int FirstLaunchFlag = view.getId();
        if (FirstLaunchFlag == R.id.login) {
            startActivity(new Intent(this, LoginActivity.class));
        } else if (FirstLaunchFlag == R.id.get_started) {
            Context appContext = getApplicationContext();
            appContext.getSharedPreferences("u3", 0);
            long savedBirthday = appContext.getSharedPreferences("u2", 0).getLong("conf_bd", -1);
            if (savedBirthday != -1) {
                ChatPushStore.yearsSince(savedBirthday);
            }
            // Stores "s4" as true in the "u2" preferences, which marks that get started was
            // tapped, before the launcher starts.
            appContext.getSharedPreferences("u2", 0).edit()
                    .putBoolean("s4", true).apply();
            startActivity(new Intent(this, LauncherActivity.class));
            // finishAffinity closes this screen and the ones below it in the task, so back does
            // not return here.
            finishAffinity();
        } else if (FirstLaunchFlag == R.id.terms) {
            // The static pageType selects the page before WebViewActivity starts: 1 for terms and
            // 2 for privacy.
            WebViewActivity.pageType = 1;
            startActivity(new Intent(this, WebViewActivity.class));
        } else if (FirstLaunchFlag == R.id.privacy) {
            WebViewActivity.pageType = 2;
            startActivity(new Intent(this, WebViewActivity.class));
        }
    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_launch);
        LauncherActivity.initParse(this, false);
        // A logged-in user does not need this screen.
        if (!ParseHelper.isLoggedOut()) {
            finish();
        }

        findViewById(R.id.privacy).setOnClickListener(new ClickHandler(this, 9));
        findViewById(R.id.terms).setOnClickListener(new ClickHandler(this, 9));
    }
}
