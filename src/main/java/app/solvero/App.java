/*
 * Applies the saved night-mode choice app-wide and then initializes Parse, both before the base
 * Application onCreate runs.
 */
package app.solvero;

import androidx.preference.PreferenceManager;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

public class App extends Application {
    @Override
    public final void onCreate() {
        Context ctx = getApplicationContext();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        String mode = sp.getString("theme_change", "");
        // An empty or non-numeric value falls back to mode 2; any integer string, e.g. "1", is
        // passed through as is.
        if (mode.isEmpty()) {
            AppCompatDelegate.setDefaultNightMode(2);
        } else {
            try {
                AppCompatDelegate.setDefaultNightMode(Integer.parseInt(mode));
            } catch (NumberFormatException e) {
                AppCompatDelegate.setDefaultNightMode(2);
            }
        }
        LauncherActivity.initParse(this, false);
        super.onCreate();
    }
}
