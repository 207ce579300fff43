/*
 * Shows the content filter screen: onCreateView inflates the layout, checks that every required
 * child view exists, builds a ContentFilterBinding and reads the content flags from a new
 * ChatPushStore. onViewCreated then gives each filter button a MenuClickListener with its own
 * action code. updateTagRow fills one of three button and switch pairs in a SearchFilterBinding
 * from a category list. disableButton dims a button and replaces its click listener.
 * showOptionDialog opens an OptionsDialogFragment as a dialog or as a full-screen back-stack
 * entry. binding exists only from onCreateView until onDestroyView, so any code that uses it must
 * run in that window.
 */
package app.solvero.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

import java.util.Iterator;
import java.util.List;

import app.solvero.callbacks.LauncherFragment;
import app.solvero.callbacks.OptionsDialogFragment;
import app.chat.ListItemsProvider;
import ads2.ContentFlags;
import app.binding.ContentFilterBinding;
import viewmodel.FilterManager;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import app.binding.SearchFilterBinding;
import app.solvero.data.Category;
import store.ChatPushStore;
import util.ActivityUtils;
import viewutil.ViewFinder;

/**
 * Fragment for filter settings
 */
public class ContentFilterFragment extends LauncherFragment implements ListItemsProvider {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    public ContentFilterBinding binding;
    /**
     * Read once per view creation from the store built in onCreateView.
     */
    public ContentFlags flags;
    public ChatPushStore store;
    public FilterManager tracker;
    public boolean isLarge;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the caller attaches the returned root to the
        // container.
        View v = inflater.inflate(2131558581, container, false);

