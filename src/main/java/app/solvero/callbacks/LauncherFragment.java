/*
 * Runs LauncherActivity.initParse with this fragment's context before the parent SettingsFragment
 * setup in onCreate.
 */
package app.solvero.callbacks;

import android.os.Bundle;

import app.solvero.LauncherActivity;

import fragments.SettingsFragment;

public class LauncherFragment extends SettingsFragment {
    @Override
    public final void onCreate(Bundle state) {
        LauncherActivity.initParse(requireContext(), false);
        super.onCreate(state);
    }
}
