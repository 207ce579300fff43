/*
 * Builds the list of switch rows for an options dialog, one row per Category of the fragment's
 * mode. In mode 2 only sensitive categories with a stored entry are offered. Each row is inflated
 * without attaching and gets a SwitchCheckListener. A SwitchBindTask for it is then posted to the
 * UI thread. Any other kind only sets the dialog title; kind 0 posts that when mode 2 has no
 * matches.
 */
package app.solvero.callbacks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.solvero.views.PressedImageView;

import app.binding.TagSwitchBinding;
import app.dispatch2.SwitchBindTask;
import blockedsensitive.FilterEntry;
import app.solvero.data.ContentFilters;
import app.solvero.data.Category;
import app.solvero.db.BlockedItemsStore;
import viewutil.ViewFinder;

import com.google.android.material.materialswitch.MaterialSwitch;

import java.util.ArrayList;
import java.util.Iterator;

public final class TagListLoader implements Runnable {
    public final int kind;
    public final OptionsDialogFragment fragment;

    public TagListLoader(OptionsDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                OptionsDialogFragment fragment = this.fragment;
                LayoutInflater inflater = fragment.getLayoutInflater();
                int mode = fragment.mode;
                // Mode 2 uses sensitiveContent, mode 1 safeContent, and any other mode the general
                // category list.
                ArrayList tags = mode == 2 ? ContentFilters.sensitiveContent : mode == 1 ? ContentFilters.safeContent : ContentFilters.categories;
                if (mode == 2) {
                    // Only offer the sensitive tags that have a stored entry
                    ArrayList<FilterEntry> loadItems = (ArrayList) BlockedItemsStore.getSensitiveStore(fragment.requireContext()).loadItems();
                    // Matching is by categoryId against each stored entry's id, and the contains
                    // check drops repeats. Example: tags A(5), B(7) and entries 7, 5, 7 give [A,
                    // B], in tag order.
                    ArrayList matchingTags = new ArrayList(loadItems.size());
                    Iterator it = tags.iterator();
                    while (it.hasNext()) {
                        Category publicTag = (Category) it.next();
                        Iterator<FilterEntry> it2 = loadItems.iterator();
                        while (it2.hasNext()) {
                            if (publicTag.categoryId == it2.next().id && !matchingTags.contains(publicTag)) {
                                matchingTags.add(publicTag);
                            }
                        }
                    }
                    // The title update is posted, and the loop below runs over an empty list and
                    // creates no rows.
                    if (matchingTags.isEmpty()) {
                        fragment.requireActivity().runOnUiThread(new TagListLoader(fragment, 1));
                    }
                    // Only the local reference changes; the shared ContentFilters list is left as
                    // it was.
                    tags = matchingTags;
                }
                Context context = fragment.requireContext();
                Iterator it3 = tags.iterator();
                while (it3.hasNext()) {
                    Category item = (Category) it3.next();
                    // Passed to the bind task as hasIcon; true whenever the category has a
                    // description.
                    boolean hasIcon = item.description != null;
                    // attachToRoot is false and this method never adds the row to fragment.layout
                    // itself.
                    View view = inflater.inflate(2131558731, fragment.layout, false);
                    // Holds the id being looked up, so if the switch is missing the exception
                    // names 2131363021.
                    int missingId = 2131362255;
                    PressedImageView imageView = (PressedImageView) ViewFinder.findChildViewById(2131362255, view);
                    if (imageView != null) {
                        missingId = 2131363021;
                        MaterialSwitch materialSwitch = (MaterialSwitch) ViewFinder.findChildViewById(2131363021, view);
                        if (materialSwitch != null) {
                            TagSwitchBinding holder = new TagSwitchBinding((ConstraintLayout) view, imageView, materialSwitch);
                            // The listener is attached here, before the bind task for this row is
                            // posted.
                            materialSwitch.setOnCheckedChangeListener(new SwitchCheckListener(fragment, holder));
                            // One UI-thread post per row, each carrying the row's holder, its
                            // category, the icon flag and the context.
                            fragment.requireActivity().runOnUiThread(new SwitchBindTask(fragment, holder, item, hasIcon, context));
                            continue;
                        }
                    }
                    String resourceName = view.getResources().getResourceName(missingId);
                    // Throwing stops the loop; rows already posted stay posted.
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                return;

            default:
                // Reached only through the kind-1 post above, on the UI thread, when mode 2 has no
                // matching tags.
                this.fragment.titleView.setText(this.fragment.getString(2131953205));
                return;
        }
    }
}
