package app.solvero;

import preferences.PreferenceNames;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import compat.ThemeDelegate;

public class App extends Application {
    @Override
    public final void onCreate() {
        Context ctx = getApplicationContext();
        SharedPreferences sp = ctx.getSharedPreferences(PreferenceNames.defaultName(ctx), Context.MODE_PRIVATE);
        // theme_change is stored as a string, so it is parsed here; an empty or non-numeric value
        // falls back to night mode 2.
        String mode = sp.getString("theme_change", "");
        if (mode.isEmpty()) {
            ThemeDelegate.setNightMode(2);
        } else {
            try {
                ThemeDelegate.setNightMode(Integer.parseInt(mode));
            } catch (NumberFormatException e) {
                ThemeDelegate.setNightMode(2);
            }
        }
        // The night mode is set before initParse and super.onCreate run.
        LauncherActivity.initParse(this, false);
        super.onCreate();
    }
}
