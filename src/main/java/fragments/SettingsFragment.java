/*
 * Base fragment with typed access to its host activity. Both getters cast, so hosting it in any
 * other activity throws ClassCastException.
 */
package fragments;

import androidx.fragment.app.Fragment;

import base.HostActivity;

/** The app's base fragment: its host is a HostActivity. */
public class SettingsFragment extends Fragment {
    public final HostActivity getHostActivity() {
        return (HostActivity) getActivity();
    }

    public final HostActivity requireHostActivity() {
        return (HostActivity) requireActivity();
    }
}
