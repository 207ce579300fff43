/*
 * A fragment whose view is a bare FrameLayout, made anew each time the view is created, with
 * nothing inflated or bound.
 */
package tasks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.chat.ListItemsProvider;
import app.solvero.callbacks.LauncherFragment;

/**
 * The drawer's "tasks" item. Nothing in the app says what this screen lists, so it shows an empty
 * page.
 */
public class TasksFragment extends LauncherFragment implements ListItemsProvider {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView is only called while the fragment is attached, so requireContext does not
        // throw here.
        return new FrameLayout(requireContext());
    }
}
