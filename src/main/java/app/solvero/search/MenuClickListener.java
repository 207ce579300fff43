/*
 * Handles clicks for the content-filter screen and for a few launch buttons, choosing its work
 * from the action code fixed at construction. Action 0 inflates the filter panel and checks that
 * each required view exists. It then wires the panel's buttons to further instances of this
 * listener, attaches SectionObserver instances to the selection sections and sets the initial
 * button states. Actions 1 to 3 open the option dialog for sections 0 to 2, and actions 4 to 8
 * open an input dialog or start FragmentViewActivity with a fragment class. Any other code, such
 * as the 9 given to the clear button, tears the panel down. The fragment's tracker is shared
 * state: action 0 sets it, and the default branch resets it and clears it.
 */
package app.solvero.search;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.dispatch2.ClickDispatcher;
import app.binding.SearchFilterBinding;
import app.solvero.FragmentViewActivity;
import app.solvero.LauncherActivity;
import app.solvero.action.CallbackDispatcher;
import app.solvero.data.ContentFilters;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import base.HostActivity;

import fragments.SettingsFragment;

import viewmodel.FilterManager;
import viewutil.ViewFinder;
import dialogs.DialogHelper;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * The screen whose binding, tracker, store and flags the branches read; cases 4 to 8 use it
     * through the SettingsFragment type.
     */
    public final ContentFilterFragment fragment;
    /**
     * Selects the branch in onClick: 0 builds the panel, 1 to 3 open the section dialogs 0 to 2, 4
     * to 8 open screens or dialogs, and every other value closes the panel.
     */
    public final int action;

    public MenuClickListener(ContentFilterFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0 -> {
                ContentFilterFragment fragment = this.fragment;
                // The filter state is obtained through the host activity and kept on the fragment
                // as tracker. It is marked unlimited and reset before the panel reads from it.
                FilterManager viewModel = new ViewModelProvider((ViewModelStoreOwner) fragment.requireActivity()).get(FilterManager.class);
                fragment.tracker = viewModel;
                viewModel.unlimited = true;
                viewModel.reset();

                // When either config list is empty, a config fetch is requested with a null second
                // argument, and the panel is then built from the lists as they stand.
                if ((!ContentFilters.categories.isEmpty()) && (!ContentFilters.safeContent.isEmpty())) {
                } else {
                    LauncherActivity.fetchConfig(fragment.requireContext(), null);
                }

                // The layout is inflated with no parent and is not attached; it joins the screen
                // only when it is added to filterContainer after every required view has been
                // found.
                View layout = fragment.getLayoutInflater().inflate(2131558521, null, false);
                // idx holds the ID being looked up, so when a lookup returns null the nested ifs
                // fall through to the throw below, which reports that ID.
                int idx = 2131362083;
                // The lookups run in a fixed order and stop at the first null, so only the first
                // missing view is reported even when several are absent. A new required view must
                // set idx before its lookup and be nested the same way to be reported correctly.
                MaterialButton clearButton = (MaterialButton) ViewFinder.findChildViewById(2131362083, layout);
                if (clearButton != null) {
                    idx = 2131362084;
                    MaterialButton cancelButton = (MaterialButton) ViewFinder.findChildViewById(2131362084, layout);
                    if (cancelButton != null) {
                        idx = 2131362086;
                        MaterialButton contentRatingButton = (MaterialButton) ViewFinder.findChildViewById(2131362086, layout);
                        if (contentRatingButton != null) {
                            idx = 2131362087;
                            MaterialButton categoryButton = (MaterialButton) ViewFinder.findChildViewById(2131362087, layout);
                            if (categoryButton != null) {
                                idx = 2131362105;
                                MaterialButton applyButton = (MaterialButton) ViewFinder.findChildViewById(2131362105, layout);
                                if (applyButton != null) {
                                    idx = 2131362212;
                                    LinearLayout headerLayout = (LinearLayout) ViewFinder.findChildViewById(2131362212, layout);
                                    if (headerLayout != null) {
                                        idx = 2131362300;
                                        TextInputEditText searchInput = (TextInputEditText) ViewFinder.findChildViewById(2131362300, layout);
                                        if (searchInput != null) {
                                            idx = 2131362526;
                                            TextInputLayout searchLayout = (TextInputLayout) ViewFinder.findChildViewById(2131362526, layout);
                                            if (searchLayout != null) {
                                                idx = 2131362566;
                                                ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildViewById(2131362566, layout);
                                                if (contentLayout != null) {
                                                    idx = 2131362759;
                                                    Spinner sortSpinner = (Spinner) ViewFinder.findChildViewById(2131362759, layout);
                                                    if (sortSpinner != null) {
                                                        idx = 2131362820;
                                                        MaterialButton resetButton = (MaterialButton) ViewFinder.findChildViewById(2131362820, layout);
                                                        if (resetButton != null) {
                                                            idx = 2131362821;
                                                            MaterialButtonToggleGroup searchModeGroup = (MaterialButtonToggleGroup) ViewFinder.findChildViewById(2131362821, layout);
                                                            if (searchModeGroup != null) {
                                                                idx = 2131362822;
                                                                MaterialButton searchModeSimple = (MaterialButton) ViewFinder.findChildViewById(2131362822, layout);
                                                                if (searchModeSimple != null) {
                                                                    // Unlike the other lookups, idx is not updated
                                                                    // before this one. It still holds the simple-mode
                                                                    // button's ID and is corrected in the matching else
                                                                    // branch when this view is missing.
                                                                    MaterialButton searchModeAdvanced = (MaterialButton) ViewFinder.findChildViewById(2131362823, layout);
                                                                    if (searchModeAdvanced != null) {
                                                                        idx = 2131362990;
                                                                        MaterialSwitch combineTagsSwitch = (MaterialSwitch) ViewFinder.findChildViewById(2131362990, layout);
                                                                        if (combineTagsSwitch != null) {
                                                                            idx = 2131362992;
                                                                            MaterialSwitch orderSwitch = (MaterialSwitch) ViewFinder.findChildViewById(2131362992, layout);
                                                                            if (orderSwitch != null) {
                                                                                idx = 2131362993;
                                                                                MaterialSwitch adultContentSwitch = (MaterialSwitch) ViewFinder.findChildViewById(2131362993, layout);
                                                                                if (adultContentSwitch != null) {
                                                                                    idx = 2131363078;
                                                                                    TextView categoryLabel = (TextView) ViewFinder.findChildViewById(2131363078, layout);
                                                                                    if (categoryLabel != null) {
                                                                                        idx = 2131363084;
                                                                                        TextView sortLabel = (TextView) ViewFinder.findChildViewById(2131363084, layout);
                                                                                        if (sortLabel != null) {
                                                                                            idx = 2131363085;
                                                                                            TextView orderLabel = (TextView) ViewFinder.findChildViewById(2131363085, layout);
                                                                                            if (orderLabel != null) {
                                                                                                idx = 2131363150;
                                                                                                MaterialCheckBox genAi = (MaterialCheckBox) ViewFinder.findChildViewById(2131363150, layout);
                                                                                                if (genAi != null) {
                                                                                                    idx = 2131363152;
                                                                                                    MaterialCheckBox img = (MaterialCheckBox) ViewFinder.findChildViewById(2131363152, layout);
                                                                                                    if (img != null) {
                                                                                                        idx = 2131363154;
                                                                                                        MaterialCheckBox video = (MaterialCheckBox) ViewFinder.findChildViewById(2131363154, layout);
                                                                                                        if (video != null) {
                                                                                                            idx = 2131363155;
                                                                                                            MaterialCheckBox live = (MaterialCheckBox) ViewFinder.findChildViewById(2131363155, layout);
                                                                                                            if (live != null) {
                                                                                                                idx = 2131363158;
                                                                                                                MaterialCheckBox discord = (MaterialCheckBox) ViewFinder.findChildViewById(2131363158, layout);
                                                                                                                if (discord != null) {
                                                                                                                    idx = 2131363159;
                                                                                                                    MaterialCheckBox youtube = (MaterialCheckBox) ViewFinder.findChildViewById(2131363159, layout);
                                                                                                                    if (youtube != null) {
                                                                                                                        // The header, search layout and three labels are not
                                                                                                                        // kept in SearchFilterBinding, but the panel still refuses
                                                                                                                        // to open without them.
                                                                                                                        SearchFilterBinding views = new SearchFilterBinding(
                                                                                                                                (ConstraintLayout) layout,
                                                                                                                                clearButton,
                                                                                                                                cancelButton,
                                                                                                                                contentRatingButton,
                                                                                                                                categoryButton,
                                                                                                                                applyButton,
                                                                                                                                searchInput,
                                                                                                                                contentLayout,
                                                                                                                                sortSpinner,
                                                                                                                                resetButton,
                                                                                                                                searchModeGroup,
                                                                                                                                searchModeSimple,
                                                                                                                                searchModeAdvanced,
                                                                                                                                combineTagsSwitch,
                                                                                                                                orderSwitch,
                                                                                                                                adultContentSwitch,
                                                                                                                                genAi,
                                                                                                                                img,
                                                                                                                                video,
                                                                                                                                live,
                                                                                                                                discord,
                                                                                                                                youtube
                                                                                                                        );

                                                                                                                        // Adding the panel and hiding cfTags are both undone
                                                                                                                        // in the default branch, which shows cfTags again
                                                                                                                        // and empties filterContainer.
                                                                                                                        fragment.binding.filterContainer.addView(layout);
                                                                                                                        fragment.binding.cfTags.setVisibility(View.GONE);

                                                                                                                        // Simple mode is marked activated directly, before
                                                                                                                        // any of the level-based clicks below run.
                                                                                                                        searchModeSimple.setActivated(true);

                                                                                                                        // cancelButton opens the option dialog for section 0
                                                                                                                        // and contentRatingButton opens it for section 1.
                                                                                                                        // categoryButton is wired further down, only when
                                                                                                                        // section 2 is shown, and opens section 2. Each
                                                                                                                        // section's observer redraws the tag row with the
                                                                                                                        // same index.
                                                                                                                        cancelButton.setOnClickListener(new MenuClickListener(fragment, 1));
                                                                                                                        contentRatingButton.setOnClickListener(new MenuClickListener(fragment, 2));

                                                                                                                        // The observers are tied to the host activity's
                                                                                                                        // lifecycle, not the fragment view's. They stay
                                                                                                                        // registered until the default branch removes them
                                                                                                                        // with that same activity as owner, or until the
                                                                                                                        // activity is destroyed.
                                                                                                                        HostActivity host = (HostActivity) fragment.requireActivity();
                                                                                                                        fragment.tracker.getSelectionsData(0).observe(host, new SectionObserver(fragment, views, 0));
                                                                                                                        fragment.tracker.getSelectionsData(1).observe(host, new SectionObserver(fragment, views, 1));
                                                                                                                        // The section 2 row and its button work only for a
                                                                                                                        // user with an adult birthday stored when the sensitive-content config
                                                                                                                        // is not empty. Otherwise its whole layout is hidden
                                                                                                                        // and no listener or observer is attached.
                                                                                                                        if ((!fragment.store.isFeatureEnabled()) || ContentFilters.sensitiveContent.isEmpty()) {
                                                                                                                            contentLayout.setVisibility(View.GONE);
                                                                                                                        } else {
                                                                                                                            categoryButton.setOnClickListener(new MenuClickListener(fragment, 3));
                                                                                                                            fragment.tracker.getSelectionsData(2).observe(host, new SectionObserver(fragment, views, 2));
                                                                                                                        }

                                                                                                                        // Content level decides the options. Below 1, or
                                                                                                                        // without an adult birthday, both the reset button and
                                                                                                                        // advanced mode are disabled. At 1, reset is
                                                                                                                        // disabled and advanced mode is clicked. At 2 or
                                                                                                                        // more, advanced mode and reset are both clicked.
                                                                                                                        if (fragment.store.isFeatureEnabled()) {
                                                                                                                            // The level comes from the fragment's flags and is
                                                                                                                            // read only when the store reports the feature
                                                                                                                            // enabled.
                                                                                                                            int level = fragment.flags.count;
                                                                                                                            if (level >= 1) {
                                                                                                                                if (level < 2) {
                                                                                                                                    // disableButton gets true as its third argument only
                                                                                                                                    // here; the other two branches pass false for both
                                                                                                                                    // buttons.
                                                                                                                                    fragment.disableButton(views, resetButton, true);
                                                                                                                                    // performClick runs the button's click handling as a
                                                                                                                                    // tap would, including any listener already set on
                                                                                                                                    // it.
                                                                                                                                    searchModeAdvanced.performClick();
                                                                                                                                } else {
                                                                                                                                    searchModeAdvanced.performClick();
                                                                                                                                    resetButton.performClick();
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                fragment.disableButton(views, resetButton, false);
                                                                                                                                fragment.disableButton(views, searchModeAdvanced, false);
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            fragment.disableButton(views, resetButton, false);
                                                                                                                            fragment.disableButton(views, searchModeAdvanced, false);
                                                                                                                        }

                                                                                                                        // This runs after the level branch, so whatever the
                                                                                                                        // level was, the last click this method makes goes
                                                                                                                        // to simple mode.
                                                                                                                        searchModeSimple.performClick();

                                                                                                                        // The spinner choices come from a string-array
                                                                                                                        // resource shown with the platform's standard
                                                                                                                        // spinner item and dropdown layouts.
                                                                                                                        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                                                                                                                                fragment.requireContext(),
                                                                                                                                2130903060,
                                                                                                                                android.R.layout.simple_spinner_item
                                                                                                                        );
                                                                                                                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                                                                                                        sortSpinner.setAdapter(adapter);

                                                                                                                        // All three tag rows are first drawn with a null
                                                                                                                        // list, row 2 included even when its layout is
                                                                                                                        // hidden.
                                                                                                                        fragment.updateTagRow(views, 0, null);
                                                                                                                        fragment.updateTagRow(views, 1, null);
                                                                                                                        fragment.updateTagRow(views, 2, null);

                                                                                                                        // Apply is handled by ClickDispatcher, which is
                                                                                                                        // given the binding and so can read the panel's
                                                                                                                        // views. The clear button gets action 9, which falls
                                                                                                                        // into the default branch and closes the panel.
                                                                                                                        applyButton.setOnClickListener(new ClickDispatcher(fragment, 1, views));
                                                                                                                        clearButton.setOnClickListener(new MenuClickListener(fragment, 9));
                                                                                                                        return;
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    } else {
                                                                        // Sets the reported ID for a missing advanced-mode
                                                                        // button, because idx still held the ID of the
                                                                        // simple-mode button at this point.
                                                                        idx = 2131362823;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; getResourceName turns idx into the
                // resource entry name used in the message.
                String missing = layout.getResources().getResourceName(idx);
                throw new NullPointerException("Missing required view with ID: ".concat(missing));
            }
            case 1 -> {
                // Cases 1 to 3 map one to one onto sections 0 to 2 of the option dialog.
                this.fragment.showOptionDialog(0);
            }
            case 2 -> {
                this.fragment.showOptionDialog(1);
            }
            case 3 -> {
                this.fragment.showOptionDialog(2);
            }
            case 4 -> {
                SettingsFragment fragment = this.fragment;
                // This uses the same dialog helper as ChatSearchFragment's search dialog but with
                // no prefilled text, and the entered value goes to CallbackDispatcher with code
                // 17.
                DialogHelper.showInputDialog(fragment.requireContext(), fragment.getLayoutInflater(), fragment.getString(2131952209), fragment.getString(2131953077), 2131558564, 2131363021, null, new CallbackDispatcher(fragment, 17));
            }
            case 5 -> {
                SettingsFragment fragment = this.fragment;
                // Opens UserListFragment inside FragmentViewActivity. The extras carry the
                // fragment class, menu resource, title and "ob" -1, and this case alone also sends
                // "su" false.
                fragment.startActivity(new Intent(fragment.requireContext(), FragmentViewActivity.class).putExtra("extra.c", UserListFragment.class).putExtra("menu", 2131689490).putExtra("title", fragment.getString(2131952241)).putExtra("su", false).putExtra("ob", -1));
            }
            case 6 -> {
                SettingsFragment fragment = this.fragment;
                // The same screen as case 5 with a different title and "ob" 0, and no "su" extra.
                fragment.startActivity(new Intent(fragment.requireContext(), FragmentViewActivity.class).putExtra("extra.c", UserListFragment.class).putExtra("menu", 2131689490).putExtra("title", fragment.getString(2131952252)).putExtra("ob", 0));
            }
            case 7 -> {
                SettingsFragment fragment = this.fragment;
                // Opens ChatSearchFragment with "ob" 0, which that fragment reads as browse mode
                // 0, so its first request is browseChats with {o=0}.
                fragment.startActivity(new Intent(fragment.requireContext(), FragmentViewActivity.class).putExtra("extra.c", ChatSearchFragment.class).putExtra("menu", 2131689488).putExtra("title", fragment.getString(2131952201)).putExtra("ob", 0));
            }
            case 8 -> {
                SettingsFragment fragment = this.fragment;
                // Unlike cases 5 to 7, no "ob" extra is sent here.
                fragment.startActivity(new Intent(fragment.requireContext(), FragmentViewActivity.class).putExtra("extra.c", TagListFragment.class).putExtra("menu", 2131689489).putExtra("title", fragment.getString(2131952217)));
            }
            default -> {
                // removeAllViews removes every child of filterContainer, not only the panel added
                // in case 0.
                this.fragment.binding.cfTags.setVisibility(View.VISIBLE);
                this.fragment.binding.filterContainer.removeAllViews();
                // Observers for all three sections are removed, section 2 included even when its
                // observer was never attached. removeObservers drops every observer registered on
                // that data with the activity as owner.
                for (int section = 0; section < 3; section++) {
                    this.fragment.tracker.getSelectionsData(section).removeObservers(this.fragment.requireActivity());
                }
                // After the reset the tracker is cleared, and case 0 sets it again the next time
                // the panel is built.
                this.fragment.tracker.reset();
                this.fragment.tracker = null;
            }
        }
    }
}
