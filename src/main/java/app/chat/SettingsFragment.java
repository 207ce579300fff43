package app.chat;

import A1.B_2;
import A1.C_2;
import A1.D_2;
import A1.y_2;

import ads2.ParseHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import base.HostActivity;

import app.solvero.action.CallbackDispatcher;

import prefs.PreferenceChangeDispatcher;

import push.ChatPushStore;

import theme.ThemeUtils;

/**
 * A preference screen whose listeners are rebuilt by refresh and after each u0.
 */
public class SettingsFragment extends y_2
        implements ListItemsProvider, NotificationListener {

    @Override
    public final View T(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = super.T(layoutInflater, viewGroup, bundle);
        view.setBackgroundColor(ThemeUtils.resolveColor(n0(), 2130968934, -16777216));
        return view;
    }

    @Override
    public final void refresh() {
        setupPreferences();
    }

    /**
     * Inflates the preference XML, then optionally narrows it to the nested screen keyed by str. A
     * key that names a non-screen preference throws IllegalArgumentException.
     */
    @Override
    public final void u0(String str) {
        D_2 manager = this.d0;
        if (manager == null) {
            // Calling this before the manager exists fails fast.
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        Context context = n0();
        manager.e = true;
        C_2 inflater = new C_2(context, manager);
        XmlResourceParser xml = context.getResources().getXml(2132148231);
        PreferenceGroup inflated;
        try {
            inflated = inflater.c(xml);
        } finally {
            xml.close();
        }
        PreferenceScreen screen = (PreferenceScreen) inflated;
        Preference root = screen;
        root.k(manager);
        SharedPreferences.Editor editor = manager.d;
        if (editor != null) {
            editor.apply();
        }
        manager.e = false;
        if (str != null) {
            root = screen.y(str);
            if (!(root instanceof PreferenceScreen)) {
                throw new IllegalArgumentException("Preference object with key " + str + " is not a PreferenceScreen");
            }
        }
        PreferenceScreen targetScreen = (PreferenceScreen) root;
        D_2 currentManager = this.d0;
        PreferenceGroup preferenceGroup = currentManager.g;
        // The old screen is only detached when a different one is installed.
        if (targetScreen != preferenceGroup) {
            if (preferenceGroup != null) {
                preferenceGroup.n();
            }
            currentManager.g = targetScreen;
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
        setupPreferences();
    }

    /**
     * Looks up every preference by key. Each block is guarded because a missing key yields null.
     */
    public final void setupPreferences() {
        HostActivity context = l0();
        ChatPushStore chatPushStore = new ChatPushStore(context, 6);
        Preference modDeleteMode = t0("content_filter_mod_delete_mode");
        Preference crashlyticsConsent = t0("consent_crashlytics");
        Preference languageChange = t0("language_change");
        Preference themeChange = t0("theme_change");
        Preference consentReopen = t0("consent_reopen");
        Preference deleteAccount = t0("danger_delete_account");
        Preference changeEmail = t0("danger_change_email");
        Preference resetPassword = t0("danger_reset_password");
        Preference blockTags = t0("content_filter_block_tags");
        Preference blockSensitiveContent = t0("content_filter_block_sensitive_content");

        boolean isLoggedOut = ParseHelper.isLoggedOut();

        // Language and theme share one lazily created p5.e_2 instance.
        if (languageChange != null) {
            if (p5.e_2.b == null) {
                p5.e_2.b = new p5.e_2();
            }
            languageChange.N = p5.e_2.b;
            languageChange.h();
            languageChange.g = new CallbackDispatcher(context, 13);
        }
        if (themeChange != null) {
            if (p5.e_2.b == null) {
                p5.e_2.b = new p5.e_2();
            }
            themeChange.N = p5.e_2.b;
            themeChange.h();
            themeChange.g = new PreferenceChangeDispatcher(1);
        }
        if (consentReopen != null) {
            consentReopen.h = new SettingsClickListener(this, chatPushStore);
        }
        if (crashlyticsConsent != null) {
            crashlyticsConsent.g = new PreferenceChangeDispatcher(2);
        }
        if (deleteAccount != null) {
            boolean visible = !isLoggedOut;
            // Visibility flips only on change. Removing the pending runnable before posting folds
            // repeated changes into one run. Delete account, change email and sensitive content
            // are hidden when logged out.
            if (deleteAccount.y != visible) {
                deleteAccount.y = visible;
                B_2 adapter = deleteAccount.I;
                if (adapter != null) {
                    Handler handler = adapter.m;
                    A1.e_2 runnable = adapter.n;
                    handler.removeCallbacks(runnable);
                    handler.post(runnable);
                }
            }
            deleteAccount.h = new SettingsClickListener(this, 2);
        }
        if (changeEmail != null) {
            boolean visible = !isLoggedOut;
            if (changeEmail.y != visible) {
                changeEmail.y = visible;
                B_2 adapter = changeEmail.I;
                if (adapter != null) {
                    Handler handler2 = adapter.m;
                    A1.e_2 runnable = adapter.n;
                    handler2.removeCallbacks(runnable);
                    handler2.post(runnable);
                }
            }
            changeEmail.h = new SettingsClickListener(this, 3);
        }
        if (resetPassword != null) {
            resetPassword.h = new SettingsClickListener(this, 4);
        }
        if (blockSensitiveContent != null) {
            // isLoggedOut ^ true is the same as !isLoggedOut.
            boolean visible = isLoggedOut ^ true;
            if (blockSensitiveContent.y != visible) {
                blockSensitiveContent.y = visible;
                B_2 adapter = blockSensitiveContent.I;
                if (adapter != null) {
                    Handler handler3 = adapter.m;
                    A1.e_2 runnable = adapter.n;
                    handler3.removeCallbacks(runnable);
                    handler3.post(runnable);
                }
            }
            blockSensitiveContent.h = new SettingsClickListener(this, 5);
        }
        if (blockTags != null) {
            blockTags.h = new SettingsListener(this, context);
        }
    }
}
