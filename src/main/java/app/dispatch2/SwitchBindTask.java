/*
 * Fills one row's switch and info button from a Category when run, then appends the row's root
 * view to the fragment's layout. The checked state comes from the fragment's selections for its
 * mode as they stand when the task runs, not when it was created. All of the row's state is set
 * before the row is added.
 */
package app.dispatch2;

import android.content.Context;
import android.view.View;

import com.google.android.material.materialswitch.MaterialSwitch;

import app.binding.TagSwitchBinding;
import app.solvero.callbacks.OptionsDialogFragment;
import app.solvero.data.Category;
import dialogs.DialogHelper;

/**
 * Binds one tag row built by TagListLoader on the UI thread and adds it to the fragment's list. The
 * switch carries the Category as its tag and starts checked when the tag is already selected for
 * the fragment's mode. The icon shows only for tags with a description, which a tap shows.
 */
public final class SwitchBindTask implements Runnable {
    public final OptionsDialogFragment fragment;
    public final TagSwitchBinding holder;
    public final Category item;
    public final boolean hasIcon;
    public final Context context;

    public SwitchBindTask(OptionsDialogFragment fragment, TagSwitchBinding holder, Category item, boolean hasIcon, Context context) {
        this.fragment = fragment;
        this.holder = holder;
        this.item = item;
        this.hasIcon = hasIcon;
        this.context = context;
    }

    @Override
    public final void run() {
        // The switch keeps the Category as its tag, so the item can be read back from the view
        // itself.
        MaterialSwitch materialSwitch = (MaterialSwitch) holder.tagSwitch;
        materialSwitch.setTag(item);
        materialSwitch.setText(item.getName());
        // Membership is tested with contains(), so the result depends on how Category compares for
        // equality.
        materialSwitch.setChecked(fragment.viewModel.getSelections(fragment.mode).contains(item));
        if (hasIcon) {
            holder.infoButton.setVisibility(View.VISIBLE);
            // The lambda captures item and context, so each row's button shows its own Category's
            // description.
            holder.infoButton.setOnClickListener(view -> DialogHelper.showMessage(context, item.description));
        } else {
            holder.infoButton.setVisibility(View.GONE);
        }
        // Adding the row last means it never appears in the layout half bound.
        fragment.layout.addView(holder.root);
    }
}
