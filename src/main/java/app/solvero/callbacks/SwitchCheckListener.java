/*
 * Keeps the filter selection for the fragment's mode in step with one switch. A check adds the
 * row's Category to the mode's list, and an uncheck removes it; either way the list is republished
 * through getSelectionsData(mode).setValue. In mode 0 a check that would exceed the limit is
 * refused by turning the switch back off. A notice may then be shown.
 */
package app.solvero.callbacks;

import android.widget.CompoundButton;

import app.binding.TagSwitchBinding;
import viewmodel.FilterManager;
import app.solvero.data.Category;
import notifications.NotificationHelper;

import com.google.android.material.materialswitch.MaterialSwitch;

import java.util.List;

/**
 * Keeps the FilterManager selection for the fragment's mode in step with one row's switch. The
 * row's Category is stored as the switch's view tag.
 */
public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final OptionsDialogFragment fragment;
    public final TagSwitchBinding holder;

    public SwitchCheckListener(OptionsDialogFragment fragment, TagSwitchBinding holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        OptionsDialogFragment fragment = this.fragment;
        TagSwitchBinding holder = this.holder;
        if (isChecked) {
            FilterManager filterManager = fragment.viewModel;
            int mode = fragment.mode;
            Category tag = (Category) ((MaterialSwitch) holder.tagSwitch).getTag();
            List selected = filterManager.getSelections(mode);
            // A tag already selected leaves checked true and republishes nothing.
            boolean contains = selected.contains(tag);
            boolean checked = true;
            if (!contains) {
                // Mode 0 is limited to three tags unless the limit is lifted
                if (mode == 0 && selected.size() >= 3 && !filterManager.unlimited) {
                    checked = false;
                } else {
                    selected.add(tag);
                    // The same list instance is modified and then set again, so observers receive
                    // the same object.
                    filterManager.getSelectionsData(mode).setValue(selected);
                }
            }
            ((MaterialSwitch) holder.tagSwitch).setChecked(checked);
            // setChecked(false) on a switch that was on fires this listener again with false,
            // which runs the removal branch; the tag is absent, so the list is only republished.
            if (!checked && fragment.mode == 0 && !fragment.isEnabled) {
                // The refusal notice appears only for mode 0 and only while the fragment's
                // isEnabled is false.
                NotificationHelper.from(fragment.requireContext()).show(fragment.getString(2131953196), false);
            }
            return;
        }
        FilterManager filterManager2 = fragment.viewModel;
        int mode2 = fragment.mode;
        Category tag2 = (Category) ((MaterialSwitch) holder.tagSwitch).getTag();
        List selected2 = filterManager2.getSelections(mode2);
        // Removing an absent tag is a no-op, but the list is still republished.
        selected2.remove(tag2);
        filterManager2.getSelectionsData(mode2).setValue(selected2);
    }
}
