/*
 * Performs small UI actions that callers schedule for later, such as through a Handler. Several
 * cases make text views selectable, some show a no-media notification through the adapter's
 * context, and one trims a leading item from an item list.
 */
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

import notifications.NotificationHelper;

/**
 * One Runnable shared by many delayed actions. type picks the action, and target must be the class
 * that case casts to, or run() throws ClassCastException. Every type above 7 does nothing. The
 * library cases R8 merged in here are kept in DeferredActionRunnableLibrary, outside the build.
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
                // VerifyEmailCallback posts this type two seconds after a failed verification, so
                // setFormEnabled(false) runs after the error snackbar appears.
                int response = VerifyEmailActivity.DEFAULT_STATE;
                ((VerifyEmailActivity) target).setFormEnabled(false);
                break;
            case 1:
                // Types 1, 4 and 7 show the same kind of notification, each taking the context
                // from its own adapter field; type 7 uses the no_media_warning text instead of
                // no_media.
                Context context = ((PostFeedAdapter) target).activity;
                NotificationHelper.from(context).show(context.getString(R.string.no_media), false);
                break;
            case 2:
                ((TextView) ((BaseMaterialCardHolder) target).materialCard.titleText).setTextIsSelectable(true);
                break;
            case 3:
                ItemAdapter adapter = (ItemAdapter) target;
                // The removal runs under adapter.tag so it cannot interleave with other code
                // locking that object, and only a FixedSpanItem at index 0 is removed, so an empty
                // list or any other first item is left alone.
                synchronized(adapter.tag) {
                    if(!adapter.items.isEmpty() && adapter.items.get(0) instanceof FixedSpanItem) {
                        adapter.items.remove(0);
                        adapter.notifyItemRemoved(0);
                    }
                }
                break;
            case 4:
                Context context4 = ((PostListAdapter) target).context;
                NotificationHelper.from(context4).show(context4.getString(R.string.no_media), false);
                break;
            case 5:
                // Setting a LinkMovementMethod after making the text selectable lets links in it
                // respond to taps; type 6 does the same on the keypad body text.
                PinInputHolder holder5 = (PinInputHolder) target;
                ((TextView) holder5.pinInput.lockPool).setTextIsSelectable(true);
                ((TextView) holder5.pinInput.lockPool).setMovementMethod(LinkMovementMethod.getInstance());
                break;
            case 6:
                KeypadHolder holder6 = (KeypadHolder) target;
                holder6.keypad.bodyText.setTextIsSelectable(true);
                holder6.keypad.bodyText.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            case 7:
                Context context7 = ((PostAdapter2) target).activity;
                NotificationHelper.from(context7).show(context7.getString(R.string.no_media_warning), false);
                break;
        }
    }
}
