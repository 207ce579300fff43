/*
 * Four routines that work on preference objects held by the enclosing fragment. One inflates a
 * preference XML resource into a PreferenceScreen and attaches it to the manager. Another installs
 * a screen and may post message 1 to the fragment's handler. A third gives two preferences one
 * shared summary provider, and the last sets one visibility value on three preferences and
 * reschedules their adapters' runnable.
 */
package app.chat;

import A1.B_2;
import A1.C_2;
import A1.D_2;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

/**
 * androidx.preference library code R8 inlined into SettingsFragment, moved here unchanged:
 * PreferenceManager.inflateFromResource (replaced there by manager.inflateFromResource),
 * PreferenceFragmentCompat.setPreferenceScreen (replaced there by setPreferenceScreen),
 * ListPreference.SimpleSummaryProvider.getInstance with Preference.setSummaryProvider (replaced
 * there by setSummaryProvider(SimpleSummaryProvider.getInstance())) and the body of
 * Preference.setVisible (replaced there by setVisible). The served preference jar holds the real
 * code, so this file stays left out of the build.
 */
final class SettingsFragmentLibrary {
    void inlinedInflateFromResource() {
        // manager.e is set to true before inflation and attachment, and is reset to false only
        // after the editor is applied.
        manager.e = true;
        C_2 inflater = new C_2(context, manager);
        XmlResourceParser xml = context.getResources().getXml(2132148231);
        PreferenceGroup inflated;
        // The parser is closed in finally, so it is released whether c returns or throws.
        try {
            inflated = inflater.c(xml);
        } finally {
            xml.close();
        }
        // The cast needs the inflated root to be a PreferenceScreen; any other PreferenceGroup
        // throws ClassCastException here.
        PreferenceScreen screen = (PreferenceScreen) inflated;
        Preference root = screen;
        // The screen is given the manager before the editor is applied.
        root.k(manager);
        SharedPreferences.Editor editor = manager.d;
        if (editor != null) {
            // apply() commits the editor's changes asynchronously; with no editor this step is
            // skipped.
            editor.apply();
        }
        manager.e = false;
    }

    /**
     * Screens are compared by reference, so installing the screen that is already present does
     * nothing, not even posting the message.
     */
    void inlinedSetPreferenceScreen() {
        D_2 currentManager = this.d0;
        PreferenceGroup preferenceGroup = currentManager.g;
        // The old screen is only detached when a different one is installed.
        if (targetScreen != preferenceGroup) {
            if (preferenceGroup != null) {
                preferenceGroup.n();
            }
            currentManager.g = targetScreen;
            // Setting the screen to null still detaches the old one, but leaves f0 and the handler
            // untouched.
            if (targetScreen != null) {
                this.f0 = true;
                if (this.g0) {
                    Handler handler = this.i0;
                    // A message already pending is not duplicated.
                    if (!handler.hasMessages(1)) {
                        handler.obtainMessage(1).sendToTarget();
                    }
                }
            }
        }
    }

    /**
     * Both preferences end up with the same instance from p5.e_2.b, and each assignment is
     * followed by its own h() call.
     */
    void inlinedSetSummaryProvider() {
            if (p5.e_2.b == null) {
                p5.e_2.b = new p5.e_2();
            }
            languageChange.N = p5.e_2.b;
            languageChange.h();
            // This check finds the instance created above, so no second object is made.
            if (p5.e_2.b == null) {
                p5.e_2.b = new p5.e_2();
            }
            themeChange.N = p5.e_2.b;
            themeChange.h();
    }

    /**
     * All three preferences get the same visible value in y. For each one held by an adapter in I,
     * the adapter's runnable n is removed from its handler and posted again, so exactly one run
     * stays pending however often visibility changes.
     */
    void inlinedSetVisible() {
                deleteAccount.y = visible;
                B_2 adapter = deleteAccount.I;
                if (adapter != null) {
                    Handler handler = adapter.m;
                    A1.e_2 runnable = adapter.n;
                    handler.removeCallbacks(runnable);
                    handler.post(runnable);
                }
                changeEmail.y = visible;
                B_2 adapter = changeEmail.I;
                if (adapter != null) {
                    Handler handler2 = adapter.m;
                    A1.e_2 runnable = adapter.n;
                    handler2.removeCallbacks(runnable);
                    handler2.post(runnable);
                }
                blockSensitiveContent.y = visible;
                B_2 adapter = blockSensitiveContent.I;
                if (adapter != null) {
                    Handler handler3 = adapter.m;
                    A1.e_2 runnable = adapter.n;
                    handler3.removeCallbacks(runnable);
                    handler3.post(runnable);
                }
    }
}
