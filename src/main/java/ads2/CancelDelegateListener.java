/*
 * Treats cancelling a dialog, for example by back press or outside touch, as a click on the
 * wrapped EnableButtonListener, with which set to 0.
 */
package ads2;

import android.content.DialogInterface;

import app.dispatch4.EnableButtonListener;

public final class CancelDelegateListener implements DialogInterface.OnCancelListener {

    public final DialogInterface.OnClickListener delegate;

    public CancelDelegateListener(final EnableButtonListener source) {
        delegate = source;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        delegate.onClick(dialogInterface, 0);
    }
}
