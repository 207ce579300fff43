/*
 * One listener class serves two preferences, chosen by the kind passed at construction; every kind
 * other than 1 takes the crash-reporting branch.
 */
package prefs;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.Preference;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * kind 1 applies a new theme ("theme_change", a night mode number stored as text); kind 2 turns
 * crash reporting on or off ("consent_crashlytics"). The new value is always accepted.
 */
public final class PreferenceChangeDispatcher implements Preference.OnPreferenceChangeListener {

    public final int kind;

    public PreferenceChangeDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        switch (kind) {
            case 1:
                // The value arrives as text, so a non-numeric entry throws NumberFormatException
                // here; for example "2" becomes setDefaultNightMode(2).
                AppCompatDelegate.setDefaultNightMode(Integer.parseInt((String) newValue));
                return true;
            default:
                // newValue must be a Boolean, as from a switch preference, or the cast throws;
                // returning true lets the preference store the new value.
                FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled((Boolean) newValue);
                return true;
        }
    }
}
