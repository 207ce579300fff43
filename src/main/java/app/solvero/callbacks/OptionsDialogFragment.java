/*
 * Shows a full-screen dialog with a toolbar and a tag list for one of three blocked lists, chosen
 * by the "et" argument: 0 for tags, 1 for users, anything else for categories. onCreateView binds
 * the views and reads the "et" and "ea" arguments. onViewCreated then sets the title, done menu
 * and listeners, gets FilterManager from the host activity and starts TagListLoader on a new
 * thread. The fragment lifecycle runs onCreateView first, so toolbar is set before onViewCreated
 * uses it.
 */
package app.solvero.callbacks;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import ads2.ForwardingListener;
import app.dispatch2.ClickHandler;
import app.solvero.R;
import fragments.BaseDialogFragment;
import viewmodel.FilterManager;

public class OptionsDialogFragment extends BaseDialogFragment {
    public Toolbar toolbar;
    public LinearLayout layout;
    public TextView titleView;
    public int mode;
    /**
     * Scoped to the host activity, so it is the same FilterManager instance the activity gets from
     * its own ViewModelProvider.
     */
    public FilterManager viewModel;
    public boolean isEnabled;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_tag_list, container, false);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.layout = root.findViewById(R.id.tagsLayout);
        this.titleView = root.findViewById(R.id.titleTextView);
        BaseBundle args = getArguments();
        // A missing argument bundle gives mode 0 and isEnabled false.
        this.mode = args != null ? args.getInt("et", 0) : 0;
        BaseBundle args2 = getArguments();
        this.isEnabled = args2 != null && args2.getBoolean("ea", false);
        return root;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // -1 is MATCH_PARENT for width and height, so the window fills the screen. This is
            // done in onStart, once the dialog and its window exist.
            dialog.getWindow().setLayout(-1, -1);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.toolbar.setNavigationOnClickListener(new ClickHandler(this, 8));
        int titleRes;
        int currentMode = this.mode;
        if (currentMode == 0) {
            titleRes = R.string.blocked_tags_title;
        } else if (currentMode == 1) {
            titleRes = R.string.blocked_users_title;
        } else {
            titleRes = R.string.blocked_categories_title;
        }
        this.toolbar.setTitle(requireContext().getString(titleRes));
        this.toolbar.inflateMenu(R.menu.menu_done);
        this.toolbar.setOnMenuItemClickListener(new ForwardingListener(this, 22));
        this.viewModel = (FilterManager) new ViewModelProvider((ViewModelStoreOwner) requireActivity()).get(FilterManager.class);
        // Started only after viewModel and all views are assigned.
        new Thread(new TagListLoader(this, 0)).start();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE, which has to be requested before the dialog's
        // content is set, so it is done here rather than later.
        dialog.requestWindowFeature(1);
        return dialog;
    }
}
