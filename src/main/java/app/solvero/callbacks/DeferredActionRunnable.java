package app.solvero.callbacks;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import app.solvero.R;
import app.solvero.VerifyEmailActivity;
import app.solvero.adapters.ItemAdapter;
import app.solvero.adapters.PostAdapter2;
import app.solvero.adapters.PostFeedAdapter;
import app.solvero.adapters.PostListAdapter;
import app.solvero.data.FixedSpanItem;

import viewholders.BaseMaterialCardHolder;
import viewholders.KeypadHolder;
import viewholders.PinInputHolder;

import sheets.SideSheetHolder;
import drag.DragHelper;
import inputs.DropdownHolder;
import inputs.ToggleHolder;
import widgets.CollapsibleHolder;
import widgets.RefreshableHolder;
import notifications.NotificationHelper;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.inmobi.ads.InMobiAudio;

/**
 * One Runnable shared by many delayed actions. type picks the action, and target must be the class
 * that case casts to, or run() throws ClassCastException. Every type above 13 runs the default
 * case.
 */
public final class DeferredActionRunnable implements Runnable {
    public final int type;
    public final Object target;
    
    public DeferredActionRunnable(Object target, int i) {
        this.type = i;
        this.target = target;
    }
    
    @Override
    public void run() {
        switch(type) {
            case 0:
                int response = VerifyEmailActivity.DEFAULT_STATE;
                ((VerifyEmailActivity) target).setFormEnabled(false);
                break;
            case 1:
                Context context = ((PostFeedAdapter) target).activity;
                NotificationHelper.getInstance(context).showMessage(context.getString(R.string.no_media), false);
                break;
            case 2:
                ((TextView) ((BaseMaterialCardHolder) target).materialCard.contentText).setTextIsSelectable(true);
                break;
            case 3:
                ItemAdapter adapter = (ItemAdapter) target;
                // Check and removal happen under the adapter's tag lock, so the first item cannot
                // change between them. Only a leading FixedSpanItem is removed, and an empty list
                // is left alone.
                synchronized(adapter.tag) {
                    if(!adapter.items.isEmpty() && adapter.items.get(0) instanceof FixedSpanItem) {
                        adapter.items.remove(0);
                        adapter.notifyItemRemoved(0);
                    }
                }
                break;
            case 4:
                Context context4 = ((PostListAdapter) target).context;
                NotificationHelper.getInstance(context4).showMessage(context4.getString(R.string.no_media), false);
                break;
            case 5:
                PinInputHolder holder5 = (PinInputHolder) target;
                ((TextView) holder5.pinInput.input).setTextIsSelectable(true);
                ((TextView) holder5.pinInput.input).setMovementMethod(LinkMovementMethod.getInstance());
                break;
            case 6:
                KeypadHolder holder6 = (KeypadHolder) target;
                holder6.keypad.text.setTextIsSelectable(true);
                holder6.keypad.text.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            case 7:
                Context context7 = ((PostAdapter2) target).activity;
                NotificationHelper.getInstance(context7).showMessage(context7.getString(R.string.no_media_warning), false);
                break;
            case 8:
                SideSheetHolder holder = (SideSheetHolder) target;
                // animating is cleared before targetState is applied.
                holder.animating = false;
                SideSheetBehavior sheetBehavior = (SideSheetBehavior) holder.sheet;
                DragHelper helper = sheetBehavior.k;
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
                holder10.expanded = showing;
                break;
            case 11:
                ((TextInputLayout) target).f.requestLayout();
                break;
            case 12:
                CollapsibleHolder holder12 = (CollapsibleHolder) target;
                holder12.setExpanded(false);
                break;
            case 13:
                RefreshableHolder holder13 = (RefreshableHolder) target;
                holder13.refresh();
                break;
            default:
                InMobiAudio audio = (InMobiAudio) target;
                InMobiAudio.a(audio);
                break;
        }
    }
}
