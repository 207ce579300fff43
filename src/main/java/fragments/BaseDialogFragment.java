package fragments;

import androidx.fragment.app.DialogFragment;

/** The app's base dialog fragment. */
public class BaseDialogFragment extends DialogFragment {
}