        // i always holds the ID of the lookup in progress, so when any lookup returns null,
        // control falls through to the error at the end with that exact ID.
        int i = 2131362075;
        MaterialButton furs = (MaterialButton) ViewFinder.findChildViewById(2131362075, v);
        if (furs != null) {
            i = 2131362076;
            MaterialButton species = (MaterialButton) ViewFinder.findChildViewById(2131362076, v);
            if (species != null) {
                i = 2131362077;
                MaterialButton artists = (MaterialButton) ViewFinder.findChildViewById(2131362077, v);
                if (artists != null) {
                    i = 2131362099;
                    MaterialButton tags = (MaterialButton) ViewFinder.findChildViewById(2131362099, v);
                    if (tags != null) {
                        i = 2131362561;
                        // This child must exist for the layout to be accepted, but it is not
                        // passed into the binding.
                        if ((LinearLayout) ViewFinder.findChildViewById(2131362561, v) != null) {
                            i = 2131362789;
                            FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(2131362789, v);
                            if (frameLayout != null) {
                                i = 2131362893;
                                MaterialButton other = (MaterialButton) ViewFinder.findChildViewById(2131362893, v);
                                if (other != null) {
                                    i = 2131362895;
                                    MaterialButton photos = (MaterialButton) ViewFinder.findChildViewById(2131362895, v);
                                    if (photos != null) {
                                        // The binding is built only after all eight lookups have
                                        // succeeded, and the inflated root is used as a
                                        // NestedScrollView.
                                        binding = new ContentFilterBinding((NestedScrollView)v, furs, species, artists, tags, frameLayout, other, photos);
                                        // A new store is created on every view creation, and the
                                        // flags are read from it straight away.
                                        store = new ChatPushStore(requireContext(), 6);
                                        flags = store.getContentFlags();
                                        // isLarge decides in showOptionDialog whether the options
                                        // open as a dialog or full screen.
                                        isLarge = getResources().getBoolean(2131034119);
                                        return (NestedScrollView) binding.root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if only the last button is missing, i still holds its ID, and the message
        // names that resource.
        String missingId = v.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After this, any use of binding throws, so callbacks that run after the view is gone must
        // check first.
        binding = null;
    }

    @Override
    public final void onViewCreated(View v, Bundle s) {
        // The six buttons get action codes 0, 4, 5, 6, 7 and 8, each passed to MenuClickListener
        // together with this fragment.
        final int msc = 0;
        // set on click listeners for all of the buttons
        ((MaterialButton) binding.cfTags).setOnClickListener(new MenuClickListener(this, msc));
        ((MaterialButton) binding.typeOther).setOnClickListener(new MenuClickListener(this, 4));
        ((MaterialButton) binding.typePhotos).setOnClickListener(new MenuClickListener(this, 5));
        ((MaterialButton) binding.cfArtists).setOnClickListener(new MenuClickListener(this, 6));
        ((MaterialButton) binding.cfFurries).setOnClickListener(new MenuClickListener(this, 7));
        ((MaterialButton) binding.cfSpecies).setOnClickListener(new MenuClickListener(this, 8));
    }

    // update the text and switch of one of the three filter button groups,
    // since they all share some stuff
    public final void updateTagRow(SearchFilterBinding bundle, int buttonType, List categories) {
        // check if this fragment is still alive
        if (!ActivityUtils.isAlive(this)) {
            // Late callbacks that arrive after the fragment is gone leave the views untouched.
            return;
        }

        // For example, categories named A, B and C give "A, B, C".
        StringBuilder text = new StringBuilder();

        // separate the names of each category with a comma
        if (categories != null) {
            Iterator it = categories.iterator();
            while (it.hasNext()) {
                // Null entries add no name and no separator of their own.
                Category cat = (Category) it.next();
                if (cat != null) {
                    String name = cat.getName();
                    text.append(name);
                    // check if more categories remain
                    if (it.hasNext()) {
                        text.append(", ");
                    }
                }
            }
        }

        // if the string is empty, put the default text
        if (text.length() == 0) {
            // Type 0 selects the primary views, 1 the secondary, and any other value the tertiary,
            // both here and in the two blocks below.
            if (buttonType == 0) {
                text.append(getString(2131952204));
            } else if (buttonType == 1) {
                text.append(getString(2131952205));
            } else {
                text.append(getString(2131952206));
            }
        }

        // the switch is only shown for two or more categories
        if (categories != null && categories.size() >= 2) {
            if (buttonType == 0) {
                ((MaterialSwitch) bundle.primarySwitch).setVisibility(View.VISIBLE);
            } else if (buttonType == 1) {
                ((MaterialSwitch) bundle.secondarySwitch).setVisibility(View.VISIBLE);
            } else {
                ((MaterialSwitch) bundle.tertiarySwitch).setVisibility(View.VISIBLE);
            }
        } else {
            if (buttonType == 0) {
                ((MaterialSwitch) bundle.primarySwitch).setVisibility(View.GONE);
            } else if (buttonType == 1) {
                ((MaterialSwitch) bundle.secondarySwitch).setVisibility(View.GONE);
            } else {
                ((MaterialSwitch) bundle.tertiarySwitch).setVisibility(View.GONE);
            }
        }

        // The text is always non-empty here, because an empty join was replaced by a default
        // string.
        if (buttonType == 0) {
            ((MaterialButton) bundle.primaryButton).setText(text.toString());
        } else if (buttonType == 1) {
            ((MaterialButton) bundle.secondaryButton).setText(text.toString());
        } else {
            ((MaterialButton) bundle.tertiaryButton).setText(text.toString());
        }
    }

    /**
     * Halving the opacity marks the button as inactive, and making it uncheckable stops taps from
     * toggling its state.
     */
    public final void disableButton(final SearchFilterBinding views, MaterialButton button, final boolean canModify) {
        // set the opacity and make this button uncheckable
        button.setAlpha(0.5f);
        button.setCheckable(false);
        // The new listener gets action code 0 plus the binding, the button and canModify, and
        // replaces any earlier listener.
        button.setOnClickListener(new MultiActionClickListener(0, this, views, button, canModify));
    }

    /**
     * i is passed to the dialog under "et", and "ea" is always true.
     */
    public final void showOptionDialog(int i) {
        // show the options dialog, as a dialog on large screens or full screen otherwise
        final FragmentManager fm = requireActivity().getSupportFragmentManager();
        final OptionsDialogFragment dialog_frag = new OptionsDialogFragment();
        Bundle args = new Bundle();
        args.putInt("et", i);
        args.putBoolean("ea", true);
        dialog_frag.setArguments(args);
        // A large screen uses the fragment's own dialog window; otherwise the fragment is added as
        // a full-screen transaction.
        if (isLarge) {
            dialog_frag.show(fm, "dialog");
        } else {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setTransition(4097);
            // Adding it over android.R.id.content covers the activity's content, and the
            // back-stack entry lets Back remove it.
            transaction.add(android.R.id.content, dialog_frag, null);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }
}
