/*
 * Runs one deferred step picked by type. Each case casts target to the kind of object it expects:
 * a side sheet holder, a toggle, a dropdown, a text input layout, a collapsible or refreshable
 * holder, or an audio object.
 */
package app.solvero.callbacks;

import sheets.SideSheetHolder;
import drag.DragHelper;
import inputs.DropdownHolder;
import inputs.ToggleHolder;
import widgets.CollapsibleHolder;
import widgets.RefreshableHolder;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.inmobi.ads.InMobiAudio;


/**
 * The library cases of DeferredActionRunnable, moved here unchanged: Material SideSheetBehavior
 * (8), TextInputLayout end-icon and dropdown internals (9 to 13) and InMobi audio (default). R8
 * merged them into the app's runnable; the served libraries hold the real code, so this file stays
 * left out of the build.
 */
final class DeferredActionRunnableLibrary implements Runnable {
    public final int type;
    /**
     * The expected type of target depends on type. A mismatch throws ClassCastException in run.
     */
    public final Object target;

    @Override
    public void run() {
        switch(type) {
            case 8:
                SideSheetHolder holder = (SideSheetHolder) target;
                // animating is cleared before targetState is applied.
                holder.animating = false;
                SideSheetBehavior sheetBehavior = (SideSheetBehavior) holder.sheet;
                DragHelper helper = sheetBehavior.k;
                // When the helper from the behaviour is still settling, targetState goes through
                // applyState. Otherwise the behaviour gets it only when its j_2 field is 2.
                if (helper != null && helper.isSettling()) holder.applyState(holder.targetState);
                else if (sheetBehavior.j_2 == 2) sheetBehavior.x(holder.targetState);
                break;
            case 9:
                ToggleHolder holder9 = (ToggleHolder) target;
                holder9.setAnimating(true);
                break;
            case 10:
                DropdownHolder holder10 = (DropdownHolder) target;
                boolean showing = holder10.dropdown.isPopupShowing();
                // The expanded state copies whether the popup is showing when this runs.
                holder10.setExpanded(showing);
                // The field is written directly as well as through setExpanded.
                holder10.expanded = showing;
                break;
            case 11:
                ((TextInputLayout) target).f.requestLayout();
                break;
            case 12:
                CollapsibleHolder holder12 = (CollapsibleHolder) target;
                // This always collapses, whatever the current state.
                holder12.setExpanded(false);
                break;
            case 13:
                RefreshableHolder holder13 = (RefreshableHolder) target;
                holder13.refresh();
                break;
            // Any type other than 8 to 13, including 0 to 7, is handled as audio.
            default:
                InMobiAudio audio = (InMobiAudio) target;
                InMobiAudio.a(audio);
                break;
        }
    }
}
