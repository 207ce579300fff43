/*
 * Checked-change listener for chips. For action index 1, it first updates the group reached
 * through chip.l and then forwards the event to the listener in chip.k, so the group reflects the
 * new state before that listener runs. Any other index falls through the switch and does nothing.
 */
package app.admin;

import com.google.android.material.chip.Chip;
import actions.ActionCallback;
import checkable.CheckedStateListener;
import checkable.ChipCheckGroup;
import android.view.KeyEvent;
import android.widget.CompoundButton;

/**
 * The library case of ToggleListener, moved here unchanged: Material Chip's checked-change glue to
 * its ChipGroup (1). R8 merged it into the app's listener; the served library holds the real code,
 * so this file stays left out of the build.
 */
final class ToggleListenerLibrary implements CompoundButton.OnCheckedChangeListener {
    /**
     * Held as a KeyEvent.Callback and cast to Chip only in case 1, so a non-chip view there throws
     * ClassCastException.
     */
    public final KeyEvent.Callback view;
    public final int actionIndex;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        KeyEvent.Callback callback = this.view;
        switch (this.actionIndex) {
            case 1:
                Chip chip = (Chip) callback;
                // The group is notified only when check or uncheck reports a change. The group is
                // updated before the forwarded listener below runs.
                CheckedStateListener listener = chip.l;
                if (listener != null) {
                    ChipCheckGroup group = (ChipCheckGroup) ((ActionCallback) listener).group;
                    if (checked) {
                        if (group.check(chip)) {
                            group.notifyCheckedChanged();
                        }
                    } else if (group.uncheck(chip, group.selectionRequired)) {
                        group.notifyCheckedChanged();
                    }
                }
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.k;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, checked);
                    return;
                }
                return;
        }
    }
}
