package app.dispatch2;

import android.content.Context;
import android.view.View;

import com.google.android.material.materialswitch.MaterialSwitch;

import app.binding.PanelBinding;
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
    public final PanelBinding holder;
    public final Category item;
    public final boolean hasIcon;
    public final Context context;

    public SwitchBindTask(OptionsDialogFragment fragment, PanelBinding holder, Category item, boolean hasIcon, Context context) {
        this.fragment = fragment;
        this.holder = holder;
        this.item = item;
        this.hasIcon = hasIcon;
        this.context = context;
    }

    @Override
    public final void run() {
        MaterialSwitch materialSwitch = (MaterialSwitch) holder.titleText;
        materialSwitch.setTag(item);
        materialSwitch.setText(item.getName());
        materialSwitch.setChecked(fragment.viewModel.getSelections(fragment.mode).contains(item));
        if (hasIcon) {
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.contentLayout.setOnClickListener(view -> DialogHelper.showMessage(context, item.description));
        } else {
            holder.contentLayout.setVisibility(View.GONE);
        }
        fragment.layout.addView(holder.actionButton);
    }
}
