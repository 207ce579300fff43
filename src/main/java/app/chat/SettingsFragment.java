/*
 * Shows the settings screen: onCreatePreferences inflates it from an XML resource, then
 * setupPreferences attaches listeners to known keys and sets visibility. refresh calls
 * setupPreferences again, so the same wiring can be reapplied to the current screen. Account
 * entries are shown or hidden from ParseHelper.isLoggedOut at the moment setupPreferences runs.
 * CallbackDispatcher2 cases 0 and 1 take this fragment as their owner.
 */
package app.chat;


import ads2.ParseHelper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import base.HostActivity;

import app.solvero.action.CallbackDispatcher;

import prefs.PreferenceChangeDispatcher;

import store.ChatPushStore;

import com.google.android.material.color.MaterialColors;

/**
 * A preference screen whose listeners are rebuilt by refresh and after each onCreatePreferences.
 */
public class SettingsFragment extends PreferenceFragmentCompat
        implements ListItemsProvider, NotificationListener {

    /**
     * The root view is painted with a color resolved from a theme attribute, falling back to
     * opaque black (-16777216 is 0xFF000000) when the attribute does not resolve.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        view.setBackgroundColor(MaterialColors.getColor(requireContext(), 2130968934, -16777216));
        return view;
    }

    @Override
    public final void refresh() {
        setupPreferences();
    }

    /**
     * When str is given, the screen is rooted at that nested PreferenceScreen; a key that names
     * another preference type or nothing at all throws IllegalArgumentException.
     */
    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String str) {
        PreferenceManager manager = getPreferenceManager();
        // getPreferenceManager is null until super.onCreate has run.
        if (manager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        Context context = requireContext();
        PreferenceScreen screen = manager.inflateFromResource(context, 2132148231, null);
        Preference root = screen;
        if (str != null) {
            root = screen.findPreference(str);
            if (!(root instanceof PreferenceScreen)) {
                throw new IllegalArgumentException("Preference object with key " + str + " is not a PreferenceScreen");
            }
        }
        PreferenceScreen targetScreen = (PreferenceScreen) root;
        setPreferenceScreen(targetScreen);
        // Runs after setPreferenceScreen because findPreference searches the screen that is
        // currently set.
        setupPreferences();
    }

    /**
     * Each lookup returns null when the current root lacks that key, so every block is guarded.
     * Calling it again replaces the listeners rather than adding more, since a preference holds
     * one listener of each kind.
     */
    public final void setupPreferences() {
        HostActivity context = (HostActivity) requireActivity();
        // A new ChatPushStore is created on each call and handed only to the consent_reopen
        // listener.
        ChatPushStore chatPushStore = new ChatPushStore(context, 6);
        Preference modDeleteMode = findPreference("content_filter_mod_delete_mode");
        Preference crashlyticsConsent = findPreference("consent_crashlytics");
        Preference languageChange = findPreference("language_change");
        Preference themeChange = findPreference("theme_change");
        Preference consentReopen = findPreference("consent_reopen");
        Preference deleteAccount = findPreference("danger_delete_account");
        Preference changeEmail = findPreference("danger_change_email");
        Preference resetPassword = findPreference("danger_reset_password");
        Preference blockTags = findPreference("content_filter_block_tags");
        Preference blockSensitiveContent = findPreference("content_filter_block_sensitive_content");

        // Read once so that every visibility decision in this call agrees.
        boolean isLoggedOut = ParseHelper.isLoggedOut();

        // Language and theme share one SimpleSummaryProvider instance.
        if (languageChange != null) {
            languageChange.setSummaryProvider(ListPreference.SimpleSummaryProvider.getInstance());
            languageChange.setOnPreferenceChangeListener(new CallbackDispatcher(context, 13));
        }
        if (themeChange != null) {
            themeChange.setSummaryProvider(ListPreference.SimpleSummaryProvider.getInstance());
            themeChange.setOnPreferenceChangeListener(new PreferenceChangeDispatcher(1));
        }
        if (consentReopen != null) {
            consentReopen.setOnPreferenceClickListener(new SettingsClickListener(this, chatPushStore));
        }
        if (crashlyticsConsent != null) {
            crashlyticsConsent.setOnPreferenceChangeListener(new PreferenceChangeDispatcher(2));
        }
        if (deleteAccount != null) {
            boolean visible = !isLoggedOut;
            // Visibility flips only on change. Delete account, change email and sensitive content
            // are hidden when logged out.
            if (deleteAccount.isVisible() != visible) {
                deleteAccount.setVisible(visible);
            }
            deleteAccount.setOnPreferenceClickListener(new SettingsClickListener(this, 2));
        }
        if (changeEmail != null) {
            boolean visible = !isLoggedOut;
            if (changeEmail.isVisible() != visible) {
                changeEmail.setVisible(visible);
            }
            changeEmail.setOnPreferenceClickListener(new SettingsClickListener(this, 3));
        }
        if (resetPassword != null) {
            resetPassword.setOnPreferenceClickListener(new SettingsClickListener(this, 4));
        }
        if (blockSensitiveContent != null) {
            // isLoggedOut ^ true is the same as !isLoggedOut.
            boolean visible = isLoggedOut ^ true;
            if (blockSensitiveContent.isVisible() != visible) {
                blockSensitiveContent.setVisible(visible);
            }
            blockSensitiveContent.setOnPreferenceClickListener(new SettingsClickListener(this, 5));
        }
        if (blockTags != null) {
            blockTags.setOnPreferenceClickListener(new SettingsListener(this, context));
        }
    }
}
